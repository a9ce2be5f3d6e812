/*
 * Declares an MVP contract for a list of cancelled orders and for republishing one of them. The
 * Presenter forwards list filters and republish requests. The Model returns RxJava Observables
 * that take an access token first. The View receives either the page of orders or the single
 * republished order.
 */
package com.valrovik.hongcangcouplet.module.senderorder.contract;

import com.valrovik.hongcangcouplet.base.IBaseView;
import com.valrovik.hongcangcouplet.module.news.entity.PagerEntity;
import com.valrovik.hongcangcouplet.module.senderorder.entity.OrderBaseEntity;
import com.valrovik.hongcangcouplet.response.CreateOrderResponce;
import com.valrovik.hongcangcouplet.response.OrderCancelResponce;

import io.reactivex.Observable;

import java.util.List;

public interface OrderCancelContract {

    interface Presenter {

        void initSendOrderCancelData(int status, int pager_rows, int current_pager, String keyword, int order_direction);

        void republishSendOrderEntity(OrderBaseEntity orderEntity);
    }


    interface View extends IBaseView {

        void updateCancelOrderListData(List<OrderBaseEntity> orderList, int total_page, PagerEntity pager);

        void updateRepublishOrderEntity(OrderBaseEntity orderEntity);
    }


    interface Model {

        Observable<OrderCancelResponce> getSendOrderCancelList(String access_token,
                                                               int status,
                                                               int pager_rows,
                                                               String keyword,
                                                               int order_direction);

        /**
         * Takes the order id as an int, while OrderBaseEntity holds it as a String, and answers
         * with the same response type as OrderBaseContract.getOrderById.
         */
        Observable<CreateOrderResponce> republishOrder(String access_token,int id);
    }
}
