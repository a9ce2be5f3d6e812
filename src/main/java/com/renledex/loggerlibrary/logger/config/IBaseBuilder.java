/*
 * Declares the chained setters that each configuration builder implements, each setting one option
 * and returning a builder for further calls.
 */
package com.renledex.loggerlibrary.logger.config;

import com.renledex.loggerlibrary.logger.constant.EnLogLevel;
import com.renledex.loggerlibrary.logger.constant.EnLogTagPrioperty;
import com.renledex.loggerlibrary.logger.constant.EnLogThreadPrioperty;

/**
 * Each method declares its own T bounded by BaseBuilder, independent of the interface's T; the
 * builders here narrow most returns to their concrete class so chains keep subclass-specific
 * methods.
 */
public interface IBaseBuilder<T> {
    public <T extends BaseBuilder> T logPath(String logPath);
    public <T extends BaseBuilder> T singleLogFileSize(long singleLogFileSize);
    public <T extends BaseBuilder> T logThreadPrioperty(EnLogThreadPrioperty prioperty);
    public <T extends BaseBuilder> T isExternalSdcard(boolean isExternalSdcard);
    public <T extends BaseBuilder> T fileSuffix(String suffix);
    public <T extends BaseBuilder> T tag(String tag);
    public <T extends BaseBuilder> T setDebug(boolean isDebug);
    public <T extends BaseBuilder> T elogLevel(EnLogLevel logLevel);
    public <T extends BaseBuilder> T logTagPrioperty(EnLogTagPrioperty logTagPrioperty);
    public <T extends BaseBuilder> T logfileNums(int fileNums);
}
