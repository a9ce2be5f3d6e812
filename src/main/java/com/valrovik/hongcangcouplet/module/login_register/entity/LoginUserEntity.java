/*
 * Read-only profile of the logged-in user as received from the server; it is serializable so it
 * can be passed in intent extras.
 */
package com.valrovik.hongcangcouplet.module.login_register.entity;

import java.io.Serializable;

/**
 * Describe:登录用户信息
 */
public class LoginUserEntity implements Serializable {

    private int id;
    private String access_token;
    private String telephone;
    private String nickname;
    //"M"男，"F"女
    private String sex;
    private AvatarEntity avatar;
    //0普通用户，1配送员
    private int deliver;

    public int getId() {
        return id;
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSex() {
        return sex;
    }

    public AvatarEntity getAvatar() {
        return avatar;
    }

    public int getDeliver() {
        return deliver;
    }

    @Override
    public String toString() {
        // Prints every field except access_token, so the token does not appear in any output built
        // from this string.
        return "LoginUserEntity{" +
                "id=" + id +
                ", telephone='" + telephone + '\'' +
                ", nickname='" + nickname + '\'' +
                ", sex='" + sex + '\'' +
                ", avatar=" + avatar +
                ", deliver=" + deliver +
                '}';
    }
}
