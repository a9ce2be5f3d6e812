/*
 * Carries a list of TrackEntity through BaseResponseErrorList's type parameter, plus a PagerEntity
 * that is set at construction and changeable later through setPager.
 */
package com.valrovik.hongcangcouplet.response;

import com.valrovik.hongcangcouplet.module.news.entity.PagerEntity;
import com.valrovik.hongcangcouplet.module.senderorder.entity.TrackEntity;
import com.valrovik.hongcangcouplet.net.BaseResponseErrorList;

import java.util.List;

public class TrackEntityResponce extends BaseResponseErrorList<List<TrackEntity>> {

    PagerEntity pager;

    @Override
    public String toString() {
        // Only the pager is printed, because super.toString() is not called.
        return "TrackEntityResponce{" + "pager=" + pager + '}';
    }

    /**
     * Declaring this constructor removes the implicit no-argument one, so every instance must be
     * built with a pager argument, which may be null.
     */
    public TrackEntityResponce(PagerEntity pagerEntity){
        this.pager=pagerEntity;
    }
    public PagerEntity getPager() {
        return pager;
    }

    public void setPager(PagerEntity pager) {
        this.pager = pager;
    }

}
