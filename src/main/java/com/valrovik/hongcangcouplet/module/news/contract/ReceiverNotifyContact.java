/*
 * Defines the model, presenter and view roles for the receiver notification list: paged loading,
 * deleting by id, marking read, and loading an order whose result reaches the view as an
 * OrderBaseEntity. Model methods return observables and take a token. Presenter methods take only
 * page arguments or a single string, so the token has to come from the presenter side when it
 * calls the model.
 */
package com.valrovik.hongcangcouplet.module.news.contract;

import com.valrovik.hongcangcouplet.base.IBaseView;
import com.valrovik.hongcangcouplet.module.news.entity.NotificationEntity;
import com.valrovik.hongcangcouplet.module.news.entity.PagerEntity;
import com.valrovik.hongcangcouplet.module.senderorder.entity.OrderBaseEntity;
import com.valrovik.hongcangcouplet.net.http.BaseResponseErrorString;
import com.valrovik.hongcangcouplet.response.CreateOrderResponce;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface ReceiverNotifyContact {
    interface Model {
        /**
         * Returns the raw CreateOrderResponce; turning it into the OrderBaseEntity passed to
         * updateOrderBaseEntityByRequire is left to whoever subscribes.
         */
        Observable<CreateOrderResponce> getOrderById(String orderNo, int token);

        Observable<Map<String, Object>> getReceiverInfoList(String token, int page, int pageSize);

        Observable<Map<String, Object>> deleteReceiverNotifyInfoById(String token, String id);

        Observable<BaseResponseErrorString> readAccountNotifyInfoById(String token, String id);
    }

    interface Presenter {
        void initReceiverNotifyDataSource(int level, int currentPage, int perPage);

        void deleteReceiverNotificationById(String token);

        void readAccountNotificationById(String token);

        void getOrderDetailsInfo(String token);
    }

    interface View extends IBaseView {
        void updateUiByDataSource(List<NotificationEntity> data, int totalCount, PagerEntity pagerEntity);

        void updateReadFlagByDataSource();

        void updateOrderBaseEntityByRequire(OrderBaseEntity baseEntity);
    }

}
