/*
 * Captures system log output into rotating files. run clears the logcat buffer, starts the
 * configured log command as a child process, and reads its output line by line. It writes each
 * non-empty line whose parsed priority is not below the configured level. When a file reaches the
 * configured size, it writes an end banner, opens the next file through FileOperater and clears
 * the logcat buffer again. stop ends the loop, closes both streams and destroys the process.
 */
package com.renledex.loggerlibrary.logger.task;

import android.util.Log;

import com.renledex.loggerlibrary.logger.LoggerEngineImpl;
import com.renledex.loggerlibrary.logger.config.SysAppLoggerConfiguration;
import com.renledex.loggerlibrary.logger.constant.LoggerConstant;
import com.renledex.loggerlibrary.logger.loggerinterface.IFileSource;
import com.renledex.loggerlibrary.logger.utils.CloseUtils;
import com.renledex.loggerlibrary.logger.utils.RegexUtils;
import com.renledex.loggerlibrary.logger.utils.ShellUtils;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * sys的引擎处理类
 */
public class SysEngineTask implements Runnable {

    private static final String TAG = SysEngineTask.class.getSimpleName();

    private boolean startFlag = true;

    private BufferedOutputStream mBufferedOutputStream = null;
    private BufferedReader mBufferedReader = null;

    private Process proc = null;

    private IFileSource mFileHelper;

    LoggerEngineImpl mEngine;
    private SysAppLoggerConfiguration mConfig;

    private RegexUtils mRegexUtils = new RegexUtils();


    /**
     * Threshold from the configured EnLogTagPrioperty, compared with the priority that RegexUtils
     * extracts from each line.
     */
    private int prioperty = 0;

    public SysEngineTask(LoggerEngineImpl engine) {
        this.mEngine = engine;
        mConfig = (SysAppLoggerConfiguration) mEngine.getMconfig();

        mFileHelper = new FileOperater(mConfig.mBuilder.getFileNums());
        prioperty = mConfig.mBuilder.getLogTagPrioperty().getValue();

        mBufferedOutputStream = mFileHelper.createFileReader(mConfig.
                mBuilder.getLogPath(), true, mConfig.mBuilder.getFileSuffix());

    }

    @Override
    public void run() {
        Log.i(LoggerConstant.TEST_TAG, "SysEngineTask run");
        //清空缓存
        ShellUtils.execCommand(LoggerConstant.CLEAR_LOGCAT_CACHE, false);
        try {
            Log.i(LoggerConstant.TEST_TAG, mConfig.getBaseLogCommands());
            proc = Runtime.getRuntime().exec(mConfig.getBaseLogCommands());
            // Uses a 2048-character read buffer over the process's standard output.
            mBufferedReader = new BufferedReader(new InputStreamReader(proc.getInputStream()),
                    2048);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Without a first file there is nowhere to write, so run returns before reading; the
        // process started above keeps running until stop destroys it.
        if (mBufferedOutputStream == null) {
            Log.i(LoggerConstant.TEST_TAG, "mBufferOutputStream is null");
            return;
        } else {
            Log.i(LoggerConstant.TEST_TAG, "mBufferOutputStream is not null");
        }
        int writeLen = 0, regexPrioperty;
        while (startFlag && Thread.currentThread().isAlive() && !Thread.currentThread().isInterrupted()) {
            try {
                String line = null;
                while (startFlag == true) {
                    line = mBufferedReader.readLine();
                    // null means the process output has ended, and the task returns.
                    if (line == null) {
                        return;
                    }
                    // Reached after a rotation failed to open a file; lines are still read, so the
                    // process output keeps draining, but nothing is written.
                    if (mBufferedOutputStream == null) {
                        continue;
                    }
                    int lineLen = line.length();
                    if (lineLen == 0) {
                        continue;
                    }
                    else{
                        regexPrioperty = mRegexUtils.getPropNum(line);
                        // A result of -1 keeps the line; otherwise, with a threshold of 5, a line
                        // parsed as 3 is skipped and one parsed as 6 is written.
                        if(regexPrioperty!=-1 && regexPrioperty<prioperty){
                            continue;
                        }
                    }
                    mBufferedOutputStream.write(line.getBytes());
                    // writeLen counts encoded bytes, not characters, so multibyte text reaches the
                    // size limit sooner than line.length suggests.
                    writeLen += line.getBytes().length;
                    mBufferedOutputStream.write(LoggerConstant.SIGN_LINE_BREAK.getBytes());
                    writeLen += LoggerConstant.SIGN_LINE_BREAK.getBytes().length;
                    if (writeLen >= mConfig.mBuilder.getSingleLogFileSize()) {
                        mBufferedOutputStream.write(LoggerConstant.LOG_END.getBytes());
                        Log.i(LoggerConstant.TEST_TAG, "=====||||");
                        mBufferedOutputStream.flush();
                        CloseUtils.closeIO(mBufferedOutputStream);
                        writeLen = 0;
                        mBufferedOutputStream = mFileHelper.changeNextFile();
                        ShellUtils.execCommand(LoggerConstant.CLEAR_LOGCAT_CACHE, false);
                    }
                }
            } catch (IOException e) {
                // Read or write errors are printed, and the outer loop resumes reading while
                // startFlag holds.
                e.printStackTrace();
            }
        }
    }

    /**
     * 结束线程
     */
    public void stop() {
        startFlag = false;
        CloseUtils.closeIO(mBufferedOutputStream);
        CloseUtils.closeIO(mBufferedReader);
        if (proc != null) {
            // Destroying the process ends its output, so a readLine blocked in run returns or
            // fails instead of waiting.
            proc.destroy();
        }
    }

}
