/*
 * Read-only invoice record: recipient name, phone, address, amount, creation time and issue
 * status, all strings.
 */
package com.valrovik.hongcangcouplet.module.debitnote.debitemanager.debitrecord.entity;

/**
 * Describe:开票记录
 */
public class DebitRecordEntity {

    //收票人
    private String name;
    private String phone;
    private String address;
    /**
     * Amount is kept as text, so it must be parsed before any arithmetic.
     */
    private String money;
    private String created_at;
    //开票状态："0"未开票，"1"已开票
    private String status;

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public String getMoney() {
        return money;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getStatus() {
        return status;
    }
}
