/*
 * Returns the digits from the first "): [n]" sequence in a line as an int; a line without that
 * marker gives -1.
 */
package com.renledex.loggerlibrary.logger.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 从logcat的日志行里取出LogUtils写入的优先级标记，如 "D/test_tag( 123): [5]msg" 得到5
 */
public class RegexUtils {

    private Pattern mPropPattern = Pattern.compile("\\): \\[(\\d+)\\]");

    /**
     * 返回日志行的优先级，没有标记时返回-1
     */
    public int getPropNum(String line) {
        Matcher matcher = mPropPattern.matcher(line);
        if (matcher.find()) {
            // \d+ can match more digits than an int holds, and then parseInt throws
            // NumberFormatException.
            return Integer.parseInt(matcher.group(1));
        }
        return -1;
    }
}
