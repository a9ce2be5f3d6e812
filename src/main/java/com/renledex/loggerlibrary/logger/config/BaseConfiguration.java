/*
 * Snapshot of a builder's settings, taken once in the constructor; later changes to the builder
 * reach only the kept builder reference, not the copied fields.
 */
package com.renledex.loggerlibrary.logger.config;

import com.renledex.loggerlibrary.logger.constant.EnLogLevel;
import com.renledex.loggerlibrary.logger.constant.EnLogTagPrioperty;
import com.renledex.loggerlibrary.logger.constant.EnLogThreadPrioperty;

public abstract class BaseConfiguration {
    private final static String TAG = BaseConfiguration.class.getSimpleName();
    /**
     * Public handle to the source builder, the only path here to fileNums and to values changed
     * after construction.
     */
    public BaseBuilder mBuilder;

    private String logPath;//日志记录的文件路径
    private long singleLogFileSize;//默认记录单个日志大小
    private EnLogThreadPrioperty logThreadPrioperty;//日志录存储线程的优先级
    private boolean isExternalSdcard;//记录到外置SDCard
    private String fileSuffix;//日志文件类型
    private String tag;//过滤的Log标签
    private boolean isDebug;//是否为debug模式
    private EnLogLevel logLevel;//logcat记录的等级
    private EnLogTagPrioperty logTagPrioperty;// 记录的标记位属性

    /**
     * Copies each getter once; when called from a subclass build(), logPath already carries the
     * storage root prepended there.
     */
    public BaseConfiguration(BaseBuilder mBuilder) {
        this.mBuilder = mBuilder;
        this.logPath = mBuilder.getLogPath();
        this.singleLogFileSize = mBuilder.getSingleLogFileSize();
        this.logThreadPrioperty = mBuilder.getLogThreadPrioperty();
        this.isExternalSdcard = mBuilder.isExternalSdcard();
        this.fileSuffix = mBuilder.getFileSuffix();
        this.tag = mBuilder.getTag();
        this.isDebug = mBuilder.isDebug();
        this.logLevel = mBuilder.getLogLevel();
        this.logTagPrioperty = mBuilder.getLogTagPrioperty();
    }

    /**
     * Lists the copied fields followed by the builder reference.
     */
    @Override
    public String toString() {
        return "BaseConfiguration{" +
                "logPath='" + logPath + '\'' +
                ", singleLogFileSize=" + singleLogFileSize +
                ", logThreadPrioperty=" + logThreadPrioperty +
                ", isExternalSdcard=" + isExternalSdcard +
                ", fileSuffix='" + fileSuffix + '\'' +
                ", tag='" + tag + '\'' +
                ", isDebug=" + isDebug +
                ", logLevel=" + logLevel +
                ", logTagPrioperty=" + logTagPrioperty +
                ", mBuilder=" + mBuilder +
                '}';
    }
}
