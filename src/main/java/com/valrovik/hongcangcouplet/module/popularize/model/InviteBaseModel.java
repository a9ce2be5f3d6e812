/*
 * Builds the two paged invite requests for the promotion module, one for invited users and one for
 * award entries. Each method creates the HTTP service and returns an Observable; nothing is sent
 * until the presenter subscribes to it.
 */
package com.valrovik.hongcangcouplet.module.popularize.model;

import android.arch.lifecycle.Lifecycle;

import com.valrovik.hongcangcouplet.base.BaseModel;
import com.valrovik.hongcangcouplet.module.popularize.contract.InviteBaseContract;
import com.valrovik.hongcangcouplet.net.http.CommonRetrofit;
import com.valrovik.hongcangcouplet.net.service.IHttpApiSource;
import com.valrovik.hongcangcouplet.response.InviteAwardResponce;
import com.valrovik.hongcangcouplet.response.InviteSuccessResponce;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.Observable;

public class InviteBaseModel extends BaseModel  implements InviteBaseContract.Model{
    private final String TAG = InviteBaseModel.class.getSimpleName();

    public InviteBaseModel(LifecycleProvider<Lifecycle.Event> mProvider) {
        super(mProvider);
    }

    @Override
    public Observable<InviteSuccessResponce> getInviteSuccessList(String access_token, int currentPage, int perpage) {
        // A new CommonRetrofit and service are made on every call, and token, page and page size
        // pass through unchanged. bindToLifecycle ends the stream once the provider's lifecycle
        // reaches its matching end event.
        return CommonRetrofit.newInstance().createRetrofit().createHttpSource(IHttpApiSource.class)
                .getBrokerageUser(access_token, currentPage, perpage)
                .compose(mProvider.<InviteSuccessResponce>bindToLifecycle());
    }

    @Override
    public Observable<InviteAwardResponce> getInviteAwardList(String access_token, int currentPage, int perpage) {
        // Same pattern, but served by getBrokerageIndex rather than getBrokerageUser.
        return CommonRetrofit.newInstance().createRetrofit().createHttpSource(IHttpApiSource.class)
        .getBrokerageIndex(access_token, currentPage, perpage).compose(mProvider.<InviteAwardResponce>bindToLifecycle());
    }
}
