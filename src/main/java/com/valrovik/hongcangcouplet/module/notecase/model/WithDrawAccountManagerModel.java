package com.valrovik.hongcangcouplet.module.notecase.model;

import android.arch.lifecycle.Lifecycle;

import com.valrovik.hongcangcouplet.base.BaseModel;
import com.valrovik.hongcangcouplet.module.notecase.contract.WithDrawAccountManagerContract;
import com.valrovik.hongcangcouplet.net.http.CommonRetrofit;
import com.valrovik.hongcangcouplet.net.service.IHttpApiSource;
import com.valrovik.hongcangcouplet.response.WithdrawAccountManagerResponse;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户提现账户列表
 */
public class WithDrawAccountManagerModel extends BaseModel implements WithDrawAccountManagerContract.Model {

    public WithDrawAccountManagerModel(LifecycleProvider<Lifecycle.Event> provider) {
        super(provider);
    }

    @Override
    public Observable<WithdrawAccountManagerResponse> getWithdrawAccountList(String token, int pageStart, int pageSize) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("page", String.valueOf(pageStart));
        params.put("perpage", String.valueOf(pageSize));
        return CommonRetrofit.newInstance().createRetrofit().createHttpSource(IHttpApiSource.class)
                .getUserAccountList(params).compose(mProvider.<WithdrawAccountManagerResponse>bindToLifecycle());
    }
}
