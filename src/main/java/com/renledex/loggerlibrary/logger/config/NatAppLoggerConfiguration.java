/*
 * Android configuration for the library's own log files: a nested builder collects options,
 * validates some of them, resolves the log directory against a storage root and produces the
 * configuration. The outer class adds nothing to BaseConfiguration beyond accepting any
 * BaseBuilder. initCrashHandler is a side step that passes a context to CrashHandler and can sit
 * anywhere in the chain.
 */
package com.renledex.loggerlibrary.logger.config;

import android.content.Context;
import android.text.TextUtils;

import com.renledex.loggerlibrary.logger.constant.EnLogLevel;
import com.renledex.loggerlibrary.logger.constant.EnLogTagPrioperty;
import com.renledex.loggerlibrary.logger.constant.EnLogThreadPrioperty;
import com.renledex.loggerlibrary.logger.task.CrashHandler;
import com.renledex.loggerlibrary.logger.utils.SdCardUtils;
import com.renledex.loggerlibrary.logger.utils.StringHandler;

import java.io.File;
import java.util.ArrayList;

public class NatAppLoggerConfiguration extends BaseConfiguration {
    private final static String TAG = NatAppLoggerConfiguration.class.getName();

    public NatAppLoggerConfiguration(BaseBuilder mBuilder) {
        super(mBuilder);
    }

    public static class NatAppLoggerConfigurationBuilder extends BaseBuilder implements IBaseBuilder {

        @Override
        public NatAppLoggerConfigurationBuilder logPath(String logPath) {
            // Null or empty input keeps the current value, "/log" by default.
            if (!TextUtils.isEmpty(logPath))
                this.logPath = logPath;

            return this;
        }

        @Override
        public NatAppLoggerConfigurationBuilder singleLogFileSize(long singleLogFileSize) {
            // Zero or negative sizes throw; there is no upper bound here.
            if (singleLogFileSize > 0)
                this.singleLogFileSize = singleLogFileSize;
            else
                throw new IllegalStateException("singleLogFileSize is below Zero");

            return this;
        }

        @Override
        public NatAppLoggerConfigurationBuilder logThreadPrioperty(EnLogThreadPrioperty prioperty) {
            // Stored without checks, so null is accepted.
            this.logThreadPrioperty = prioperty;
            return this;
        }

        @Override
        public NatAppLoggerConfigurationBuilder isExternalSdcard(boolean isExternalSdcard) {
            this.isExternalSdcard = isExternalSdcard;
            return this;
        }

        @Override
        public NatAppLoggerConfigurationBuilder fileSuffix(String suffix) {
            this.fileSuffix = suffix;
            return this;
        }

        @Override
        public NatAppLoggerConfigurationBuilder tag(String tag) {
            // Unlike logPath, null or empty input replaces the current tag.
            this.tag = tag;
            return this;
        }

        @Override
        public NatAppLoggerConfigurationBuilder setDebug(boolean isDebug) {
            this.isDebug = isDebug;
            return this;
        }

        @Override
        public NatAppLoggerConfigurationBuilder elogLevel(EnLogLevel logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        @Override
        public NatAppLoggerConfigurationBuilder logTagPrioperty(EnLogTagPrioperty logTagPrioperty) {
            this.logTagPrioperty = logTagPrioperty;
            return this;
        }

        /**
         * Does not touch any builder field, so its place in the chain has no effect on the built
         * configuration.
         */
        public NatAppLoggerConfigurationBuilder initCrashHandler(Context mContext) {
            CrashHandler mcrashHander = CrashHandler.getInstance();
            mcrashHander.init(mContext);
            return this;
        }

        @Override
        public BaseConfiguration build() {
            // Rewrites logPath in place, so the configuration copies the joined path rather than
            // the relative one.
            if (isExternalSdcard) {
                // The returned list is cast to ArrayList; with isExternalSdcard false this lookup
                // is skipped entirely.
                ArrayList<String> mPaths = (ArrayList) SdCardUtils.getAllExternalSdcardPath();
                // Two or more external paths select the first one. Any smaller count falls back
                // to the inner storage.
                if (mPaths.size() >= 2) {
                    logPath = StringHandler.append(mPaths.get(0), File.separator, logPath);
                } else {
                    String innerPath = SdCardUtils.getInnerSDCardPath();
                    logPath = StringHandler.append(innerPath, File.separator, logPath);
                }
            } else {
                // Default branch: with inner root R and the default "/log", logPath becomes the
                // StringHandler join of R, File.separator and "/log".
                String innerPath = SdCardUtils.getInnerSDCardPath();
                logPath = StringHandler.append(innerPath, File.separator, logPath);
            }
            return new NatAppLoggerConfiguration(this);
        }

        @Override
        public BaseBuilder logfileNums(int fileNums) {
            // Only positive counts are kept; 0 or less throws.
            if (fileNums > 0)
                this.fileNums = fileNums;
            else
                throw new IllegalStateException("logFileNums is below Zero");

            return this;
        }
    }
}
