/*
 * Serializable holder for one photo's local file path, so lists of photos can be passed through
 * intent extras.
 */
package com.valrovik.hongcangcouplet.module.goodspic.entity;

import java.io.Serializable;

/**
 * Describe:物品照片
 */
public class GoodsPicEntity implements Serializable {

    //本地图片路径
    private String picUri;

    public String getPicUri() {
        return picUri;
    }

    public void setPicUri(String picUri) {
        this.picUri = picUri;
    }
}
