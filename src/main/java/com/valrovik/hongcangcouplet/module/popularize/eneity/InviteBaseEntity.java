package com.valrovik.hongcangcouplet.module.popularize.eneity;

import com.valrovik.hongcangcouplet.module.login_register.entity.AvatarEntity;

/**
 * Describe:邀请成功记录
 */
public class InviteBaseEntity {

    private AvatarEntity avatar;
    private String nickname;
    private String created_at;
    private String money;

    public AvatarEntity getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getMoney() {
        return money;
    }
}
