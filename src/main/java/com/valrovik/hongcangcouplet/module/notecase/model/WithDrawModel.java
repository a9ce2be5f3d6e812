/*
 * Builds the single withdrawal request. type and money go into a map, the token is passed
 * separately, and the service call is bound to the provider's lifecycle before it is returned
 * unsubscribed.
 */
package com.valrovik.hongcangcouplet.module.notecase.model;

import android.arch.lifecycle.Lifecycle;

import com.valrovik.hongcangcouplet.base.BaseModel;
import com.valrovik.hongcangcouplet.module.notecase.contract.WithDrawContract;
import com.valrovik.hongcangcouplet.net.http.BaseResponseErrorString;
import com.valrovik.hongcangcouplet.net.http.CommonRetrofit;
import com.valrovik.hongcangcouplet.net.service.IHttpApiSource;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * 提现的模型类
 */

public class WithDrawModel extends BaseModel implements WithDrawContract.Model {
    private final String TAG = WithDrawModel.class.getSimpleName();

    public WithDrawModel(LifecycleProvider<Lifecycle.Event> provider) {
        super(provider);
    }


    /**
     * 提现
     *
     * @param token
     * @param type
     * @param money
     * @return
     */
    @Override
    public Observable<BaseResponseErrorString> accountWithdrawDepositBase(String token, String type, String money) {
        // The response is typed as BaseResponseErrorString, so the caller reads the code and
        // message directly and does not convert a map first.
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("money", money);
        return CommonRetrofit.newInstance().createRetrofit().createHttpSource(IHttpApiSource.class)
                .transferPay(token, params).compose(mProvider.<BaseResponseErrorString>bindToLifecycle());
    }

}
