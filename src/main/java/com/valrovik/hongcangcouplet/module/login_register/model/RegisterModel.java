/*
 * Issues the registration screen's two requests: the sign-up SMS code and the account creation
 * itself. Both methods put their arguments into a new string map and call IHttpApiSource through
 * CommonRetrofit. They compose the observable with mProvider.bindToLifecycle() and leave threads
 * and subscription to the presenter.
 */
package com.valrovik.hongcangcouplet.module.login_register.model;

import android.arch.lifecycle.Lifecycle;

import com.valrovik.hongcangcouplet.base.BaseModel;
import com.valrovik.hongcangcouplet.module.login_register.contract.RegisterContract;
import com.valrovik.hongcangcouplet.net.http.CommonRetrofit;
import com.valrovik.hongcangcouplet.net.service.IHttpApiSource;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * model
 */

public class RegisterModel extends BaseModel implements RegisterContract.Model {

    private static final String TAG = RegisterModel.class.getSimpleName();
    public RegisterModel(LifecycleProvider<Lifecycle.Event> mProvider) {
        super(mProvider);
    }

    @Override
    public Observable<Map<String, Object>> requestRegisterSmsCode(String phoneNum, String type) {
        // This request goes to the same requestSmsCode endpoint that login and reset use, with the
        // type argument as the only other field.
        Map<String, String> params = new HashMap<>();
            params.put("type", type);
            params.put("mobile", phoneNum);
            return CommonRetrofit.newInstance()
                    .createRetrofit()
                    .createHttpSource(IHttpApiSource.class).requestSmsCode(params).compose(mProvider.bindToLifecycle());
    }

    @Override
    public Observable<Map<String, Object>> registerAccount(String phoneNum, String verifyCode, String pwd) {
        // The arguments arrive in the order (phone, code, password), unlike forgetAndResetPwd's
        // (phone, password, code). Only the map keys reach the request, so swapping arguments at a
        // call site would send a password as the code.
        Map<String, String> params = new HashMap<>();
        params.put("telephone", phoneNum);
        params.put("password", pwd);
        params.put("verifycode", verifyCode);
        return CommonRetrofit.newInstance()
                .createRetrofit()
                .createHttpSource(IHttpApiSource.class).registerAccount(params).compose(mProvider.bindToLifecycle());
    }


}
