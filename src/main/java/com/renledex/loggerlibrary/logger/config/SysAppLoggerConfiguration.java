/*
 * Configuration for capturing system logcat output: besides the shared options it carries a logcat
 * command line. The nested builder starts from a fixed base command, lets filterParameters append
 * extra arguments, checks size and thread priority ranges, resolves logPath against a storage root
 * in build() and hands itself to the constructor, which copies the command.
 */
package com.renledex.loggerlibrary.logger.config;

import android.text.TextUtils;

import com.renledex.loggerlibrary.logger.constant.EnLogLevel;
import com.renledex.loggerlibrary.logger.constant.EnLogTagPrioperty;
import com.renledex.loggerlibrary.logger.constant.EnLogThreadPrioperty;
import com.renledex.loggerlibrary.logger.utils.SdCardUtils;
import com.renledex.loggerlibrary.logger.utils.StringHandler;

import java.io.File;
import java.util.ArrayList;

public class SysAppLoggerConfiguration extends BaseConfiguration {
    private final static String TAG = SysAppLoggerConfiguration.class.getSimpleName();
    /**
     * Final command after any filterParameters calls, copied from the builder when constructed.
     */
    private String baseLogCommands;

    /**
     * Takes the concrete builder type because it must read baseLogCommands, which BaseBuilder does
     * not have.
     */
    public SysAppLoggerConfiguration(SysAppLoggerConfigurationBuilder mBuilder) {
        super(mBuilder);
        this.baseLogCommands = mBuilder.baseLogCommands;
    }

    public String getBaseLogCommands() {
        return baseLogCommands;
    }

    public static class SysAppLoggerConfigurationBuilder extends BaseBuilder implements IBaseBuilder {
        /**
         * Base arguments; filterParameters appends to this field, so it grows with each call.
         */
        private String baseLogCommands = "logcat -v time -s";

        @Override
        public BaseConfiguration build() {
            // Same root selection as the other builder: two or more external paths use the first,
            // otherwise the inner storage root; logPath is overwritten with the joined value.
            if (isExternalSdcard) {
                ArrayList<String> mPaths = (ArrayList) SdCardUtils.getAllExternalSdcardPath();
                if (mPaths.size() >= 2) {
                    logPath = StringHandler.append(mPaths.get(0), File.separator, logPath);
                } else {
                    String innerPath = SdCardUtils.getInnerSDCardPath();
                    logPath = StringHandler.append(innerPath, File.separator, logPath);
                }
            } else {
                String innerPath = SdCardUtils.getInnerSDCardPath();
                logPath = StringHandler.append(innerPath, File.separator, logPath);
            }
            return new SysAppLoggerConfiguration(this);
        }

        @Override
        public SysAppLoggerConfigurationBuilder logPath(String logPath) {
            if (!TextUtils.isEmpty(logPath))
                this.logPath = logPath;

            return this;
        }

        @Override
        public SysAppLoggerConfigurationBuilder singleLogFileSize(long singleLogFileSize) {
            // Accepted range is 1 to 10,239,999 (1024 * 10_000 = 10,240,000 is excluded); anything
            // outside throws, including values above the limit.
            if (singleLogFileSize > 0 && singleLogFileSize < 1024 * 10_000)
                this.singleLogFileSize = singleLogFileSize;
            else
                throw new IllegalStateException("singleLogFileSize is below Zero");

            return this;
        }

        @Override
        public SysAppLoggerConfigurationBuilder logThreadPrioperty(EnLogThreadPrioperty prioperty) {
            // Allowed values run from MIN_PROPERTY's value up to 9; 10 or above throws, and a null
            // argument fails with NullPointerException at getValue().
            if (prioperty.getValue() < EnLogThreadPrioperty.MIN_PROPERTY.getValue() ||
                    prioperty.getValue() >= 10) {
                throw new IllegalStateException("logThreadPrioperty is illegalStateException");
            }
            this.logThreadPrioperty = prioperty;
            return this;
        }

        @Override
        public SysAppLoggerConfigurationBuilder isExternalSdcard(boolean isExternalSdcard) {
            this.isExternalSdcard = isExternalSdcard;
            return this;
        }

        @Override
        public SysAppLoggerConfigurationBuilder fileSuffix(String suffix) {
            this.fileSuffix = suffix;
            return this;
        }

        @Override
        public SysAppLoggerConfigurationBuilder tag(String tag) {
            // Null or empty keeps the previous tag, "" by default.
            if (!TextUtils.isEmpty(tag))
                this.tag = tag;
            return this;
        }

        /**
         * Appends each argument after a space, e.g. base "logcat -v time -s" with "MyTag:V" and
         * "*:S" becomes "logcat -v time -s MyTag:V *:S".
         */
        public SysAppLoggerConfigurationBuilder filterParameters(String... filterParameters) {
            if (filterParameters == null)
                throw new NullPointerException("filterParamters is null");
            // A call with no arguments is rejected rather than leaving the command unchanged.
            if (filterParameters.length == 0)
                throw new IllegalStateException("filerParameters size is Zero");

            // Starts from the current command, not the original base, so a second call adds to the
            // first one's arguments; a null element is appended as the text null.
            StringBuffer mCommand = new StringBuffer(baseLogCommands);
            for (String param : filterParameters) {
                mCommand.append(" ");
                mCommand.append(param);
            }

            this.baseLogCommands = mCommand.toString();
            return this;
        }

        @Override
        public SysAppLoggerConfigurationBuilder logTagPrioperty(EnLogTagPrioperty logTagPrioperty) {
            this.logTagPrioperty = logTagPrioperty;
            return this;
        }

        @Override
        public SysAppLoggerConfigurationBuilder setDebug(boolean isDebug) {
            this.isDebug = isDebug;
            return this;
        }

        @Override
        public SysAppLoggerConfigurationBuilder elogLevel(EnLogLevel logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        @Override
        public SysAppLoggerConfigurationBuilder logfileNums(int fileNums) {
            // Counts of 0 or less throw; any positive count replaces the default of 10.
            if (fileNums > 0)
                this.fileNums = fileNums;
            else
                throw new IllegalStateException("logFileNums is below Zero");
            return this;
        }
    }
}
