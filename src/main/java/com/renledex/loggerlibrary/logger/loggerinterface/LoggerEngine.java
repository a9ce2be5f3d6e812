/*
 * Declares an engine that exposes its blocking message queue and offers operations to prepare from
 * a configuration, start and stop.
 */
package com.renledex.loggerlibrary.logger.loggerinterface;

import com.renledex.loggerlibrary.logger.config.BaseConfiguration;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * 获取Logger对象的队列信息
 */

public interface LoggerEngine {
    LinkedBlockingQueue getLoggerMsgQueue();

    void prepare(BaseConfiguration configuration);

    void startEngine();

    void stopEngine();
}
