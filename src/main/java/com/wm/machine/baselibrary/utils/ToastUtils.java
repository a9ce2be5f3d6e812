/*
 * Shows toasts either with the platform's default placement and short duration, or centred with a
 * caller-chosen duration; each overload taking a resource id resolves the text and delegates to
 * the text version.
 */
package com.wm.machine.baselibrary.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Toast工具类：showShort在底部显示短Toast，showCustom在屏幕中间按给定时长显示
 */
public final class ToastUtils {

    private ToastUtils() {
        throw new UnsupportedOperationException("ToastUtils cannot be instantiated");
    }

    public static void showShort(Context context, CharSequence msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(Context context, int resId) {
        // getText keeps any styling from the resource, while showCustom's resource overload uses
        // getString, which drops it.
        showShort(context, context.getText(resId));
    }

    /**
     * duration goes straight to Toast.makeText, so it must be Toast.LENGTH_SHORT or
     * Toast.LENGTH_LONG rather than a number of milliseconds.
     */
    public static void showCustom(Context context, String msg, int duration) {
        Toast toast = Toast.makeText(context, msg, duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showCustom(Context context, int resId, int duration) {
        showCustom(context, context.getString(resId), duration);
    }
}
