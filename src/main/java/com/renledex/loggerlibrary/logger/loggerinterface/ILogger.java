/*
 * Declares the logger's operations: initialization from a BaseConfiguration with an app-name
 * listener, prepare, start and stop steps, and access to a LogUtils.
 */
package com.renledex.loggerlibrary.logger.loggerinterface;

import com.renledex.loggerlibrary.logger.LogUtils;
import com.renledex.loggerlibrary.logger.Logger;
import com.renledex.loggerlibrary.logger.config.BaseConfiguration;

/**
 * 日志引擎的接口类
 */
public interface ILogger {

    void init(BaseConfiguration configuration, Logger.GetAppNameListener listener);

    void prepareLogger();

    void startLogger();

    void stopLogger();

    LogUtils getLogger();
}
