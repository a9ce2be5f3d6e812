/*
 * Defines the promotion screen roles: the presenter exposes initPopularizeInfo with no arguments,
 * the model returns an Observable of PopularizeResponce for a key, and the view is given one
 * PopularizeEntity to show.
 */
package com.valrovik.hongcangcouplet.module.popularize.contract;

import com.valrovik.hongcangcouplet.base.IBaseView;
import com.valrovik.hongcangcouplet.module.popularize.eneity.PopularizeEntity;
import com.valrovik.hongcangcouplet.response.PopularizeResponce;

import io.reactivex.Observable;

/**
 * 功 能：我要推广契约类
 */

public interface PopularizeContract {
    interface View extends IBaseView {
        void updatePopularizeInfoByDatas(PopularizeEntity entity);
    }

    interface Model {
        Observable<PopularizeResponce> getPopularizeInfo(String key);
    }

    interface Presenter {
        void initPopularizeInfo();
    }
}
