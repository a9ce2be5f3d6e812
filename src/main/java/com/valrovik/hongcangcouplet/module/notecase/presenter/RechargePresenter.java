/*
 * Drives the top-up screen for two payment channels. Each call loads the saved login token, asks
 * RechargeModel for the payment info, subscribes on the IO scheduler and delivers the result to
 * the view on the main thread. The Alipay map is parsed through Gson into BaseResponseErrorString
 * and its data is passed on as a string. The WeChat response arrives typed as RechargeResponce and
 * its data goes to setWXPayInfo. For codes other than "0000", the server message is shown only if
 * it has text.
 */
package com.valrovik.hongcangcouplet.module.notecase.presenter;

import android.arch.lifecycle.Lifecycle;
import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.valrovik.hongcangcouplet.base.BasePresenter;
import com.valrovik.hongcangcouplet.module.login_register.entity.LoginUserEntity;
import com.valrovik.hongcangcouplet.module.notecase.contract.RechargeContract;
import com.valrovik.hongcangcouplet.module.notecase.model.RechargeModel;
import com.valrovik.hongcangcouplet.net.http.BaseObserver;
import com.valrovik.hongcangcouplet.net.http.BaseResponseErrorString;
import com.valrovik.hongcangcouplet.response.RechargeResponce;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.wm.machine.baselibrary.utils.SharedPreferencesUtils;
import com.wm.machine.baselibrary.utils.StringUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * 充值的RechargePresenter
 */

public class RechargePresenter extends BasePresenter<RechargeContract.View> implements RechargeContract.Presenter {
    private final String TAG = RechargePresenter.class.getSimpleName();
    /**
     * Built with the presenter's lifecycle provider, so both payment requests are bound to the
     * same lifecycle as this presenter.
     */
    private RechargeModel rechargeModel = null;
    //上下文
    private Context mContext;
    //登录后存储的用户信息实体类
    private LoginUserEntity entity;

    public RechargePresenter(RechargeContract.View view, LifecycleProvider<Lifecycle.Event> provider) {
        super(view, provider);
        rechargeModel = new RechargeModel(mProvider);
        // Only a view that is a Context sets mContext. Both request methods need it to reach
        // shared preferences.
        if (view instanceof Context) {
            mContext = (Context) view;
        }
    }

    /**
     * 获取支付宝支付的信息
     *
     * @param type
     * @param money
     */
    @Override
    public void initGetAliPayInfo(String type, String money) {
        // The stored user is read again on each call, and its access token goes with the payment
        // request.
        entity = (LoginUserEntity) SharedPreferencesUtils.getObject(mContext.getApplicationContext(), "loginUserSpName");
        Observable<Map<String, Object>> observable = rechargeModel.getUserAliPayInfo(entity.getAccess_token(), type, money);
        observable
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Map<String, Object>>(mView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onNext(Map<String, Object> stringObjectMap) {
                        Log.i(TAG, stringObjectMap.toString());
                        Gson gson = new Gson();
                        // The untyped map is written to JSON and read back as
                        // BaseResponseErrorString so that code, message and data can be read by
                        // name. The data field is later cast to String, so it must hold the
                        // payment info as a string or the cast throws.
                        String s = gson.toJson(stringObjectMap);
                        BaseResponseErrorString mResponse = new BaseResponseErrorString();
                        //对load进行json解析
                        BaseResponseErrorString result = gson.fromJson(s, mResponse.getClass());
                        // A null parse result skips both branches, so the view receives neither
                        // data nor an error.
                        if (result != null) {
                            if (result.getCode().equals("0000")) {
                                if (mView != null) {
                                    mView.setAliPayInfo((String) result.getData());
                                }
                            } else {
                                if (mView != null) {
                                    String errorStr = result.getMessage();
                                    // Blank messages are dropped, so a failed response with no
                                    // text gives the view nothing to show.
                                    if (StringUtils.isNotEmpty(errorStr)) {
                                        mView.showError(errorStr);
                                        Log.i(TAG, "errorMsg:" + errorStr);
                                    }
                                }
                            }
                        }

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 获取微信支付的信息
     *
     * @param type
     * @param money
     */
    @Override
    public void initGetWXPayInfo(String type, String money) {
        entity = (LoginUserEntity) SharedPreferencesUtils.getObject(mContext.getApplicationContext(), "loginUserSpName");
        // Unlike the Alipay path, this response arrives already typed, so no Gson conversion is
        // needed before reading its fields.
        Observable<RechargeResponce> observable = rechargeModel.getUserWXPayInfo(entity.getAccess_token(), type, money);
        observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RechargeResponce>(mView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onNext(RechargeResponce rechargeResponce) {
                        Log.i(TAG, rechargeResponce.toString());
                        if (rechargeResponce != null) {
                            // On "0000" the typed data object is passed unchanged to setWXPayInfo.
                            // Otherwise only a non-empty message reaches showError.
                            if (rechargeResponce.getCode().equals("0000")) {
                                if (mView != null) {
                                    mView.setWXPayInfo(rechargeResponce.getData());
                                }
                            } else {
                                if (mView != null) {
                                    String errorStr = rechargeResponce.getMessage();
                                    if (StringUtils.isNotEmpty(errorStr)) {
                                        mView.showError(errorStr);
                                        Log.i(TAG, "errorMsg:" + errorStr);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors and completion are handled by BaseObserver, which was given
                        // mView. These overrides only call super.
                        super.onError(e);
                    }
                });

    }
};
