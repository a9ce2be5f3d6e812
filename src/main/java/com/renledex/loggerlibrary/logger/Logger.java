/*
 * Process-wide entry point of the logging library. init stores a configuration and an app-name
 * callback. prepareLogger builds a LoggerEngineImpl and a LogUtils bound to it, and startLogger
 * runs the engine thread. stopLogger stops the engine and drops both objects, so getLogger returns
 * null until the next start. init must come before prepare or start, because prepareLogger reads
 * both stored values.
 */
package com.renledex.loggerlibrary.logger;

import com.renledex.loggerlibrary.logger.config.BaseConfiguration;
import com.renledex.loggerlibrary.logger.loggerinterface.ILogger;

/**
 * 日志管理类(单例)：init保存配置，startLogger启动引擎，stopLogger停止引擎，getLogger获取输出日志的LogUtils
 */
public class Logger implements ILogger {

    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    private static volatile Logger mInstance;

    private BaseConfiguration mConfig;
    private GetAppNameListener mListener;
    private LoggerEngineImpl mEngine;
    private LogUtils mLogUtils;

    private Logger() {
    }

    public static Logger getInstance() {
        if (mInstance == null) {
            synchronized (Logger.class) {
                if (mInstance == null) {
                    mInstance = new Logger();
                }
            }
        }
        return mInstance;
    }

    @Override
    public void init(BaseConfiguration configuration, GetAppNameListener listener) {
        this.mConfig = configuration;
        this.mListener = listener;
    }

    @Override
    public void prepareLogger() {
        mEngine = new LoggerEngineImpl();
        mEngine.prepare(mConfig);
        // The app name is read once here and is copied into each queued message.
        mLogUtils = new LogUtils(mEngine, mListener.getName());
    }

    /**
     * 启动日志引擎，未prepare时先prepare
     */
    @Override
    public void startLogger() {
        if (mEngine == null) {
            prepareLogger();
        }
        mEngine.startEngine();
    }

    @Override
    public void stopLogger() {
        if (mEngine != null) {
            mEngine.stopEngine();
            mEngine = null;
            mLogUtils = null;
        }
    }

    /**
     * 未启动(prepare之前)或已停止时为null
     */
    @Override
    public LogUtils getLogger() {
        return mLogUtils;
    }

    /**
     * 获取应用名称的回调，名称写在每条日志里
     */
    public interface GetAppNameListener {
        String getName();
    }
}
