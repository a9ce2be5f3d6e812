/*
 * Defines the roles for fetching notification type info: the model returns a NotifyTypeResponse
 * observable for a token, the presenter asks for type totals, and the view receives the resulting
 * NotifyTyprEntity list.
 */
package com.valrovik.hongcangcouplet.module.news.contract;

import com.valrovik.hongcangcouplet.base.IBaseView;
import com.valrovik.hongcangcouplet.module.homepage.main.entity.NotifyTyprEntity;
import com.valrovik.hongcangcouplet.response.NotifyTypeResponse;

import io.reactivex.Observable;

import java.util.List;

public interface DetailNotificationListContract {
    interface Model{
        Observable<NotifyTypeResponse> getNotifyTypeInfo(String token);
    }

    interface Presenter {
        void getNotifyTypeTotalCount();
    }

    interface View extends IBaseView {
     void updateNotifyTypeInfo(List<NotifyTyprEntity> notifyTyprEntities);
    }

}
