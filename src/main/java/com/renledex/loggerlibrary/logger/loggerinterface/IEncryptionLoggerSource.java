package com.renledex.loggerlibrary.logger.loggerinterface;

/**
 * 日志引擎加密接口的方法
 */
public interface IEncryptionLoggerSource {

    /**
     * 输出调试日志
     */
    void dE(int prioperty, String loggerTag, Object... args);

    /**
     * 输出详细日志
     */
    void vE(int prioperty, String loggerTag, Object... args);

    /**
     * 输出提示日志
     */
    void iE(int prioperty, String loggerTag, Object... args);

    /**
     * 输出警告日志
     */
    void wE(int prioperty, String loggerTag, Object... args);

    /**
     * 输出错误日志
     */
    void eE(int prioperty, String loggerTag, Object... args);
}
