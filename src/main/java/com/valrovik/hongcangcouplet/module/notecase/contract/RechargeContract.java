/*
 * Sets out the recharge flow. The presenter takes an amount and a trade type and asks the model
 * for Alipay or WeChat Pay order data. The view receives a plain string for Alipay or a
 * RechargeEntity for WeChat.
 */
package com.valrovik.hongcangcouplet.module.notecase.contract;

import com.valrovik.hongcangcouplet.base.IBaseView;
import com.valrovik.hongcangcouplet.module.notecase.entity.RechargeEntity;
import com.valrovik.hongcangcouplet.response.RechargeResponce;

import io.reactivex.Observable;

import java.util.Map;

public interface RechargeContract {
    interface View extends IBaseView {
        void setAliPayInfo(String s);
        void setWXPayInfo(RechargeEntity mEntity);
    }

    interface Model {
        Observable<Map<String, Object>> getUserAliPayInfo(String s, String money, String tradeType);

        Observable<RechargeResponce> getUserWXPayInfo(String s, String money, String tradeType);
    }

    interface Presenter {
        void initGetAliPayInfo(String money, String tradeType);
        void initGetWXPayInfo(String money, String tradeType);
    }
}
