/*
 * Declares how the withdrawal account list is loaded page by page. The presenter asks the model
 * for a page by start and size, and the view receives the entities with the total count and pager.
 */
package com.valrovik.hongcangcouplet.module.notecase.contract;

import com.valrovik.hongcangcouplet.base.IBaseView;
import com.valrovik.hongcangcouplet.module.news.entity.PagerEntity;
import com.valrovik.hongcangcouplet.module.notecase.entity.WithDrawAccountManagerEntity;
import com.valrovik.hongcangcouplet.response.WithdrawAccountManagerResponse;

import io.reactivex.Observable;

import java.util.List;

public interface WithDrawAccountManagerContract {

    interface View extends IBaseView {
        void updateWithdrawAccountListByDatas(List<WithDrawAccountManagerEntity> mDatas, int total,
                                              PagerEntity pager);
    }

    interface Model {
        Observable<WithdrawAccountManagerResponse> getWithdrawAccountList(String s, int pageStart,
                                                                          int pageSize);
    }

    interface Presenter {
        /**
         * The model call takes no type, so any use of this value stays inside the presenter.
         */
        void initWithdrawAccountListInfo(int pageStart, int pageSize, int type);
    }
}
