/*
 * Defines the model, presenter and view roles for the mail notification list, which can also load
 * an order besides listing, deleting and marking notices read. The model returns observables,
 * while the presenter methods take only page arguments or a single string. The view receives a
 * page of NotificationEntity items with total count and pager data, a read-flag update, or an
 * OrderBaseEntity.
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

public interface MailNotifyContact {
    interface Model {
        Observable<Map<String, Object>> getMailInfoList(String token, int page, int pageSize);

        Observable<Map<String, Object>> deleteMailNotifyInfoById(String token, String id);

        Observable<BaseResponseErrorString> readAccountNotifyInfoById(String token, String id);

        /**
         * Takes the id as an int, while the presenter's getOrderDetailsInfo takes a String id, so
         * the presenter has to convert it before calling here.
         */
        Observable<CreateOrderResponce> getOrderById(String token, int id);
    }

    interface Presenter {
        void initMailNotifyDataSource(int level, int currentPage, int perPage);

        void deleteMailNotificationById(String id);

        void readAccountNotificationById(String id);

        void getOrderDetailsInfo(String id);
    }

    interface View extends IBaseView {
        void updateUiByDataSource(List<NotificationEntity> data, int totalCount, PagerEntity pagerEntity);

        void updateReadFlagByDataSource();

        void updateOrderBaseEntityByRequire(OrderBaseEntity orderBaseEntity);
    }

}
