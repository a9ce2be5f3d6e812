/*
 * Keeps the Application passed to init in a static field so utilities such as PermissionUtils can
 * reach a Context without one being passed; getApp returns null until init has run.
 */
package com.wm.machine.baselibrary.utils;

import android.app.Application;

/**
 * 保存Application，供不传Context的工具方法使用
 */
public final class AppUtils {

    private static Application sApp;

    private AppUtils() {
        throw new UnsupportedOperationException("AppUtils cannot be instantiated");
    }

    /**
     * 在Application.onCreate中调用
     */
    public static void init(Application app) {
        sApp = app;
        // 让ActivityUtils记录存活的Activity
        com.blankj.utilcode.util.Utils.init(app);
    }

    public static Application getApp() {
        return sApp;
    }
}
