/*
 * Serializable holder for one image URL string, read through getSmall.
 */
package com.valrovik.hongcangcouplet.module.applysender.model;

import java.io.Serializable;

/**
 * Describe:身份证图片地址
 */
public class CardEntity implements Serializable {

    private String small;

    public String getSmall() {
        return small;
    }
}
