package com.valrovik.hongcangcouplet.module.notecase.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Describe:微信支付的下单参数
 */
public class RechargeEntity {

    private String appid;
    private String partnerid;
    private String prepayid;
    @SerializedName("package")
    private String packageX;
    private String noncestr;
    private int timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
