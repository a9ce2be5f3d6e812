/*
 * Unread count for one notification type; nums arrives as a string, and
 * DetailNotificationListActivity parses it with Integer.parseInt.
 */
package com.valrovik.hongcangcouplet.module.homepage.main.entity;

import java.io.Serializable;

/**
 * Describe:各类通知的未读数(v1/notify/type)
 */
public class NotifyTyprEntity implements Serializable {

    //通知类型
    private String type;
    //未读数
    private String nums;

    public String getType() {
        return type;
    }

    public String getNums() {
        return nums;
    }
}
