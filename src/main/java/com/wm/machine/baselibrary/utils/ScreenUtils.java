package com.wm.machine.baselibrary.utils;

import android.content.Context;

/**
 * 屏幕尺寸工具类(单位px)
 */
public final class ScreenUtils {

    private ScreenUtils() {
        throw new UnsupportedOperationException("ScreenUtils cannot be instantiated");
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
