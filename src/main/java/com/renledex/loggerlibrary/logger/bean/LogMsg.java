/*
 * Holds one log entry's app name, tag, text, level and a priority number, and renders it as a
 * single logcat-style line on demand. The line is built fresh on each getLoggerMsg call, so its
 * timestamp, uid and pid reflect the moment of formatting, not of construction.
 */
package com.renledex.loggerlibrary.logger.bean;

import com.renledex.loggerlibrary.logger.constant.EnLogLevel;
import com.renledex.loggerlibrary.logger.utils.AppUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LogMsg implements Serializable {
    private String appName;
    private String tag;
    private String logmsg;
    private EnLogLevel level;
    /**
     * Only exposed through getPrioperty; it does not appear in the formatted line.
     */
    private int prioperty;
    private StringBuffer mStringBuffer = null;

    public LogMsg(String appName, String tag, String logmsg, EnLogLevel level, int prioperty) {
        this.appName = appName;
        this.tag = tag;
        this.logmsg = logmsg;
        this.level = level;
        this.prioperty = prioperty;
    }

    public int getPrioperty() {
        return prioperty;
    }

    /**
     * Synchronized because each call replaces the shared mStringBuffer field; two threads
     * formatting the same entry could otherwise write into one buffer.
     */
    public synchronized String getLoggerMsg() {
        mStringBuffer = new StringBuffer();
        SimpleDateFormat mFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        Date mDataMills = new Date();
        String time = mFormatter.format(mDataMills);
        int pid = AppUtils.getProcessId();
        int uid = AppUtils.getProcessUid();
        // DEBUG, ERROR, FATAL, INFO, WARN and TRACE map to their first letter; ALL and any other
        // value, including null, fall through to V.
        String type = null;
        //过滤类型的结果
        if (level == EnLogLevel.DEBUG)
            type = "D";
        else if (level == EnLogLevel.ERROR)
            type = "E";
        else if (level == EnLogLevel.FATAL)
            type = "F";
        else if (level == EnLogLevel.INFO)
            type = "I";
        else if (level == EnLogLevel.WARN)
            type = "W";
        else if (level == EnLogLevel.TRACE)
            type = "T";
        else if (level == EnLogLevel.ALL)
            type = "V";
        else
            type = "V";

        // Layout is "time uid-pid/appName L/tag:msg" with no space after the colon, e.g. an ERROR
        // with tag Net and text timeout ends in " E/Net:timeout".
        mStringBuffer.append(time).append(" ").append(uid).append("-")
                .append(pid).append("/").append(appName).append(" ")
                .append(type).append("/").append(tag).append(":")
                .append(logmsg);
        return mStringBuffer.toString();
    }
}
