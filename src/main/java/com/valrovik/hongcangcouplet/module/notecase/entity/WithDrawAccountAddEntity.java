package com.valrovik.hongcangcouplet.module.notecase.entity;

/**
 * Describe:新建/修改后的提现账户
 */
public class WithDrawAccountAddEntity {

    private String id;
    //"alipay"或"wxpay"
    private String type;
    private String fullname;
    private String acc_number;
    private String openid;

    @Override
    public String toString() {
        return "WithDrawAccountAddEntity{" +
                "id='" + id + '\'' +
                ", type='" + type + '\'' +
                ", fullname='" + fullname + '\'' +
                ", acc_number='" + acc_number + '\'' +
                ", openid='" + openid + '\'' +
                '}';
    }
}
