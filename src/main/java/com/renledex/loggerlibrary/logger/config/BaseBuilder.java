/*
 * Holds the mutable logger settings with their defaults; concrete builders change them through
 * chained setters, and build() turns them into a configuration object. The fields are protected so
 * subclass setters and build() can write them directly.
 */
package com.renledex.loggerlibrary.logger.config;

import com.renledex.loggerlibrary.logger.constant.EnLogLevel;
import com.renledex.loggerlibrary.logger.constant.EnLogTagPrioperty;
import com.renledex.loggerlibrary.logger.constant.EnLogThreadPrioperty;

public abstract class BaseBuilder {
    private final static String TAG = BaseBuilder.class.getSimpleName();
    /**
     * Relative part only; the subclass build() prepends a storage root to it in place.
     */
    protected String logPath = "/log";//日志记录的文件路径
    /**
     * 1024 * 1000 gives 1,024,000.
     */
    protected long singleLogFileSize = 1024 * 1000;//默认记录单个日志大小
    protected EnLogThreadPrioperty logThreadPrioperty = EnLogThreadPrioperty.NORM_PRIPERTY;//日志录存储线程的优先级
    protected boolean isExternalSdcard = false;//记录到外置SDCard
    protected String fileSuffix = ".log";//日志文件类型
    protected String tag = "";//过滤的Log标签
    protected boolean isDebug = false;//是否为debug模式
    protected EnLogLevel logLevel = EnLogLevel.ALL;//logcat记录的等级
    protected EnLogTagPrioperty logTagPrioperty = EnLogTagPrioperty.NORM_PRIPERTY;// 记录的标记位属性
    /**
     * No copy of this is kept in BaseConfiguration; read it back through the builder's
     * getFileNums().
     */
    protected int fileNums = 10;//日志文件 最大的数量

    public String getLogPath() {
        return logPath;
    }

    public long getSingleLogFileSize() {
        return singleLogFileSize;
    }

    public EnLogThreadPrioperty getLogThreadPrioperty() {
        return logThreadPrioperty;
    }

    public boolean isExternalSdcard() {
        return isExternalSdcard;
    }

    public String getFileSuffix() {
        return fileSuffix;
    }

    public String getTag() {
        return tag;
    }

    public boolean isDebug() {
        return isDebug;
    }

    public EnLogLevel getLogLevel() {
        return logLevel;
    }

    public EnLogTagPrioperty getLogTagPrioperty() {
        return logTagPrioperty;
    }

    public int getFileNums() {
        return fileNums;
    }

    /**
     * Build the configuration based on the builder parameters
     */
    public abstract BaseConfiguration build();
}
