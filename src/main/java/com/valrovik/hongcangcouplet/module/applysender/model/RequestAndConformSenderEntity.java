/*
 * Serializable courier application record: name, phone, city, finish counts and front and back
 * card image entities. Serializable nested CardEntity values let the whole object travel as one
 * Intent extra.
 */
package com.valrovik.hongcangcouplet.module.applysender.model;

import java.io.Serializable;

/**
 * Describe:配送员申请/认证信息(v1/deliver/apply、v1/deliver/info)
 */
public class RequestAndConformSenderEntity implements Serializable {

    /**
     * Name, phone and city are strings with getters only.
     */
    private String name;
    private String phone;
    private String city;
    //本月完成单数
    private String month_finish_counts;
    //总完成单数
    private String finish_counts;
    //身份证正面
    private CardEntity card_face;
    //身份证反面
    private CardEntity card_back;

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getCity() {
        return city;
    }

    public String getMonth_finish_counts() {
        return month_finish_counts;
    }

    public String getFinish_counts() {
        return finish_counts;
    }

    public CardEntity getCard_face() {
        return card_face;
    }

    public CardEntity getCard_back() {
        return card_back;
    }

    /**
     * Card fields are printed with CardEntity's inherited toString, so they show as class name and
     * hash, not their URL.
     */
    @Override
    public String toString() {
        return "RequestAndConformSenderEntity{" +
                "name='" + name + '\'' +
                ", phone='" + phone + '\'' +
                ", city='" + city + '\'' +
                ", month_finish_counts='" + month_finish_counts + '\'' +
                ", finish_counts='" + finish_counts + '\'' +
                ", card_face=" + card_face +
                ", card_back=" + card_back +
                '}';
    }
}
