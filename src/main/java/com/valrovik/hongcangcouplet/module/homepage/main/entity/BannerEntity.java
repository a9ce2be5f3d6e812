/*
 * Carousel item holding only an image address; it has no setter.
 */
package com.valrovik.hongcangcouplet.module.homepage.main.entity;

/**
 * Describe:首页轮播图
 */
public class BannerEntity {

    //图片地址
    private String image;

    public String getImage() {
        return image;
    }
}
