/*
 * Builds the two top-up requests, one per payment channel. Both send the same type/money map, with
 * the token passed separately, and return a lifecycle-bound Observable that RechargePresenter
 * subscribes to.
 */
package com.valrovik.hongcangcouplet.module.notecase.model;

import android.arch.lifecycle.Lifecycle;

import com.valrovik.hongcangcouplet.base.BaseModel;
import com.valrovik.hongcangcouplet.module.notecase.contract.RechargeContract;
import com.valrovik.hongcangcouplet.net.http.CommonRetrofit;
import com.valrovik.hongcangcouplet.net.service.IHttpApiSource;
import com.valrovik.hongcangcouplet.response.RechargeResponce;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * 充值的模型类
 */

public class RechargeModel extends BaseModel implements RechargeContract.Model {
    private final String TAG = RechargeModel.class.getSimpleName();

    public RechargeModel(LifecycleProvider<Lifecycle.Event> provider) {
        super(provider);
    }


    /**
     * 支付宝支付
     *
     * @param token
     * @param type
     * @param money
     * @return
     */
    @Override
    public Observable<Map<String, Object>> getUserAliPayInfo(String token, String type, String money) {
        // type and money are put into the map unchanged as strings. They are not checked or
        // formatted here, so the caller must supply the amount text the server expects.
        HashMap<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("money", money);
        // The Alipay result is an untyped map, while the WeChat result below is typed as
        // RechargeResponce. RechargePresenter therefore reads the two in different ways.
        return CommonRetrofit.newInstance().createRetrofit().createHttpSource(IHttpApiSource.class)
                .rechargeAliPay(token, params).compose(mProvider.<Map<String, Object>>bindToLifecycle());
    }


    /**
     * 微信支付
     *
     * @param token
     * @param type
     * @param money
     * @return
     */
    @Override
    public Observable<RechargeResponce> getUserWXPayInfo(String token, String type, String money) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("money", money);
        return CommonRetrofit.newInstance().createRetrofit().createHttpSource(IHttpApiSource.class)
                .rechargeWXPay(token, params).compose(mProvider.<RechargeResponce>bindToLifecycle());
    }
}
