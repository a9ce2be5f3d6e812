/*
 * Contract for the order-taking screen. The presenter asks for nearby senders by location alone.
 * The model adds a user id to the request. The view receives the resulting list.
 */
package com.valrovik.hongcangcouplet.module.confirmorder.contract;

import com.valrovik.hongcangcouplet.base.IBaseView;
import com.valrovik.hongcangcouplet.module.confirmorder.entity.NearBySenderEntity;
import com.valrovik.hongcangcouplet.response.NearBySenderResponce;

import io.reactivex.Observable;

import java.util.List;

/**
 * description: 接单 ，契约类
 */
public interface ReceiveOrderContract {
    interface View extends IBaseView {

        /**
         * Receives the sender list to render.
         */
        void updateViewByData(List<NearBySenderEntity> nearbySenderList);
    }

    interface Presenter {
        void getOrderNearBy( String location);
    }

    interface Model {
        /**
         * Emits the response that carries the nearby senders.
         */
        Observable<NearBySenderResponce> getOrderNearBy( String userId, String location);

    }
}
