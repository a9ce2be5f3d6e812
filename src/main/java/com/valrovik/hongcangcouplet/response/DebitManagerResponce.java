/*
 * Pairs a list of DebitOrderEntity, typed through BaseResponseErrorList's parameter, with a
 * PagerEntity that getEntity reads and setEntity replaces.
 */
package com.valrovik.hongcangcouplet.response;

import com.valrovik.hongcangcouplet.module.debitnote.debitemanager.entity.DebitOrderEntity;
import com.valrovik.hongcangcouplet.module.news.entity.PagerEntity;
import com.valrovik.hongcangcouplet.net.BaseResponseErrorList;

import java.util.List;

public class DebitManagerResponce extends BaseResponseErrorList<List<DebitOrderEntity>> {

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
        // Prints only the pager, because super.toString() is not called here.
        return "DebitManagerResponce{" + "entity=" + pager + '}';
    }
}
