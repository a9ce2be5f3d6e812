/*
 * Maps a pinyin string to its index header. A leading ASCII letter gives that letter in upper case
 * (e.g. "beijing" gives "B"), "1" gives 热门, and empty input, "0" or anything else gives 定位.
 */
package com.valrovik.hongcangcouplet.weiget.citypicker.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 根据拼音返回首字母
 */
public class PinyinUtils {
    public static String getFirstLetter(String pinyinName) {
        if (TextUtils.isEmpty(pinyinName))
            return "定位";
        String firstLetter = pinyinName.substring(0, 1);
        Pattern pattern = Pattern.compile("^[A-Za-z]+$");
        if (pattern.matcher(firstLetter).matches()) {
            return firstLetter.toUpperCase();
        } else if ("0".equals(firstLetter))
            return "定位";
        else if ("1".equals(firstLetter))
            return "热门";
        else
            return "定位";
    }
}
