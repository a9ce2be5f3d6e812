/*
 * Carries a list of NotificationEntity through BaseResponseErrorList's type parameter, and a
 * PagerEntity that other classes can reach only through getPager and setPager.
 */
package com.valrovik.hongcangcouplet.response;

import com.valrovik.hongcangcouplet.module.news.entity.NotificationEntity;
import com.valrovik.hongcangcouplet.module.news.entity.PagerEntity;
import com.valrovik.hongcangcouplet.net.BaseResponseErrorList;

import java.util.List;

public class PlatformResponseErrorList extends BaseResponseErrorList<List<NotificationEntity>> {

    private PagerEntity pager;

    @Override
    public String toString() {
        // Prints the pager, then appends whatever the superclass's toString returns.
        return "PlatformResponseErrorList{" + "pager=" + pager + '}' + super.toString();
    }

    public PagerEntity getPager() {
        return pager;
    }

    public void setPager(PagerEntity pager) {
        this.pager = pager;
    }

}
