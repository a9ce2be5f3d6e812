/*
 * Network side of the sender and receiver address lists: paged fetches and deletes by id for each
 * kind. Every method builds a service through CommonRetrofit, fills a string map with the token
 * and its own arguments, and calls one IHttpApiSource endpoint. Each returned Observable is bound
 * to the lifecycle through mProvider, inherited from BaseModel, and no request runs until a caller
 * subscribes.
 */
package com.valrovik.hongcangcouplet.module.addressmanager.addressrecord.model;

import android.arch.lifecycle.Lifecycle;

import com.valrovik.hongcangcouplet.base.BaseModel;
import com.valrovik.hongcangcouplet.module.addressmanager.addressrecord.contract.AddressRecordContract;
import com.valrovik.hongcangcouplet.net.BaseResponseErrorList;
import com.valrovik.hongcangcouplet.net.http.BaseResponseErrorString;
import com.valrovik.hongcangcouplet.net.http.CommonRetrofit;
import com.valrovik.hongcangcouplet.net.service.IHttpApiSource;
import com.valrovik.hongcangcouplet.response.SenderAndReceiverInfoResponce;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * 寄件人/收件人地址列表与删除
 */
public class AddressRecordModel extends BaseModel implements AddressRecordContract.IModel {

    /**
     * The provider goes to BaseModel and is read back through mProvider in each request.
     */
    public AddressRecordModel(LifecycleProvider<Lifecycle.Event> provider) {
        super(provider);
    }

    @Override
    public Observable<SenderAndReceiverInfoResponce> getSenderAddressInfoList(String token, int currentPage, int perpage) {
        // A fresh CommonRetrofit instance is requested on each call; nothing is cached in this
        // model.
        return CommonRetrofit.newInstance().createRetrofit()
                .createHttpSource(IHttpApiSource.class)
                .getSenderList(pageParams(token, currentPage, perpage))
                .compose(mProvider.<SenderAndReceiverInfoResponce>bindToLifecycle());
    }

    @Override
    public Observable<BaseResponseErrorString> deleteSenderAddressInfoById(String token, String id) {
        return CommonRetrofit.newInstance().createRetrofit()
                .createHttpSource(IHttpApiSource.class)
                .deleteSender(idParams(token, id))
                .compose(mProvider.<BaseResponseErrorString>bindToLifecycle());
    }

    @Override
    public Observable<SenderAndReceiverInfoResponce> getReceiverAddressInfoList(String token, int currentPage, int perpage) {
        return CommonRetrofit.newInstance().createRetrofit()
                .createHttpSource(IHttpApiSource.class)
                .getReceiverInfoList(pageParams(token, currentPage, perpage))
                .compose(mProvider.<SenderAndReceiverInfoResponce>bindToLifecycle());
    }

    /**
     * Unlike the sender delete, this one replies with BaseResponseErrorList, so callers handle the
     * two deletes differently.
     */
    @Override
    public Observable<BaseResponseErrorList> deleteReceiverAddressInfoById(String token, String id) {
        return CommonRetrofit.newInstance().createRetrofit()
                .createHttpSource(IHttpApiSource.class)
                .deleteReceiver(idParams(token, id))
                .compose(mProvider.<BaseResponseErrorList>bindToLifecycle());
    }

    /**
     * Page numbers become decimal strings, for example token "t", page 2, perpage 10 gives
     * {token=t, page=2, perpage=10}.
     */
    private Map<String, String> pageParams(String token, int currentPage, int perpage) {
        Map<String, String> params = new HashMap<>();
        // HashMap accepts a null value, so a null token is sent on to the endpoint instead of
        // failing here.
        params.put("token", token);
        params.put("page", String.valueOf(currentPage));
        params.put("perpage", String.valueOf(perpage));
        return params;
    }

    /**
     * The id is passed through unchanged as a string; no emptiness check is made.
     */
    private Map<String, String> idParams(String token, String id) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("id", id);
        return params;
    }
}
