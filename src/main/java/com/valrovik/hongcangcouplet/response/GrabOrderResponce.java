/*
 * Carries a list of OrderBaseEntity through BaseResponseErrorString's type parameter, plus a
 * PagerEntity exposed by getPager and setPager.
 */
package com.valrovik.hongcangcouplet.response;

import com.valrovik.hongcangcouplet.module.news.entity.PagerEntity;
import com.valrovik.hongcangcouplet.module.senderorder.entity.OrderBaseEntity;
import com.valrovik.hongcangcouplet.net.http.BaseResponseErrorString;

import java.util.List;

public class GrabOrderResponce extends BaseResponseErrorString<List<OrderBaseEntity>> {

    PagerEntity pager;

    @Override
    public String toString() {
        // Only the pager is printed, because super.toString() is not appended here.
        return "GrabOrderResponce{" + "pager=" + pager + '}';
    }

    public PagerEntity getPager() {
        return pager;
    }

    public void setPager(PagerEntity pager) {
        this.pager = pager;
    }
}
