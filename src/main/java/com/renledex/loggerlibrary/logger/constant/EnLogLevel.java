package com.renledex.loggerlibrary.logger.constant;

/**
 * 日志的等级，从低到高排列
 */
public enum EnLogLevel {
    ALL,//全部
    TRACE,//跟踪
    DEBUG,//调试
    INFO,//提示
    WARN,//警告
    ERROR,//错误
    FATAL//致命错误
}
