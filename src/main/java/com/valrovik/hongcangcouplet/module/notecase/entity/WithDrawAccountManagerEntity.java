package com.valrovik.hongcangcouplet.module.notecase.entity;

import java.io.Serializable;

/**
 * Describe:提现账户
 */
public class WithDrawAccountManagerEntity implements Serializable {

    private String id;
    //"alipay"或"wxpay"
    private String type;
    private String fullname;
    private String acc_number;
    private String openid;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getFullname() {
        return fullname;
    }

    public String getAcc_number() {
        return acc_number;
    }

    public String getOpenid() {
        return openid;
    }

    @Override
    public String toString() {
        return "WithDrawAccountManagerEntity{" +
                "id='" + id + '\'' +
                ", type='" + type + '\'' +
                ", fullname='" + fullname + '\'' +
                ", acc_number='" + acc_number + '\'' +
                ", openid='" + openid + '\'' +
                '}';
    }
}
