/*
 * Defines the friend-invite screen roles. The presenter's init methods take a page number, a page
 * size and a type for either the successful-invite list or the invite-award list. The model turns
 * a key and paging values into Observables of the matching responses. The view receives the entity
 * list together with a type and a PagerEntity.
 */
package com.valrovik.hongcangcouplet.module.popularize.contract;

import com.valrovik.hongcangcouplet.base.IBaseView;
import com.valrovik.hongcangcouplet.module.news.entity.PagerEntity;
import com.valrovik.hongcangcouplet.module.popularize.eneity.InviteAwardEntity;
import com.valrovik.hongcangcouplet.module.popularize.eneity.InviteBaseEntity;
import com.valrovik.hongcangcouplet.response.InviteAwardResponce;
import com.valrovik.hongcangcouplet.response.InviteSuccessResponce;

import io.reactivex.Observable;

import java.util.List;

/**
 * 功 能：邀请好友契约类
 */

public interface InviteBaseContract {
    interface View extends IBaseView {
        void updateInviteSuccessInfoByDatas(List<InviteBaseEntity> infoList, int type, PagerEntity pager);
        void updateInviteAwardByDatas(List<InviteAwardEntity> infoList, int type, PagerEntity pager);
    }

    interface Model {
        Observable<InviteSuccessResponce> getInviteSuccessList(String key, int page, int pager_size);
        Observable<InviteAwardResponce> getInviteAwardList(String key, int page, int pager_size);
    }

    interface Presenter {
        void initInviteSuccessInfo(int page, int pager_size, int type);
        void initInviteAwardInfo(int page, int pager_size, int type);
    }
}
