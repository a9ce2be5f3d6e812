/*
 * Static lookups: the app's display label through PackageManager, and the calling process's pid
 * and uid from android.os.Process.
 */
package com.renledex.loggerlibrary.logger.utils;

import android.content.Context;
import android.os.Process;

/**
 * 应用信息工具类
 */
public class AppUtils {

    /**
     * 获取应用名称
     */
    public static String getAppName(Context context) {
        return context.getPackageManager().getApplicationLabel(context.getApplicationInfo()).toString();
    }

    /**
     * 获取当前进程id
     */
    public static int getProcessId() {
        return Process.myPid();
    }

    /**
     * 获取当前进程的uid
     */
    public static int getProcessUid() {
        return Process.myUid();
    }
}
