/*
 * Writes Android log entries, gated by isDebug, that name the calling file, class, method and
 * line. Each level method finds its caller on the stack, stores the caller's details in shared
 * static fields through getParameters, and then logs a code link followed by a timestamped block
 * from buildLog. The level methods are synchronized, so another thread cannot overwrite one call's
 * caller details before they are logged.
 */
package com.wm.machine.baselibrary.utils;

import android.text.TextUtils;
import android.util.Log;

import java.text.SimpleDateFormat;

/**
 * 常用Log打印工具类
 */
public final class LogUtils {

    //Tag打印标识 为空时取调用所在的文件名
    private static String mTag = "CLOG";
    //是否调试模式 默认debug
    private static boolean isDebug = true;
    //调用方法名字
    private static String methodName;
    //调用方法类名
    private static String className;
    //调用方法中行号
    private static int lineNumber;
    //调用方法Java文件名
    private static String fileName;
    //链接跳转的打印文本
    private static String codeLink;
    //三级栈
    private static final int THREE = 3;

    // 禁止实例化构造函数
    private LogUtils() {
        throw new UnsupportedOperationException("LogUtils cannot be instantiated");
    }

    /**
     * 设置Tag标识
     */
    public static void setLogmTag(String tag) {
        LogUtils.mTag = tag;
    }

    /**
     * 设置是否打印
     */
    public static void setDebug(boolean debug) {
        LogUtils.isDebug = debug;
    }

    private static void getParameters(StackTraceElement element) {
        fileName = element.getFileName();
        // An empty tag is replaced by the caller's file name and written back into mTag, so that
        // name stays the tag for later calls.
        mTag = TextUtils.isEmpty(mTag) ? fileName : mTag;
        className = element.getClassName();
        methodName = element.getMethodName();
        lineNumber = element.getLineNumber();
        //拼凑开发环境代码行 链接跳转
        codeLink = new StringBuffer().append("CodeLink      --------  ").append("(").append(fileName)
                .append(":").append(lineNumber).append(")").toString();
    }

    private static String buildLog(String msg) {
        long date = System.currentTimeMillis();
        // A new formatter is made on each call, and SSS adds milliseconds after the seconds.
        String dateString = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS").format(date);
        StringBuffer info = new StringBuffer();
        info.append("Time          --------  ").append(dateString);
        info.append("\nThreadName    --------  ").append(Thread.currentThread().getName());
        info.append("\nFileName      --------  ").append(fileName);
        info.append("\nClassName     --------  ").append(className);
        info.append("\nMethodName    --------  ").append(methodName);
        info.append("\nLineNum       --------  ").append(lineNumber);
        info.append("\nMessage       --------  ").append(msg);
        return info.toString();
    }

    /**
     * debug级别
     */
    public static synchronized void d(String msg) {
        // With isDebug false, nothing is computed, so no stack walk is paid.
        if (isDebug) {
            // On Android, frames 0 to 2 are the VM stack helper, Thread.getStackTrace and this
            // method, so index 3 is the caller; calling through another wrapper would report the
            // wrapper instead.
            getParameters(Thread.currentThread().getStackTrace()[THREE]);
            // Two entries are logged: the link line first, then the multi-line detail block.
            Log.d(mTag, codeLink);
            Log.d(mTag, buildLog(msg));
        }
    }

    /**
     * info级别
     */
    public static synchronized void i(String msg) {
        if (isDebug) {
            getParameters(Thread.currentThread().getStackTrace()[THREE]);
            Log.i(mTag, codeLink);
            Log.i(mTag, buildLog(msg));
        }
    }

    /**
     * warn级别
     */
    public static synchronized void w(String msg) {
        if (isDebug) {
            getParameters(Thread.currentThread().getStackTrace()[THREE]);
            Log.w(mTag, codeLink);
            Log.w(mTag, buildLog(msg));
        }
    }

    /**
     * error级别
     */
    public static synchronized void e(String msg) {
        if (isDebug) {
            getParameters(Thread.currentThread().getStackTrace()[THREE]);
            Log.e(mTag, codeLink);
            Log.e(mTag, buildLog(msg));
        }
    }
}
