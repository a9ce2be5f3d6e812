/*
 * Drains LogMsg entries from the engine's blocking queue on a worker thread and writes those at or
 * above the configured tag priority to the current log file, one per line. Bytes written are
 * counted per file. Once the count reaches the configured single-file size, an end banner is
 * appended and FileOperater opens the next file. stop clears the shared flag and closes the
 * current stream.
 */
package com.renledex.loggerlibrary.logger.task;

import android.util.Log;

import com.renledex.loggerlibrary.logger.LoggerEngineImpl;
import com.renledex.loggerlibrary.logger.bean.LogMsg;
import com.renledex.loggerlibrary.logger.config.NatAppLoggerConfiguration;
import com.renledex.loggerlibrary.logger.constant.LoggerConstant;
import com.renledex.loggerlibrary.logger.loggerinterface.IFileSource;
import com.renledex.loggerlibrary.logger.utils.CloseUtils;
import com.renledex.loggerlibrary.logger.utils.RegexUtils;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Native的引擎处理类
 */
public class NatEngineTask implements Runnable {

    private static final String TAG = NatEngineTask.class.getSimpleName();
    private LinkedBlockingQueue<LogMsg> mBlockQueue = null;
    private NatAppLoggerConfiguration mConfig = null;
    /**
     * Volatile so that a stop call from another thread is seen by the loops in run.
     */
    private volatile boolean startFlag = true;

    private int prioperty;

    private LogMsg msg;
    private BufferedOutputStream mBufferOut = null;
    //日志文件操作类
    private IFileSource mFileHelper = null;
    private RegexUtils mReg = new RegexUtils();

    LoggerEngineImpl mEngine;

    public NatEngineTask(LoggerEngineImpl engine) {
        this.mEngine = engine;
        mBlockQueue = mEngine.getLoggerMsgQueue();
        mConfig = (NatAppLoggerConfiguration) mEngine.getMconfig();
        mFileHelper = new FileOperater(mConfig.mBuilder.getFileNums());
        // Threshold from EnLogTagPrioperty: with 5, messages of priority 1 are dropped, while
        // those of priority 5 and 10 are written.
        prioperty = mConfig.mBuilder.getLogTagPrioperty().getValue();

        // Opening the first file here does the directory pruning and file I/O on the constructing
        // thread; if this returns null, messages are still taken from the queue but never written.
        mBufferOut = mFileHelper.createFileReader(mConfig.
                mBuilder.getLogPath(), true, mConfig.mBuilder.getFileSuffix());
    }


    @Override
    public void run() {
        while (startFlag && Thread.currentThread().isAlive() && !Thread.currentThread().isInterrupted()) {
            int writeLen = 0;
            while (startFlag) {
                try {
                    // take blocks until a message arrives, so a thread waiting here notices stop
                    // only after the next message or an interrupt.
                    msg = mBlockQueue.take();
                    if (msg.getPrioperty() >= prioperty) {
                        writeLen += msg.getLoggerMsg().getBytes().length;
                        if (mBufferOut != null) {
                            Log.i(LoggerConstant.TEST_TAG, "loggerMsg:" + msg.getLoggerMsg());
                            mBufferOut.write(msg.getLoggerMsg().getBytes());
                            writeLen += "\n".getBytes().length;
                            mBufferOut.write(LoggerConstant.SIGN_LINE_BREAK.getBytes());
                            // Example: with a size of 1000 and 99-byte messages, each message adds
                            // 100 bytes with its line break, so the tenth message triggers
                            // rotation; the end banner is not counted.
                            if (writeLen >= mConfig.mBuilder.getSingleLogFileSize()) {
                                Log.i(LoggerConstant.TEST_TAG, "writelen is Equal LogFilesize:" + mConfig.mBuilder.getSingleLogFileSize());
                                mBufferOut.write(LoggerConstant.LOG_END.getBytes());
                                mBufferOut.flush();
                                CloseUtils.closeIO(mBufferOut);
                                writeLen = 0;
                                mBufferOut = mFileHelper.changeNextFile();
                            }
                        }
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    // Clearing the flag and restoring the interrupt status ends both loops.
                    startFlag = false;
                    Thread.currentThread().interrupt();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 结束线程
     */
    public void stop() {
        startFlag = false;
        CloseUtils.closeIO(mBufferOut);
    }
}
