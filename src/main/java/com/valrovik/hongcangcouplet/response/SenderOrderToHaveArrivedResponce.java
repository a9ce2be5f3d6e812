/*
 * Carries a list of OrderBaseEntity through BaseResponseErrorList's type parameter, alongside a
 * PagerEntity that getPager reads and setEntity writes.
 */
package com.valrovik.hongcangcouplet.response;

import com.valrovik.hongcangcouplet.module.news.entity.PagerEntity;
import com.valrovik.hongcangcouplet.module.senderorder.entity.OrderBaseEntity;
import com.valrovik.hongcangcouplet.net.BaseResponseErrorList;

import java.util.List;

public class SenderOrderToHaveArrivedResponce extends BaseResponseErrorList<List<OrderBaseEntity>> {

    /**
     * Package-private, so classes in this package may set it without going through setEntity.
     */
    PagerEntity pager;

    public PagerEntity getPager() {
        return pager;
    }

    public void setEntity(PagerEntity entity) {
        this.pager = entity;
    }

    @Override
    public String toString() {
        // Prints the pager, then appends the superclass's toString output.
        return "SenderOrderToSendResponce{" + "entity=" + pager + '}' + super.toString();
    }
}
