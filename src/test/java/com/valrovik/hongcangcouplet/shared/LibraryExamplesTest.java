/*
 * Runs the library examples from the README under Robolectric. The file logger should write a line
 * that passes its priority threshold and drop one that does not. The shell helper should finish a
 * command whose output is large. TimeLineLayout should place its line from the width, margin,
 * head-line and colour attributes it is given.
 */
package com.valrovik.hongcangcouplet.shared;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.renledex.loggerlibrary.logger.Logger;
import com.renledex.loggerlibrary.logger.config.BaseConfiguration;
import com.renledex.loggerlibrary.logger.config.NatAppLoggerConfiguration;
import com.renledex.loggerlibrary.logger.utils.SdCardUtils;
import com.renledex.loggerlibrary.logger.utils.ShellUtils;
import com.wm.machine.baselibrary.R;
import com.wm.machine.baselibrary.common.widget.layout.TimeLineLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The README's examples of the own libraries, the file logger and TimeLineLayout. */
@RunWith(RobolectricTestRunner.class)
public class LibraryExamplesTest {

    @Test
    public void loggerWritesItsFile() throws Exception {
        // The log path is relative: the test reads it back under SdCardUtils.getInnerSDCardPath()
        // further down.
        BaseConfiguration cfg = new NatAppLoggerConfiguration.NatAppLoggerConfigurationBuilder()
                .logPath("my/log").fileSuffix(".txt").tag("demo").build();
        Logger logger = Logger.getInstance();
        // The lambda's "Demo" appears in the written line. The test expects it as "/Demo
        // I/demo:hello 42", where the varargs "hello " and 42 are joined with no separator.
        logger.init(cfg, () -> "Demo");
        logger.startLogger();
        logger.getLogger().i(5, "demo", "hello ", 42);   // priority 5 passes the default threshold
        logger.getLogger().d(1, "demo", "dropped");      // below it
        // The file is read only after stopLogger. The assertions depend on the text being in the
        // file by then.
        logger.stopLogger();
        // listFiles gives null when the folder does not exist, and files[0] needs at least one
        // file in it. The test takes the first file it lists.
        File[] files = new File(SdCardUtils.getInnerSDCardPath(), "my/log").listFiles();
        String text = new String(Files.readAllBytes(files[0].toPath()), "UTF-8");
        System.out.println(text);
        assertTrue(text, text.contains("/Demo I/demo:hello 42"));
        assertFalse(text.contains("dropped"));
    }

    /** The logger clears logcat by a shell command; one that prints more than a pipe holds still ends. */
    @Test(timeout = 30000)
    public void shellCommandWithLongOutputEnds() {
        // seq 1 100000 prints 588,895 bytes: 18 + 270 + 3,600 + 45,000 + 540,000 for one to five
        // digits, plus 7 for the last number. If the call hangs, the 30-second timeout turns that
        // into a failure rather than a blocked run.
        assertEquals(0, ShellUtils.execCommand("seq 1 100000", false));
    }

    @Test
    public void timeLineLayoutDrawsItsLineThroughTheNode() {
        // The attributes are raw strings parsed by the layout: 3px line width, a 10px node margin,
        // no line above the node, and red.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.mTimeLineWidth, "3px")
                .addAttribute(R.attr.mTimeNodeMarginTop, "10px")
                .addAttribute(R.attr.mIsTimeLineShowBegin, "false")
                .addAttribute(R.attr.mTimeLineColor, "#FF0000")
                .build();
        TimeLineLayout line = new TimeLineLayout(RuntimeEnvironment.getApplication(), attrs);
        line.addView(new TextView(line.getContext()));
        // Both measure specs are EXACTLY, so the layout is 100 by 60 whatever its child asks for.
        line.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
        line.layout(0, 0, 100, 60);
        float[] rect = new float[5];
        // The canvas only records the last drawRect it receives. If nothing is drawn, all five
        // slots stay 0 and the asserts below fail.
        line.draw(new Canvas() {
            @Override
            public void drawRect(float left, float top, float right, float bottom, Paint paint) {
                rect[0] = left;
                rect[1] = top;
                rect[2] = right;
                rect[3] = bottom;
                // The colour is kept as a float. Color.RED is 0xFFFF0000, which is -65536 as an
                // int, and a float holds that exactly, so the cast back in the last assert is
                // exact.
                rect[4] = paint.getColor();
            }
        });
        System.out.println("line from (" + rect[0] + "," + rect[1] + ") to (" + rect[2] + "," + rect[3] + ")");
        // the node sits 10px down, the line starts at it (no head line) and runs to the bottom, 3px wide around the centre
        assertEquals(10, ((View) line.getChildAt(0)).getTop() - 0, 0);
        // Left 48 and right 51 match (100 - 3) / 2 = 48 in integer division, plus the 3px width.
        // Top 10 is the node margin and bottom 60 is the full height.
        assertEquals(48f, rect[0], 0);
        assertEquals(10f, rect[1], 0);
        assertEquals(51f, rect[2], 0);
        assertEquals(60f, rect[3], 0);
        assertEquals(Color.RED, (int) rect[4]);
    }
}
