package com.baidu.track;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicInteger;

public class TrackSubmitInfoCreator {
    public static final String TIME_EXCHANGE_BASE = "yyyy-MM-dd HH:mm:ss";
    private static AtomicInteger mSequenceGenerator = new AtomicInteger();

    /**
     * 创建自定义后缀ID
     *
     * @param mobileSerian
     */
    public static String createTrackEntityNameById(String mobileSerian) {
        // Example: "abc" becomes "abcidabc".
        StringBuffer nameRule = new StringBuffer();
        nameRule.append(mobileSerian);
        nameRule.append("id");
        nameRule.append(mobileSerian);

        return nameRule.toString();
    }


    public static int getTag() {
        // Thread-safe and increasing from 1. It wraps to negative after Integer.MAX_VALUE calls.
        return mSequenceGenerator.incrementAndGet();
    }

    public static long exchangeTimeToMilles(String utcTime) {
        // A new formatter is built per call because SimpleDateFormat is not thread-safe. It parses
        // in UTC, the zone of the given time.
        SimpleDateFormat sdf = new SimpleDateFormat(TIME_EXCHANGE_BASE);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Stays 0 when parsing fails, so a result of 0 means the input could not be parsed.
        long milles = 0;
        try {
            milles = sdf.parse(utcTime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return milles;
    }

}
