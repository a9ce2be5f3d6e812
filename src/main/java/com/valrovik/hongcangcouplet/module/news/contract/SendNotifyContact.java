/*
 * Defines the model, presenter and view roles for the sender notification list: paged loading,
 * deleting by id, marking read, and loading an order whose result reaches the view as an
 * OrderBaseEntity. Model methods return observables and take a token. Presenter methods take only
 * page arguments or one string, so the token has to be obtained on the presenter side.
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

public interface SendNotifyContact {
    interface Model {
        /**
         * Returns the raw CreateOrderResponce; the conversion to the OrderBaseEntity handed to
         * updateOrderBaseEntityByRequire happens in the subscriber, not in the model.
         */
        Observable<CreateOrderResponce> getOrderById(String orderNo, int token);

        Observable<Map<String, Object>> getSendInfoList(String token, int page, int pageSize);

        Observable<Map<String, Object>> deleteSendNotifyInfoById(String token, String id);

        Observable<BaseResponseErrorString> readAccountNotifyInfoById(String token, String id);
    }

    interface Presenter {
        void initSendNotifyDataSource(int level, int currentPage, int perPage);

        void deleteSendNotificationById(String token);

        void readAccountNotificationById(String token);

        void getOrderDetailsInfo(String token);
    }

    interface View extends IBaseView {
        void updateUiByDataSource(List<NotificationEntity> data, int totalCount, PagerEntity pagerEntity);

        void updateReadFlagByDataSource();

        void updateOrderBaseEntityByRequire(OrderBaseEntity baseEntity);
    }

}
