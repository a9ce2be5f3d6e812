/*
 * A plain holder for one int named img, exposed through a getter and a setter and printed by
 * toString.
 */
package com.valrovik.hongcangcouplet.module.senderorder.entity;

/**
 * Describe:定单检查图片实体类
 */

public class CheckImgEntity {

    private int img;

    @Override
    public String toString() {
        return "CheckImgEntity{" +
                "img=" + img +
                '}';
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }
}
