/*
 * Singleton handler for uncaught exceptions. init remembers the previous default handler and
 * installs itself in its place. On a crash it logs the throwable, writes the thread name and stack
 * trace to a timestamped file in the app's files/crash directory, and then passes the crash to the
 * saved handler.
 */
package com.renledex.loggerlibrary.logger.task;

import android.content.Context;
import android.util.Log;

import com.renledex.loggerlibrary.logger.constant.LoggerConstant;
import com.renledex.loggerlibrary.logger.utils.CloseUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 未捕获异常的处理类：把崩溃信息记录到应用目录的crash文件夹，再交给系统默认的处理
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final CrashHandler INSTANCE = new CrashHandler();
    private Thread.UncaughtExceptionHandler mDefaultHandler;
    private Context mContext;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // The application context is kept, so the handler holds no activity.
        mContext = context.getApplicationContext();
        // This must be read before installing this instance, or the chained handler would be this
        // handler itself.
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.e(LoggerConstant.TEST_TAG, "crash in thread " + thread.getName(), ex);
        File dir = new File(mContext.getFilesDir(), "crash");
        PrintWriter writer = null;
        try {
            // If the directory cannot be made, FileWriter throws, the error is printed, and the
            // crash is still passed on below.
            dir.mkdirs();
            writer = new PrintWriter(new FileWriter(new File(dir, new SimpleDateFormat(
                    LoggerConstant.LOGGER_FILE_NAME).format(new Date()) + LoggerConstant.SUFFIX_2)));
            writer.println("thread:" + thread.getName());
            ex.printStackTrace(writer);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            CloseUtils.closeIO(writer);
        }
        // Passing on lets the previous handler still run its own crash handling.
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }
}
