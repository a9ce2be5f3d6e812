/*
 * Supplies the observables for the platform notification screen: a paged list request and a
 * mark-as-read request. Each is built through CommonRetrofit and composed with the lifecycle
 * binding from the constructor's provider, so a caller's subscription ends with that lifecycle.
 */
package com.valrovik.hongcangcouplet.module.news.model;

import android.arch.lifecycle.Lifecycle;

import com.valrovik.hongcangcouplet.base.BaseModel;
import com.valrovik.hongcangcouplet.module.news.contract.PlatformNotifyContact;
import com.valrovik.hongcangcouplet.net.http.BaseResponseErrorString;
import com.valrovik.hongcangcouplet.net.http.CommonRetrofit;
import com.valrovik.hongcangcouplet.net.service.IHttpApiSource;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class PlatformNotifyModel extends BaseModel implements PlatformNotifyContact.Model {
    private static final String TAG = PlatformNotifyModel.class.getSimpleName();

    public PlatformNotifyModel(LifecycleProvider<Lifecycle.Event> provider) {
        super(provider);
    }

    @Override
    public Observable<Map<String, Object>> getPlatformNotify(String token, int currentPage, int perPage) {
        // Sends token, page and perpage as strings to getPlatFormNotifys with no type key; for
        // example, currentPage 1 and perPage 20 go out as "1" and "20".
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("page", String.valueOf(currentPage));
        map.put("perpage", String.valueOf(perPage));
        return CommonRetrofit.newInstance().createRetrofit().createHttpSource(IHttpApiSource.class).getPlatFormNotifys(map)
                .compose(mProvider.bindToLifecycle());
    }
    @Override
    public Observable<BaseResponseErrorString> readAccountNotifyInfoById(String token, String id) {
        // Same shape as the account read call: only the id goes in the map, and the token travels
        // as a separate argument to readNotifyInfo.
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        return CommonRetrofit.newInstance().createRetrofit().createHttpSource(IHttpApiSource.class)
                .readNotifyInfo(token, params)
                .compose(mProvider.bindToLifecycle());
    }
}
