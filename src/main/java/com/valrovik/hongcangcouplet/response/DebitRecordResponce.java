/*
 * Pairs a list of DebitRecordEntity, typed through BaseResponseErrorList's parameter, with a
 * PagerEntity that getEntity reads and setEntity replaces.
 */
package com.valrovik.hongcangcouplet.response;

import com.valrovik.hongcangcouplet.module.debitnote.debitemanager.debitrecord.entity.DebitRecordEntity;
import com.valrovik.hongcangcouplet.module.news.entity.PagerEntity;
import com.valrovik.hongcangcouplet.net.BaseResponseErrorList;

import java.util.List;

public class DebitRecordResponce extends BaseResponseErrorList<List<DebitRecordEntity>> {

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
        // Prints only the pager; the inherited toString output is not included.
        return "DebitManagerResponce{" + "entity=" + pager + '}';
    }
}
