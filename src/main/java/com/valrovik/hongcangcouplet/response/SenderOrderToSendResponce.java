/*
 * Carries a list of OrderBaseEntity through BaseResponseErrorList's type parameter, plus a
 * PagerEntity stored in the field named entity.
 */
package com.valrovik.hongcangcouplet.response;

import com.valrovik.hongcangcouplet.module.news.entity.PagerEntity;
import com.valrovik.hongcangcouplet.module.senderorder.entity.OrderBaseEntity;
import com.valrovik.hongcangcouplet.net.BaseResponseErrorList;

import java.util.List;

public class SenderOrderToSendResponce extends BaseResponseErrorList<List<OrderBaseEntity>> {

    /**
     * Holds the pager; getPager returns it and setEntity replaces it.
     */
    PagerEntity entity;

    public PagerEntity getPager() {
        return entity;
    }

    public void setEntity(PagerEntity entity) {
        this.entity = entity;
    }

    @Override
    public String toString() {
        // The inherited toString output is concatenated right after the closing brace, with no
        // separator.
        return "SenderOrderToSendResponce{" +
                "entity=" + entity +
                '}'+super.toString();
    }
}
