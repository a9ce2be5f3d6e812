/*
 * Carries a list of InviteBaseEntity through BaseResponseErrorString's type parameter, together
 * with a PagerEntity that getPager reads and setEntity writes.
 */
package com.valrovik.hongcangcouplet.response;

import com.valrovik.hongcangcouplet.module.news.entity.PagerEntity;
import com.valrovik.hongcangcouplet.module.popularize.eneity.InviteBaseEntity;
import com.valrovik.hongcangcouplet.net.http.BaseResponseErrorString;

import java.util.List;

public class InviteSuccessResponce extends BaseResponseErrorString<List<InviteBaseEntity>> {

    PagerEntity pager;

    public PagerEntity getPager() {
        return pager;
    }

    public void setEntity(PagerEntity entity) {
        this.pager = entity;
    }

    @Override
    public String toString() {
        // Appends super.toString() after the closing brace, so the inherited state follows the
        // pager.
        return "InviteSuccessResponce{" + "entity=" + pager + '}' + super.toString();
    }
}
