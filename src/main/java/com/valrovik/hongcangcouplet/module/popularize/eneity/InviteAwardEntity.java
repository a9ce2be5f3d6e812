package com.valrovik.hongcangcouplet.module.popularize.eneity;

import com.valrovik.hongcangcouplet.module.login_register.entity.AvatarEntity;

/**
 * Describe:邀请奖励记录
 */
public class InviteAwardEntity {

    private AvatarEntity recomed_avatar;
    private String recomed_nickname;
    private String created_at;
    private String money;

    public AvatarEntity getRecomed_avatar() {
        return recomed_avatar;
    }

    public String getRecomed_nickname() {
        return recomed_nickname;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getMoney() {
        return money;
    }
}
