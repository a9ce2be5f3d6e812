/*
 * Turns a pickup choice written in words into a "yyyy-MM-dd HH:mm:ss" timestamp. exchangeTime
 * picks the day from the 今天 or 明天 keyword and takes hours and minutes from the 时/分 markers. It
 * joins them with the date from getTodayDate or getNextDayDate and round-trips the text through
 * parse. The immediate-pickup case instead formats the current time plus two hours with
 * formatTime. Text without either keyword, or text that parse rejects, yields an empty string.
 */
package com.valrovik.hongcangcouplet.module.homepage.main;

import android.annotation.SuppressLint;
import android.util.Log;

import com.renledex.loggerlibrary.logger.utils.StringHandler;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class TimeExchange {
    private static final String TAG = TimeExchange.class.getSimpleName();

    String regEx = "[^0-9]{2}";

    public static final String TIME_EXCHANGE_BASE = "yyyy-MM-dd HH:mm:ss";


    /**
     * 转化时间为需要的数据格式
     *
     * @param pickTime 取件时间描述，如 今天/明天 + 时分
     * @return yyyy-MM-dd HH:mm:ss 格式的时间，无法识别时返回空字符串
     */
    public String exchangeTime(String pickTime) {
        String handledTime = "";
        // The 今天 check runs first, so text holding both keywords is treated as today.
        if (pickTime.contains("今天")) {
            if (pickTime.contains("立即取件")) {
                //获取当前时间
                long currentMilles = System.currentTimeMillis();
                // 当前时间往后推两小时
                long realMillis = currentMilles + 2 * 60 * 60 * 1000L;
                //进行格式化
                String formatTime = formatTime(realMillis);
                handledTime = formatTime;
            } else {
                String temp = pickTime.replaceAll("今天", "");
                String replace = temp.replace("时", " ");
                String repalace2 = replace.replaceAll("分", " ");
                // Example: "今天14时30分" becomes "14 30 " and splits into ["14", "30"], since split
                // drops trailing empty strings; the message then reads "<today> 14:30:00".
                String[] arrays = repalace2.split(" ");
                Log.i(TAG, Arrays.toString(arrays));
                String msg = StringHandler.append(getTodayDate(), " ", arrays[0], ":", arrays[1], ":", "00");
                String parseTime = parse(msg);

                handledTime = parseTime;
            }
        } else if (pickTime.contains("明天")) {
            // Same steps as the today branch, but the date comes from getNextDayDate.
            String temp = pickTime.replaceAll("明天", "");
            String replace = temp.replace("时", " ");
            String repalace2 = replace.replaceAll("分", " ");
            String[] arrays = repalace2.split(" ");
            Log.i(TAG, Arrays.toString(arrays));
            String msg = StringHandler.append(getNextDayDate(), " ", arrays[0], ":", arrays[1], ":", "00");
            String parseTime = parse(msg);
            handledTime = parseTime;
        } else {
            handledTime = "";
        }
        return handledTime;
    }

    /**
     * 格式化时间
     * 将毫秒换算成需要的数据格式
     */
    @SuppressLint("SimpleDateFormat")
    private String formatTime(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = format.format(new Date(time));
        Log.i(TAG, "date:" + date);
        return date;
    }

    /**
     * 获取今天的日期
     *
     * @return yyyy-MM-dd
     */
    private String getTodayDate() {
        long currentMilles = System.currentTimeMillis();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String dateString = formatter.format(currentMilles);
        return dateString;
    }

    /**
     * 获取明天的日期
     *
     * @return yyyy-MM-dd
     */
    private String getNextDayDate() {
        Date date = new Date();
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        // Calendar.add rolls month and year over, so the last day of a month yields the first day
        // of the next.
        calendar.add(Calendar.DATE, 1);//把日期往后增加一天
        date = calendar.getTime();

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String dateString = formatter.format(date);
        Log.i(TAG, "dateString:" + dateString);
        return formatter.format(date);
    }

    /**
     * 将字符串转换为对应的格式
     */
    private String parse(String msg) {
        Log.i(TAG, msg);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            // SimpleDateFormat is lenient by default, so out-of-range fields such as minute 75
            // roll into the next hour rather than failing.
            date = formatter.parse(msg);
            Log.i(TAG, date.toString());
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        //输出格式转化为 yyyy-MM-dd HH:mm:ss
        String dateString = formatter.format(date);
        return dateString;
    }


}
