/*
 * Shared constants for the logging engine: the timestamp and file-name date patterns, file
 * suffixes, separator and banner strings written into log files, the logcat clear command, and
 * default tags. The file-name pattern has no separators, so file names sort chronologically as
 * plain strings.
 */
package com.renledex.loggerlibrary.logger.constant;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日志引擎常量类
 */
public class LoggerConstant {

    /**
     * 是否停止输出日志到日志文件
     */
    public static final boolean LOG_APPEND = false;
    /**
     * 日志时间戳格式
     */
    public static final String DATE_FORAT = "yyyy-MM-dd HH:mm:ss.SSS";
    /**
     * 后缀名1
     */
    public static final String SUFFIX = ".txt";
    /**
     * 后缀名2
     */
    public static final String SUFFIX_2 = ".log";
    /**
     * 日志文件名格式
     */
    public static final String LOGGER_FILE_NAME = "yyyyMMddHHmmssSSS";

    public static final String SIGN_LINE_BREAK = "\n";

    public static final String SIGN_TAB = "\t";

    public static final String APPEND_MSG = "===========================append=============================";

    /**
     * Built once when the class initializes, so every file started with isCreate true carries the
     * same load-time timestamp, not its own creation time.
     */
    public static final String LOGGER_START = "=========================start logger======================="
            + new SimpleDateFormat(LoggerConstant.DATE_FORAT).format(new Date())
            + LoggerConstant.SIGN_LINE_BREAK;

    /**
     * 清空日志缓存的系统命令
     */
    public static final String CLEAR_LOGCAT_CACHE = "logcat -c";
    /**
     * 日志结束标志
     */
    public static final String LOG_END = "==============================Example's log file size is MaXSize==============================" + SIGN_LINE_BREAK;

    /***
     * 默认输出的日志标签
     */
    public static String params[] = new String[]{"test_tag", "system", "AndroidRuntime",
            "ANRManager", "DEBUG", "libc", "System.err", "dalvikvm-heap",};

    /**
     * 日志引擎默认标签
     */
    public static String TEST_TAG = "test_tag";
}
