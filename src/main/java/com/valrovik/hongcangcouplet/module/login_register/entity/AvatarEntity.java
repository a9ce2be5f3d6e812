/*
 * Read-only set of avatar image addresses in three sizes; it is serializable so it can travel
 * inside LoginUserEntity.
 */
package com.valrovik.hongcangcouplet.module.login_register.entity;

import java.io.Serializable;

/**
 * Describe:头像的各尺寸图片地址
 */
public class AvatarEntity implements Serializable {

    private String thumb;
    private String small;
    private String orig;

    public String getThumb() {
        return thumb;
    }

    public String getSmall() {
        return small;
    }

    public String getOrig() {
        return orig;
    }
}
