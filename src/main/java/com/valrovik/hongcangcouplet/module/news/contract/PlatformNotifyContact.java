/*
 * Defines the roles for the platform notification list, which supports only paged loading and
 * marking a notice read, with no delete call. The model returns observables, and the presenter
 * takes page arguments or a single string. The view receives a page of NotificationEntity items
 * with total count and pager data, or a read-flag update.
 */
package com.valrovik.hongcangcouplet.module.news.contract;

import com.valrovik.hongcangcouplet.base.IBaseView;
import com.valrovik.hongcangcouplet.module.news.entity.NotificationEntity;
import com.valrovik.hongcangcouplet.module.news.entity.PagerEntity;
import com.valrovik.hongcangcouplet.net.http.BaseResponseErrorString;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface PlatformNotifyContact {
    interface Model {
        Observable<Map<String, Object>> getPlatformNotify(String token, int page, int perPage);
        Observable<BaseResponseErrorString> readAccountNotifyInfoById(String token, String id);
    }

    interface Presenter {
        void getPlatFormDataSource(int level, int currentPage, int perPage);
        void readAccountNotificationById(String token);
    }

    interface View extends IBaseView {
        void updateUiByDataSource(List<NotificationEntity> data, int totalCount, PagerEntity pagerEntity);

        void updateReadFlagByDataSource();
    }

}
