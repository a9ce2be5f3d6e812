/*
 * Carries a list of WalletDetailEntity through BaseResponseErrorList's type parameter, alongside a
 * PagerEntity that getEntity reads and setEntity replaces.
 */
package com.valrovik.hongcangcouplet.response;

import com.valrovik.hongcangcouplet.module.news.entity.PagerEntity;
import com.valrovik.hongcangcouplet.module.notecase.entity.WalletDetailEntity;
import com.valrovik.hongcangcouplet.net.BaseResponseErrorList;

import java.util.List;

public class WalletDetailResponce extends BaseResponseErrorList<List<WalletDetailEntity>> {

    /**
     * Package-private, so classes in this package can reach it without the accessors.
     */
    PagerEntity pager;

    public PagerEntity getEntity() {
        return pager;
    }

    public void setEntity(PagerEntity entity) {
        this.pager = entity;
    }

    @Override
    public String toString() {
        // Prints the pager, then appends the superclass's toString output.
        return "WalletDetailResponce{" + "entity=" + pager + '}' + super.toString();
    }
}
