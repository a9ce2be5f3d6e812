/*
 * Declares five log levels, each in two forms: one takes a numeric level and a tag with arguments,
 * the other takes a message with arguments.
 */
package com.renledex.loggerlibrary.logger.loggerinterface;

/**
 * 输出日志到日志文件的方法:带日志级别和不带日志级别两种
 */
public interface ILoggerSource {

    void d(int level, String loggerTag, Object... args);

    void d(String msg, Object... args);

    void v(int level, String loggerTag, Object... args);

    void v(String msg, Object... args);

    void i(int level, String loggerTag, Object... args);

    void i(String msg, Object... args);

    void w(int level, String loggerTag, Object... args);

    void w(String msg, Object... args);

    void e(int level, String loggerTag, Object... args);

    void e(String msg, Object... args);
}
