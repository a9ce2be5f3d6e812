/*
 * Declares the three roles for the grab-order screen: the presenter loads a page of orders or
 * grabs one through the model, then pushes the results into the view. As the screen implements it,
 * refreshType 0 replaces the shown list and any other value appends a page.
 */
package com.valrovik.hongcangcouplet.module.graborder.contract;

import com.valrovik.hongcangcouplet.base.IBaseView;
import com.valrovik.hongcangcouplet.module.news.entity.PagerEntity;
import com.valrovik.hongcangcouplet.module.senderorder.entity.OrderBaseEntity;
import com.valrovik.hongcangcouplet.net.http.BaseResponseErrorString;
import com.valrovik.hongcangcouplet.response.GrabOrderResponce;

import io.reactivex.Observable;

import java.util.List;

public interface GrabOrderContract {

    interface View extends IBaseView {
        /**
         * pagerEntity carries the total count the view uses to decide whether more pages remain.
         */
        void updateUiByDataSource(List<OrderBaseEntity> dataSources,int refreshType, PagerEntity pagerEntity);
        /**
         * The position is the row index the grab was started from.
         */
        void updateViewByGrabSuccess(int positon);
    }
    interface Presenter {
        void initGrabOrderList(int currentPage,int perpage,int refreashType);
        void senderGrabOrder(String orderId, int positon);
    }

    interface Model {
        /**
         * Both calls take the access token the presenter supplies along with their own arguments.
         */
        Observable<GrabOrderResponce> getOrderGrabList(String token, int currentPage, int perpage);
        Observable<BaseResponseErrorString> senderGrabOrder(String token, String orderId);
    }
}
