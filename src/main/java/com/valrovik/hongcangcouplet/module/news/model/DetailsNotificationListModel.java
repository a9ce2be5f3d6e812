/*
 * Fetches notification type info for a token through the shared HTTP API source and returns it as
 * a NotifyTypeResponse observable bound to the lifecycle provider given to the constructor. No
 * parameters are built beyond the token. Nothing here subscribes, so the caller decides when the
 * stream runs, and bindToLifecycle ends it with the bound lifecycle.
 */
package com.valrovik.hongcangcouplet.module.news.model;

import android.arch.lifecycle.Lifecycle;

import com.valrovik.hongcangcouplet.base.BaseModel;
import com.valrovik.hongcangcouplet.module.news.contract.DetailNotificationListContract;
import com.valrovik.hongcangcouplet.net.http.CommonRetrofit;
import com.valrovik.hongcangcouplet.net.service.IHttpApiSource;
import com.valrovik.hongcangcouplet.response.NotifyTypeResponse;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.Observable;

public class DetailsNotificationListModel extends BaseModel implements DetailNotificationListContract.Model {
    private static final String TAG = DetailsNotificationListModel.class.getSimpleName();

    public DetailsNotificationListModel(LifecycleProvider<Lifecycle.Event> provider) {
        super(provider);
    }

    @Override
    public Observable<NotifyTypeResponse> getNotifyTypeInfo(String token) {
        return CommonRetrofit.newInstance().createRetrofit().createHttpSource(IHttpApiSource.class)
                .getNotifyTypeInfo(token)
                .compose(mProvider.bindToLifecycle());
    }
}
