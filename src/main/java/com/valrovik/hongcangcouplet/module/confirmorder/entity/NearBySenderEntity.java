/*
 * Nearby courier entry holding a string id and an avatar entity, which may be null.
 */
package com.valrovik.hongcangcouplet.module.confirmorder.entity;

import com.valrovik.hongcangcouplet.module.login_register.entity.AvatarEntity;

/**
 * Describe:附近的配送员(v1/order/nearby)
 */
public class NearBySenderEntity {

    private String id;
    private AvatarEntity avatar;

    public String getId() {
        return id;
    }

    public AvatarEntity getAvatar() {
        return avatar;
    }
}
