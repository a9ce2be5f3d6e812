/*
 * Every log call passes through here. Each level method maps to an EnLogLevel and an
 * android.util.Log priority, builds the text, and hands it to log. log drops messages below the
 * configured level, queues a LogMsg when the engine has a Nat configuration, and prints to logcat
 * when there is no queue or debug is on. The logcat line is prefixed with "[prioperty]" so that
 * reader can recover the priority.
 */
package com.renledex.loggerlibrary.logger;

import android.util.Log;

import com.renledex.loggerlibrary.logger.bean.LogMsg;
import com.renledex.loggerlibrary.logger.config.BaseBuilder;
import com.renledex.loggerlibrary.logger.config.NatAppLoggerConfiguration;
import com.renledex.loggerlibrary.logger.constant.EnLogLevel;
import com.renledex.loggerlibrary.logger.loggerinterface.ILoggerSource;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * 输出日志的工具类。低于配置等级的日志不输出；
 * Nat配置下日志放进引擎的队列，Sys配置(或debug模式)下写到logcat，消息前带"[优先级]"标记供RegexUtils过滤
 */
public class LogUtils implements ILoggerSource {

    private String mAppName;
    private BaseBuilder mBuilder;
    /**
     * This is non-null only for a Nat configuration, and whether it exists alone chooses between
     * queueing and plain logcat output.
     */
    private LinkedBlockingQueue<LogMsg> mQueue;

    public LogUtils(LoggerEngineImpl engine, String appName) {
        this.mAppName = appName;
        this.mBuilder = engine.getMconfig().mBuilder;
        if (engine.getMconfig() instanceof NatAppLoggerConfiguration) {
            mQueue = engine.getLoggerMsgQueue();
        }
    }

    /**
     * 输出一条日志
     *
     * @param prioperty 日志标签的优先级，低于配置的EnLogTagPrioperty时不写入文件
     */
    private void log(EnLogLevel level, int logcatPriority, int prioperty, String tag, String msg) {
        // Levels compare by EnLogLevel declaration order. With WARN configured, INFO (ordinal 3)
        // is below WARN (4) and is dropped, while ERROR (5) passes.
        if (level.ordinal() < mBuilder.getLogLevel().ordinal()) {
            return;
        }
        if (mQueue != null) {
            // offer on the engine's unbounded LinkedBlockingQueue does not block the calling
            // thread.
            mQueue.offer(new LogMsg(mAppName, tag, msg, level, prioperty));
        }
        // In Nat mode with debug on, one message goes both to the queue and to logcat.
        if (mQueue == null || mBuilder.isDebug()) {
            Log.println(logcatPriority, tag, "[" + prioperty + "]" + msg);
        }
    }

    /**
     * 拼接参数为日志内容
     */
    private String join(Object... args) {
        StringBuilder sb = new StringBuilder();
        for (Object arg : args) {
            // append(Object) writes null as "null" and adds no separator, so ("id=", 5) gives
            // "id=5".
            sb.append(arg);
        }
        return sb.toString();
    }

    private int defaultPrioperty() {
        return mBuilder.getLogTagPrioperty().getValue();
    }

    @Override
    public void d(int level, String loggerTag, Object... args) {
        // The overloads that take an int first use an explicit tag priority and tag and join their
        // arguments. The String-first overloads use the configured default priority and tag and
        // treat msg as a String.format pattern.
        log(EnLogLevel.DEBUG, Log.DEBUG, level, loggerTag, join(args));
    }

    @Override
    public void d(String msg, Object... args) {
        log(EnLogLevel.DEBUG, Log.DEBUG, defaultPrioperty(), mBuilder.getTag(), String.format(msg, args));
    }

    @Override
    public void v(int level, String loggerTag, Object... args) {
        // Verbose maps to EnLogLevel.ALL, the lowest level, so it is output only when the
        // configured level is ALL.
        log(EnLogLevel.ALL, Log.VERBOSE, level, loggerTag, join(args));
    }

    @Override
    public void v(String msg, Object... args) {
        log(EnLogLevel.ALL, Log.VERBOSE, defaultPrioperty(), mBuilder.getTag(), String.format(msg, args));
    }

    @Override
    public void i(int level, String loggerTag, Object... args) {
        log(EnLogLevel.INFO, Log.INFO, level, loggerTag, join(args));
    }

    @Override
    public void i(String msg, Object... args) {
        log(EnLogLevel.INFO, Log.INFO, defaultPrioperty(), mBuilder.getTag(), String.format(msg, args));
    }

    @Override
    public void w(int level, String loggerTag, Object... args) {
        log(EnLogLevel.WARN, Log.WARN, level, loggerTag, join(args));
    }

    @Override
    public void w(String msg, Object... args) {
        log(EnLogLevel.WARN, Log.WARN, defaultPrioperty(), mBuilder.getTag(), String.format(msg, args));
    }

    @Override
    public void e(int level, String loggerTag, Object... args) {
        log(EnLogLevel.ERROR, Log.ERROR, level, loggerTag, join(args));
    }

    @Override
    public void e(String msg, Object... args) {
        log(EnLogLevel.ERROR, Log.ERROR, defaultPrioperty(), mBuilder.getTag(), String.format(msg, args));
    }
}
