/*
 * Returns the current hour of the day as two digits on a 24-hour clock, using the default locale
 * and time zone.
 */
package com.valrovik.hongcangcouplet.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具类
 */
public class DateUtils {

    /**
     * 当前的小时数（24 小时制），如 "14"
     */
    public static String getTime() {
        return new SimpleDateFormat("HH", Locale.getDefault()).format(new Date());
    }
}
