/*
 * Owns the message queue and one worker thread. prepare stores the configuration. startEngine
 * picks SysEngineTask for a Sys configuration and NatEngineTask otherwise, and runs it on a thread
 * named after the class at the configured priority. stopEngine shuts that thread down in an order
 * that depends on the task.
 */
package com.renledex.loggerlibrary.logger;

import com.renledex.loggerlibrary.logger.bean.LogMsg;
import com.renledex.loggerlibrary.logger.config.BaseConfiguration;
import com.renledex.loggerlibrary.logger.config.SysAppLoggerConfiguration;
import com.renledex.loggerlibrary.logger.loggerinterface.LoggerEngine;
import com.renledex.loggerlibrary.logger.task.NatEngineTask;
import com.renledex.loggerlibrary.logger.task.SysEngineTask;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * 日志引擎：Sys配置把logcat的输出写入文件，Nat配置把LogUtils放进队列的日志写入文件
 */
public class LoggerEngineImpl implements LoggerEngine {
    private static final String TAG = LoggerEngineImpl.class.getSimpleName();

    /**
     * The queue is created with the engine and has no capacity bound; LogUtils offers into it in
     * Nat mode.
     */
    private LinkedBlockingQueue<LogMsg> mLoggerMsgQueue = new LinkedBlockingQueue<>();
    private BaseConfiguration mconfig;
    private Thread mThread;
    private SysEngineTask mSysTask;
    private NatEngineTask mNatTask;

    @Override
    public LinkedBlockingQueue<LogMsg> getLoggerMsgQueue() {
        return mLoggerMsgQueue;
    }

    public BaseConfiguration getMconfig() {
        return mconfig;
    }

    @Override
    public void prepare(BaseConfiguration configuration) {
        this.mconfig = configuration;
    }

    @Override
    public void startEngine() {
        Runnable task;
        if (mconfig instanceof SysAppLoggerConfiguration) {
            task = mSysTask = new SysEngineTask(this);
        } else {
            task = mNatTask = new NatEngineTask(this);
        }
        mThread = new Thread(task, TAG);
        // The value must lie between Thread.MIN_PRIORITY and Thread.MAX_PRIORITY (1 to 10),
        // otherwise setPriority throws IllegalArgumentException.
        mThread.setPriority(mconfig.mBuilder.getLogThreadPrioperty().getValue());
        mThread.start();
    }

    @Override
    public void stopEngine() {
        if (mThread == null) {
            return;
        }
        if (mNatTask != null) {
            try {
                //先等队列里的日志写完，再结束线程，最后关闭文件
                while (!mLoggerMsgQueue.isEmpty()) {
                    Thread.sleep(10);
                }
                mThread.interrupt();
                mThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            mNatTask.stop();
        } else {
            // The Sys path stops its task before interrupting, and it does not wait for the thread
            // to end.
            mSysTask.stop();
            mThread.interrupt();
        }
        // Clearing the thread and tasks lets a later startEngine build fresh ones and makes a
        // second stopEngine return early.
        mThread = null;
        mNatTask = null;
        mSysTask = null;
    }
}
