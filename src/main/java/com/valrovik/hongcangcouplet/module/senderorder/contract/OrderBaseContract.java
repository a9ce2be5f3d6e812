/*
 * Defines an MVP contract for a list of OrderBaseEntity orders. The Presenter receives list
 * filters and actions on a single order. The Model turns each call into an RxJava Observable that
 * takes an access token first. Results reach the View either as a page of orders or as one updated
 * order.
 */
package com.valrovik.hongcangcouplet.module.senderorder.contract;

import com.valrovik.hongcangcouplet.base.IBaseView;
import com.valrovik.hongcangcouplet.module.news.entity.PagerEntity;
import com.valrovik.hongcangcouplet.module.senderorder.entity.OrderBaseEntity;
import com.valrovik.hongcangcouplet.net.BaseResponseErrorList;
import com.valrovik.hongcangcouplet.net.http.BaseResponseErrorString;
import com.valrovik.hongcangcouplet.response.CreateOrderResponce;
import com.valrovik.hongcangcouplet.response.OrderBaseResponce;

import io.reactivex.Observable;

import java.util.List;

public interface OrderBaseContract {

    interface Presenter {

        /**
         * The status, pager_rows, keyword and order_direction arguments match the parameters of
         * Model.getOrderBaseList.
         */
        void initOrderBaseData(int status, int pager_rows, int current_pager, String keyword, int order_direction);

        void confirmDeliveryOrderBaseEntity(OrderBaseEntity orderBaseEntity);

        void startSendOrderBaseEntity(OrderBaseEntity orderBaseEntity);

        void getOrderDetailsInfo(OrderBaseEntity orderBaseEntity);

        void cancelOrderBaseEntity(OrderBaseEntity orderBaseEntity);

    }


    interface View extends IBaseView {

        void updateOrderBaseListData(List<OrderBaseEntity> orderList, int total_page, PagerEntity pager);

        /**
         * One callback serves both the start-send result and the confirm-delivery result, and each
         * passes back the affected order.
         */
        void updateStartSendOrDeliveryOrderBaseEntity(OrderBaseEntity orderEntity);

        void updateOrderBaseEntityByRequire(OrderBaseEntity orderEntity);

        void updateCancelOrderBaseEntity(OrderBaseEntity orderBaseEntity);

    }


    interface Model {

        /**
         * The Model takes ids as int, while OrderBaseEntity stores its id as a String, so callers
         * must convert the id before a request.
         */
        Observable<OrderBaseResponce> getOrderBaseList(String access_token,
                                                       int status,
                                                       int pager_rows,
                                                       String keyword,
                                                       int order_direction);

        Observable<BaseResponseErrorList> confirmOrderDelivery(String access_token,
                                                             int id);


        Observable<BaseResponseErrorString> startSendOrder(String access_token,
                                                         int id);

        /**
         * Cancelling also takes a free-text description and answers with the same response type as
         * the list call.
         */
        Observable<OrderBaseResponce> cancelOrderBase(String access_token,
                                               int id, String description);

        Observable<CreateOrderResponce> getOrderById(String access_token,
                                                      int id);
    }
}
