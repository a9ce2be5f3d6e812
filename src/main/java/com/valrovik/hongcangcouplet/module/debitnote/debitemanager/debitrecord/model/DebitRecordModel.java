/*
 * Builds the request for one page of invoicing records and returns it as an Observable tied to the
 * screen's lifecycle; the presenter subscribes to it and picks the threads.
 */
package com.valrovik.hongcangcouplet.module.debitnote.debitemanager.debitrecord.model;

import android.arch.lifecycle.Lifecycle;

import com.valrovik.hongcangcouplet.base.BaseModel;
import com.valrovik.hongcangcouplet.module.debitnote.debitemanager.debitrecord.contract.DebitRecordContract;
import com.valrovik.hongcangcouplet.net.http.CommonRetrofit;
import com.valrovik.hongcangcouplet.net.service.IHttpApiSource;
import com.valrovik.hongcangcouplet.response.DebitRecordResponce;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.Observable;

import java.util.HashMap;

/**
 * Desc   : debit记录的model层
 */
public class DebitRecordModel extends BaseModel implements DebitRecordContract.Model {

    public DebitRecordModel(LifecycleProvider<Lifecycle.Event> provider) {
        super(provider);
    }

    @Override
    public Observable<DebitRecordResponce> getInvoicedList(String token, int currentPage, int perpage) {
        // All three values go to the API as strings in one map, so the page number and page size
        // are converted with String.valueOf; for example page 2 of size 10 sends page="2" and
        // perpage="10".
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("page", String.valueOf(currentPage));
        params.put("perpage", String.valueOf(perpage));
        // compose(bindToLifecycle()) ties the request to the provider passed to the constructor,
        // so RxLifecycle ends it at the matching lifecycle event.
        return CommonRetrofit.newInstance().createRetrofit().createHttpSource(IHttpApiSource.class)
                .getInvoicedList(params)
                .compose(mProvider.bindToLifecycle());
    }
}
