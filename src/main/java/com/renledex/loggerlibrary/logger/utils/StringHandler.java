/*
 * Joins its string arguments in order with one StringBuilder, with no separator between them.
 */
package com.renledex.loggerlibrary.logger.utils;

/**
 * 字符串拼接工具类
 */
public class StringHandler {

    /**
     * 按顺序拼接所有字符串，null拼接为"null"
     */
    public static String append(String... args) {
        StringBuilder mBuilder = new StringBuilder();
        for (String arg : args) {
            mBuilder.append(arg);
        }
        return mBuilder.toString();
    }
}
