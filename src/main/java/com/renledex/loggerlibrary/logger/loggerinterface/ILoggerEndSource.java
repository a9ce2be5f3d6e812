/*
 * Declares a single operation that clears the log cache.
 */
package com.renledex.loggerlibrary.logger.loggerinterface;

public interface ILoggerEndSource {

    /**
     * 清除日志缓存
     */
    void clearLogCache();
}
