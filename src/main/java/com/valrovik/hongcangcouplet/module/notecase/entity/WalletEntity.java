package com.valrovik.hongcangcouplet.module.notecase.entity;

import java.io.Serializable;

/**
 * Describe:钱包(v1/user/wallet)
 */
public class WalletEntity implements Serializable {

    //余额
    private String money;

    public String getMoney() {
        return money;
    }
}
