package com.valrovik.hongcangcouplet.module.notecase.entity;

/**
 * Describe:钱包明细(v1/user/walletdetail)
 */
public class WalletDetailEntity {

    private String user_id;
    private String money;
    //事件，如定单支付、充值
    private String event;
    //支付方式，如余额、支付宝
    private String payment_method;
    private String created_at;

    public WalletDetailEntity(String user_id, String money, String event, String payment_method, String created_at) {
        this.user_id = user_id;
        this.money = money;
        this.event = event;
        this.payment_method = payment_method;
        this.created_at = created_at;
    }

    public String getMoney() {
        return money;
    }

    public String getEvent() {
        return event;
    }

    public String getCreated_at() {
        return created_at;
    }
}
