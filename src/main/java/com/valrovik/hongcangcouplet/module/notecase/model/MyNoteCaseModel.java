/*
 * Builds the wallet screen's two requests, the balance and a page of transactions. Each method
 * creates a service through CommonRetrofit, calls one endpoint and binds the Observable to the
 * lifecycle provider held by BaseModel. Nothing is subscribed here: MyNoteCasePresenter picks the
 * threads and subscribes.
 */
package com.valrovik.hongcangcouplet.module.notecase.model;

import android.arch.lifecycle.Lifecycle;

import com.valrovik.hongcangcouplet.base.BaseModel;
import com.valrovik.hongcangcouplet.module.notecase.contract.MyNotecaseContract;
import com.valrovik.hongcangcouplet.net.http.CommonRetrofit;
import com.valrovik.hongcangcouplet.net.service.IHttpApiSource;
import com.valrovik.hongcangcouplet.response.WalletDetailResponce;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的钱夹的model
 */

public class MyNoteCaseModel extends BaseModel implements MyNotecaseContract.Model {
    public MyNoteCaseModel(LifecycleProvider<Lifecycle.Event> provider) {
        super(provider);
    }


    /**
     * 获取用户钱包
     *
     * @param access_token
     * @return
     */
    @Override
    public Observable<Map<String, Object>> getUserWalletInfo(String access_token) {
        // The balance comes back as an untyped map, and the presenter parses it into a typed
        // response itself. The token is passed as its own argument here.
        return CommonRetrofit.newInstance().createRetrofit().createHttpSource(IHttpApiSource.class)
                .getUserWallet(access_token).compose(mProvider.<Map<String, Object>>bindToLifecycle());
    }

    /**
     * 获取钱包细节
     *
     * @param access_token
     * @return
     */
    @Override
    public Observable<WalletDetailResponce> getWalletDetail(String access_token, int page, int perpage) {
        // Paging values are sent as strings in one map, with the token inside the same map. For
        // example page 2 and perpage 10 give {token, page="2", perpage="10"}.
        HashMap<String, String> params = new HashMap<>();
        params.put("token", access_token);
        params.put("page", String.valueOf(page));
        params.put("perpage", String.valueOf(perpage));
        return CommonRetrofit.newInstance().createRetrofit().createHttpSource(IHttpApiSource.class).
                getWalletDetail(params).compose(mProvider.<WalletDetailResponce>bindToLifecycle());
    }


}
