/*
 * Supplies the login screen's three network calls: requesting an SMS code, logging in by password
 * and logging in by SMS code. Each method builds a new string map and calls the matching
 * IHttpApiSource method, obtained through CommonRetrofit. It binds the result to mProvider's
 * lifecycle and returns an observable that does nothing until the presenter schedules and
 * subscribes to it. No HTTP source is cached in this class.
 */
package com.valrovik.hongcangcouplet.module.login_register.model;

import android.arch.lifecycle.Lifecycle;

import com.valrovik.hongcangcouplet.base.BaseModel;
import com.valrovik.hongcangcouplet.module.login_register.contract.LoginContract;
import com.valrovik.hongcangcouplet.net.http.CommonRetrofit;
import com.valrovik.hongcangcouplet.net.service.IHttpApiSource;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * model
 */

public class LoginModel extends BaseModel implements LoginContract.Model {

    private static final String TAG = LoginModel.class.getSimpleName();
    public LoginModel(LifecycleProvider<Lifecycle.Event> mProvider) {
        super(mProvider);
    }
    @Override
    public Observable<Map<String, Object>> requestSmsCode(String phoneNum, String type) {
        Map<String, String> params = new HashMap<>();
            params.put("type", type);
            // The phone number goes under "mobile" here but under "telephone" in both login
            // requests.
            params.put("mobile", phoneNum);
            return CommonRetrofit.newInstance()
                    .createRetrofit()
                    .createHttpSource(IHttpApiSource.class).requestSmsCode(params).compose(mProvider.bindToLifecycle());
    }

    @Override
    public Observable<Map<String, Object>> loginByPwd(String phoneNum, String pwd) {
        Map<String, String> params = new HashMap<>();
        params.put("telephone", phoneNum);
        params.put("password", pwd);
        // The password is placed in the map exactly as given, with no trimming or transformation
        // in this layer.
        return CommonRetrofit.newInstance()
                .createRetrofit()
                .createHttpSource(IHttpApiSource.class).loginByPwd(params).compose(mProvider.bindToLifecycle());
    }

    @Override
    public Observable<Map<String, Object>> loginByVerifyCode(String phoneNum, String code) {
        Map<String, String> params = new HashMap<>();
        params.put("telephone", phoneNum);
        // Code login sends the same "verifycode" key that registration and password reset use, and
        // sends no password entry.
        params.put("verifycode", code);
        return CommonRetrofit.newInstance()
                .createRetrofit()
                .createHttpSource(IHttpApiSource.class).loginByVerifyCode(params).compose(mProvider.bindToLifecycle());
    }


}
