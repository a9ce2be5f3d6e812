/*
 * One notification row; only is_read can change, and it is flipped locally once the server
 * confirms the read.
 */
package com.valrovik.hongcangcouplet.module.news.entity;

import java.io.Serializable;

/**
 * Describe:通知
 */
public class NotificationEntity implements Serializable {

    private String id;
    private String title;
    private String content;
    private String created_at;
    //0未读，1已读
    private int is_read;
    /**
     * order_id links the notification to an order; when it is empty, the list screen opens nothing
     * on click.
     */
    private String order_id;
    private String detail_url;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreated_at() {
        return created_at;
    }

    public int getIs_read() {
        return is_read;
    }

    /**
     * MailNotifyActivity sets this to 1 after the read request succeeds, then redraws the list.
     */
    public void setIs_read(int is_read) {
        this.is_read = is_read;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getDetail_url() {
        return detail_url;
    }
}
