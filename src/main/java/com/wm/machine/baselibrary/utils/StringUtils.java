/*
 * Small static string helpers: emptiness checks, a mainland mobile number check, masking of a
 * phone number's middle digits and filling a template placeholder.
 */
package com.wm.machine.baselibrary.utils;

import java.util.regex.Pattern;

/**
 * 字符串工具类
 */
public final class StringUtils {

    //大陆手机号：1开头，第二位3-9，共11位
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    private StringUtils() {
        throw new UnsupportedOperationException("StringUtils cannot be instantiated");
    }

    /**
     * null或长度为0时为true
     */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence s) {
        return !isEmpty(s);
    }

    /**
     * 校验大陆手机号
     */
    public static boolean checkMobileOne(String phone) {
        // The whole string must match, so spaces, a +86 prefix or a twelfth digit all fail; null
        // gives false instead of throwing.
        return phone != null && MOBILE.matcher(phone).matches();
    }

    /**
     * 手机号中间4位替换为*，如 13812345678 -> 138****5678；不足11位的原样返回
     */
    public static String encryptedPhoneNum(String phone) {
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        // Keeps the first 3 characters and everything from index 7, so a longer input keeps its
        // extra tail: 138123456789 becomes 138****56789.
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /**
     * 用value替换模板字符串中的%s，如 replace("可提现余额%s元", "10") -> "可提现余额10元"
     */
    public static String replace(String template, String value) {
        // Every %s is replaced, not only the first, and a null value becomes the text "null".
        return template.replace("%s", String.valueOf(value));
    }
}
