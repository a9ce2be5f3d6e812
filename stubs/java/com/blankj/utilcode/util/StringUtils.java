// 替身(stand-in)：代替 Blankj utilcode 库的 StringUtils。
package com.blankj.utilcode.util;

public final class StringUtils {

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
