/*
 * Small static helpers. They look up this process's name in the running-process list, format
 * millisecond times with the pattern held by TrackSubmitInfoCreator, count whole days between two
 * instants, and treat coordinates within a tiny tolerance of (0,0) as no location.
 */
package com.baidu.track;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 通用工具类
 */
public class CommonUtil {

    /**
     * 24*60*60 is 86400 as an int, then *1000L makes the product the long 86 400 000.
     */
    private static final long DAY_MILLIS = 24 * 60 * 60 * 1000L;       //	一天的毫秒数

    /**
     * 获取当前进程名，找不到时返回null
     */
    public static String getCurProcessName(Context context) {
        int pid = Process.myPid();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == pid) {
                    return process.processName;
                }
            }
        }
        return null;
    }

    /**
     * 格式化时间（毫秒）
     */
    public static String formatTime(long time) {
        return new SimpleDateFormat(TrackSubmitInfoCreator.TIME_EXCHANGE_BASE).format(new Date(time));
    }

    /**
     * 两个时间（毫秒）相差的整天数，不足一天为0
     */
    public static long caculateDifferentDays(long startTime, long endTime) {
        // Integer division truncates toward zero: 36 hours (129 600 000 ms) gives 1, and an
        // endTime before startTime gives a negative count.
        return (endTime - startTime) / DAY_MILLIS;
    }

    /**
     * 是否为(0,0)点，即没有定位到的坐标
     */
    public static boolean isZeroPoint(double latitude, double longitude) {
        return isEqualToZero(latitude) && isEqualToZero(longitude);
    }

    private static boolean isEqualToZero(double value) {
        // The tolerance is 1e-6 degrees, so 0.0000005 counts as zero while 0.00001 does not.
        return Math.abs(value) < 0.000001;
    }
}
