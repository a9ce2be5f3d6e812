/*
 * Defines the model, presenter and view roles for the account notification list. The model returns
 * observables for listing, deleting and marking notices read, and the presenter drives those
 * calls. The view receives either a page of NotificationEntity items with a total count and pager
 * data, or a signal that a read flag changed.
 */
package com.valrovik.hongcangcouplet.module.news.contract;

import com.valrovik.hongcangcouplet.base.IBaseView;
import com.valrovik.hongcangcouplet.module.news.entity.NotificationEntity;
import com.valrovik.hongcangcouplet.module.news.entity.PagerEntity;
import com.valrovik.hongcangcouplet.net.http.BaseResponseErrorString;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface AccountNotifyContract {
    interface  Model{
        Observable<Map<String,Object>> getAccountNotifyInfoList(String token,int page,int pageSize);
        Observable<Map<String,Object>> deleteAccountNotifyInfoById(String token, String id);

        Observable<BaseResponseErrorString> readAccountNotifyInfoById(String token, String id);
    }

    interface Presenter {
        void initAccountNotifyData(int level,int currentPage,int perPage);

        void deleteAccountNotificationById(String toke);

        void readAccountNotificationById(String token);
    }

    interface View extends IBaseView {
        void updateUiByDataSource(List<NotificationEntity> data,int totalCount,PagerEntity pagerEntity);

        void updateReadFlagByDataSource();
    }

}
