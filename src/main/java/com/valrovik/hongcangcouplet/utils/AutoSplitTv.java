/*
 * Wraps text character by character so that each line fills the available width before it breaks.
 * Before each measure pass it strips existing newlines and rebuilds the text, adding a newline
 * wherever the next character would overflow the content width. The new text is set only if it
 * changed, and then the normal measure runs on the result.
 */
package com.valrovik.hongcangcouplet.utils;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextPaint;
import android.util.AttributeSet;

/**
 * 按字符自动换行的 TextView，避免中英文、数字混排的地址提前换行留下大段空白
 */
public class AutoSplitTv extends AppCompatTextView {

    public AutoSplitTv(Context context) {
        super(context);
    }

    public AutoSplitTv(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // Unspecified widths, and content widths of zero or less, leave the text untouched, since
        // there is no line length to fill.
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED && width > 0) {
            String text = getText().toString();
            String splitText = splitText(text.replace("\n", ""), width);
            // Comparing first avoids calling setText on every pass, because setText would request
            // another layout.
            if (!splitText.equals(text)) {
                setText(splitText);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 一行放不下下一个字符时插入换行
     */
    private String splitText(String rawText, int width) {
        TextPaint paint = getPaint();
        StringBuilder sb = new StringBuilder();
        float lineWidth = 0;
        for (int i = 0; i < rawText.length(); i++) {
            char c = rawText.charAt(i);
            float charWidth = paint.measureText(String.valueOf(c));
            // The lineWidth > 0 check puts at least one character on each line, so a character
            // wider than the view still appears. For example, with a width of 100 and characters
            // 40 wide, each line holds two characters: 80 fits, but 120 would overflow.
            if (lineWidth > 0 && lineWidth + charWidth > width) {
                sb.append('\n');
                lineWidth = 0;
            }
            sb.append(c);
            lineWidth += charWidth;
        }
        return sb.toString();
    }
}
