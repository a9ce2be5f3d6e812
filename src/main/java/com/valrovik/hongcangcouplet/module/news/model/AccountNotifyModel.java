/*
 * Builds the HTTP requests behind the account notification screen and returns observables tied to
 * the lifecycle provider given to the constructor. Each method assembles a string map of
 * parameters and obtains the API through CommonRetrofit. It then composes the result with
 * mProvider.bindToLifecycle(), so a subscription made by the caller ends with the bound lifecycle.
 * The methods share no state beyond that provider.
 */
package com.valrovik.hongcangcouplet.module.news.model;

import android.arch.lifecycle.Lifecycle;

import com.valrovik.hongcangcouplet.base.BaseModel;
import com.valrovik.hongcangcouplet.module.news.contract.AccountNotifyContract;
import com.valrovik.hongcangcouplet.net.http.BaseResponseErrorString;
import com.valrovik.hongcangcouplet.net.http.CommonRetrofit;
import com.valrovik.hongcangcouplet.net.service.IHttpApiSource;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class AccountNotifyModel extends BaseModel implements AccountNotifyContract.Model {
    private static final String TAG = AccountNotifyModel.class.getSimpleName();

    public AccountNotifyModel(LifecycleProvider<Lifecycle.Event> provider) {
        super(provider);
    }

    @Override
    public Observable<Map<String, Object>> getAccountNotifyInfoList(String token, int currentPage, int perpage) {
        // Every value is sent as a string: page 2 with perpage 10 goes out as "2" and "10". The
        // type key is fixed to "account" here, unlike PlatformNotifyModel, which sends no type key
        // at all.
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("type", "account");
        map.put("page", String.valueOf(currentPage));
        map.put("perpage", String.valueOf(perpage));
        return CommonRetrofit.newInstance()
                .createRetrofit()
                .createHttpSource(IHttpApiSource.class)
                .getUserNotify(map)
                .compose(mProvider.bindToLifecycle());
    }

    @Override
    public Observable<Map<String, Object>> deleteAccountNotifyInfoById(String token, String id) {
        Map<String,String> pamames = new HashMap<>();
        pamames.put("token",token);
        pamames.put("id",id);
        return CommonRetrofit.newInstance().createRetrofit()
                .createHttpSource(IHttpApiSource.class)
                .delNotify(pamames)
                .compose(mProvider.bindToLifecycle());
    }

    @Override
    public Observable<BaseResponseErrorString> readAccountNotifyInfoById(String token, String id) {
        // Unlike the list and delete calls, the token is not put in the map but passed to
        // readNotifyInfo as its own argument; only the id goes in params.
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        return CommonRetrofit.newInstance().createRetrofit().createHttpSource(IHttpApiSource.class)
                .readNotifyInfo(token, params)
                .compose(mProvider.bindToLifecycle());
    }
}
