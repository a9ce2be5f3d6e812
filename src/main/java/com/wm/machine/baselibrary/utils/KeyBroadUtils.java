/*
 * Hides the soft keyboard through the window token of the given EditText.
 */
package com.wm.machine.baselibrary.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘工具类
 */
public final class KeyBroadUtils {

    private KeyBroadUtils() {
        throw new UnsupportedOperationException("KeyBroadUtils cannot be instantiated");
    }

    /**
     * 关闭软键盘
     */
    public static void close(EditText editText, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flags 0 puts no restriction on hiding, so the keyboard is hidden even if it was
            // opened explicitly.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
}
