/*
 * Fetches the promotion summary for one access token and returns an Observable for the presenter
 * to subscribe to; it follows the same pattern as InviteBaseModel but without paging.
 */
package com.valrovik.hongcangcouplet.module.popularize.model;

import android.arch.lifecycle.Lifecycle;

import com.valrovik.hongcangcouplet.base.BaseModel;
import com.valrovik.hongcangcouplet.module.popularize.contract.PopularizeContract;
import com.valrovik.hongcangcouplet.net.http.CommonRetrofit;
import com.valrovik.hongcangcouplet.net.service.IHttpApiSource;
import com.valrovik.hongcangcouplet.response.PopularizeResponce;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.Observable;

public class PopularizeModel extends BaseModel implements PopularizeContract.Model{
    private final String TAG= PopularizeModel.class.getSimpleName();

    public PopularizeModel(LifecycleProvider<Lifecycle.Event> mProvider) {
        super(mProvider);
    }

    @Override
    public Observable<PopularizeResponce> getPopularizeInfo(String access_token) {
        // The token goes unchanged to getBrokerageInfo, and the stream is bound to the provider
        // given to the constructor, so it stops once that lifecycle ends.
        return CommonRetrofit.newInstance().createRetrofit().createHttpSource(IHttpApiSource.class)
                .getBrokerageInfo(access_token)
                .compose(mProvider.<PopularizeResponce>bindToLifecycle());
    }
}
