/*
 * Builds the request parameters for the forgot-password screen and turns them into lifecycle-bound
 * observables from IHttpApiSource. Each method fills a new string map, gets the HTTP source
 * through CommonRetrofit, calls one endpoint and composes it with mProvider.bindToLifecycle().
 * Threading and subscribing are left to the presenter.
 */
package com.valrovik.hongcangcouplet.module.login_register.model;

import android.arch.lifecycle.Lifecycle;

import com.valrovik.hongcangcouplet.base.BaseModel;
import com.valrovik.hongcangcouplet.module.login_register.contract.ForgetPwdContract;
import com.valrovik.hongcangcouplet.net.http.CommonRetrofit;
import com.valrovik.hongcangcouplet.net.service.IHttpApiSource;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * model
 */

public class ForgetPwdModel extends BaseModel implements ForgetPwdContract.Model {

    private static final String TAG = ForgetPwdModel.class.getSimpleName();
    public ForgetPwdModel(LifecycleProvider<Lifecycle.Event> mProvider) {
        super(mProvider);
    }
    @Override
    public Observable<Map<String, Object>> requestSmsCode(String phoneNum, String type) {
        Map<String, String> params = new HashMap<>();
            // The SMS request sends the phone number under "mobile", while the reset request below
            // sends it under "telephone".
            params.put("type", type);
            params.put("mobile", phoneNum);
            return CommonRetrofit.newInstance()
                    .createRetrofit()
                    .createHttpSource(IHttpApiSource.class).requestSmsCode(params).compose(mProvider.bindToLifecycle());
    }

    @Override
    public Observable<Map<String, Object>> forgetAndResetPwd(String phoneNum, String passwd, String verificode) {
        Map<String, String> params = new HashMap<>();
        params.put("telephone", phoneNum);
        params.put("password", passwd);
        params.put("verifycode", verificode);
        // Nothing is sent until something subscribes, and bindToLifecycle ends the stream when the
        // provider's lifecycle reaches the matching end event.
        return CommonRetrofit.newInstance()
                .createRetrofit()
                .createHttpSource(IHttpApiSource.class).forgetAndResetPwd(params).compose(mProvider.bindToLifecycle());
    }
}
