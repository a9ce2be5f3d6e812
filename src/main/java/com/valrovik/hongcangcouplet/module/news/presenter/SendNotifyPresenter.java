/*
 * Runs the notification screen's network calls through SendNotifyModel and hands the results back
 * to the SendNotifyContact view. Every public method gets the access token from shared preferences
 * via getToken, asks the model for an Observable, runs the request on the io scheduler and
 * delivers the result on the main thread to a BaseObserver tied to the view. A response code of
 * "0000" counts as success and goes to a view update method. Any other code becomes an error
 * string for the view, except in the read-flag call, which only logs it. The requests are
 * independent and need no call order beyond construction.
 */
package com.valrovik.hongcangcouplet.module.news.presenter;

import android.arch.lifecycle.Lifecycle;
import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.valrovik.hongcangcouplet.base.BasePresenter;
import com.valrovik.hongcangcouplet.module.login_register.entity.LoginUserEntity;
import com.valrovik.hongcangcouplet.module.news.contract.SendNotifyContact;
import com.valrovik.hongcangcouplet.module.news.model.SendNotifyModel;
import com.valrovik.hongcangcouplet.net.BaseResponseErrorList;
import com.valrovik.hongcangcouplet.net.http.BaseObserver;
import com.valrovik.hongcangcouplet.net.http.BaseResponseErrorString;
import com.valrovik.hongcangcouplet.response.CreateOrderResponce;
import com.valrovik.hongcangcouplet.response.PlatformResponseErrorList;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.wm.machine.baselibrary.utils.LogUtils;
import com.wm.machine.baselibrary.utils.SharedPreferencesUtils;
import com.wm.machine.baselibrary.utils.StringUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * 消息管理-网络交互 Presenter
 */
public class SendNotifyPresenter extends BasePresenter<SendNotifyContact.View> implements SendNotifyContact.Presenter {

    /**
     * Log tag for the request and response traces below.
     */
    private static final String TAG = SendNotifyPresenter.class.getSimpleName();

    /**
     * Set only when the view is itself a Context; getToken needs it to reach shared preferences.
     */
    private Context mContext;
    private SendNotifyModel model;
    /**
     * Holds the login record last read by getToken; each call overwrites it.
     */
    private LoginUserEntity entity;

    public SendNotifyPresenter(SendNotifyContact.View view, LifecycleProvider<Lifecycle.Event> provider) {
        super(view, provider);

        // Keeps the view as a Context when it is one, so getToken can later read shared
        // preferences through its application context.
        if (view instanceof Context) {
            this.mContext = (Context) mView;
        }

        // The model gets the lifecycle provider from BasePresenter, so its Observables can be
        // bound to the view's lifecycle.
        model = new SendNotifyModel(mProvider);
    }

    /**
     * 初始化发送通知数据源
     *
     * @param currentPage
     * @param perpage
     * @param refreshtype
     */
    @Override
    public void initSendNotifyDataSource(int currentPage, int perpage, final int refreshtype) {
        // The token is read again for each request, so a new login between calls is picked up.
        String token = getToken();
        Observable<Map<String, Object>> observable = model.getSendInfoList(token, currentPage, perpage);
        // The first subscribeOn, nearest the source, moves the network call onto the io scheduler.
        // The later subscribeOn(mainThread) only decides where subscription starts, so the
        // doOnSubscribe callback runs on the main thread. observeOn then delivers onNext and
        // onError on the main thread, where the view updates must happen.
        observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Map<String, Object>>(mView) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onNext(Map<String, Object> stringObject) {
                        Log.i(TAG, "stringObject:" + stringObject);
                        Gson gson = new Gson();
                        // The untyped map is written back to JSON and parsed again as
                        // PlatformResponseErrorList, so code, data, pager and errors can be read
                        // with typed getters.
                        String mResult = gson.toJson(stringObject);

                        // 返回成功的码处理
                        PlatformResponseErrorList response = new PlatformResponseErrorList();
                        response = gson.fromJson(mResult, response.getClass());
                        // Only "0000" counts as success. The page data and pager go to the view
                        // with refreshtype passed back unchanged, so the view knows whether this
                        // page replaces or extends its list.
                        if (response.getCode().equals("0000")) {
                            if (mView != null) {
                                Log.i(TAG, "-----:" + Arrays.toString(response.getData().toArray()));
                                mView.updateUiByDataSource(response.getData(), refreshtype,response.getPager());
                            }
                        } else {
                            // 暂时 只是提示显示错误Str
                            if (mView != null) {
                                // The message comes from the first error map only, and the loop
                                // keeps the last value it visits. For {"title": "empty"}, errorStr
                                // becomes "empty". Each value is cast to String.
                                Map map = response.getErrors().get(0);
                                String errorStr = null;
                                Log.i(TAG, map.toString());
                                for (Object value : map.values()) {
                                    errorStr = (String) value;
                                }

                                Log.i(TAG, "errorMsg:" + errorStr);
                                mView.showError(errorStr);
                            }
                        }
                    }

                    // Failures of the request itself, as opposed to a non-"0000" reply, are left
                    // to BaseObserver.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }

    /**
     * 根据ID删除 发送消息
     *
     * @param id
     */
    @Override
    public void deleteSendNotificationById(String id) {
        String token = getToken();
        Observable<Map<String, Object>> observable = model.deleteSendNotifyInfoById(token, id);
        observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Map<String, Object>>(mView) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onNext(Map<String, Object> stringObject) {
                        Log.i(TAG, "stringObject:" + stringObject);
                        Gson gson = new Gson();
                        String mResult = gson.toJson(stringObject);

                        // 返回成功的码处理
                        BaseResponseErrorList response = new BaseResponseErrorList();
                        // The delete reply goes through the same Gson round trip, but as
                        // BaseResponseErrorList; only its code and errors are read.
                        response = gson.fromJson(mResult, response.getClass());
                        if (response.getCode().equals("0000")) {
                            if (mView != null) {
                                // On success a fixed confirmation is shown; the view's list is not
                                // reloaded from here.
                                mView.showMessage("删除成功");
                            }
                        } else {
                            // 暂时 只是提示显示错误Str
                            if (mView != null) {
                                // Same first-error, last-value extraction as in the list request;
                                // here each element of getErrors() is cast to Map explicitly.
                                Map map = (Map) response.getErrors().get(0);
                                String errorStr = null;
                                Log.i(TAG, map.toString());
                                for (Object value : map.values()) {
                                    errorStr = (String) value;
                                }

                                Log.i(TAG, "errorMsg:" + errorStr);
                                mView.showError(errorStr);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }

    /**
     * 根据ID 读取 账户通知状态
     *
     * @param id
     */
    @Override
    public void readAccountNotificationById(final String id) {
        // The model already returns a typed BaseResponseErrorString here, so no Gson round trip is
        // done.
        Observable<BaseResponseErrorString> observable = model.readAccountNotifyInfoById(getToken(), id);
        observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponseErrorString>(mView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onNext(BaseResponseErrorString baseResponseErrorString) {
                        Log.i(TAG, "baseResponseErrorString:" + baseResponseErrorString);

                        baseResponseErrorString.getMessage();
                        // On success the view updates its own read flag. On failure the message is
                        // only logged, and only when it is non-empty; nothing reaches the view.
                        if (baseResponseErrorString.getCode().equals("0000")) {
                            if (mView != null) {
                                mView.updateReadFlagByDataSource();
                            }
                        } else {
                            if (mView != null) {
                                String errorStr = baseResponseErrorString.getMessage();
                                if (StringUtils.isNotEmpty(errorStr)) {
                                    LogUtils.e(errorStr);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }

    /**
     * 根据id 获取订单明细信息
     *
     * @param orderId
     */
    @Override
    public void getOrderDetailsInfo(String orderId) {

        // orderId must be a decimal integer string. Integer.valueOf throws NumberFormatException
        // for anything else, such as "12a", before any request is made.
        Observable<CreateOrderResponce> observable = model.getOrderById(getToken(), Integer.valueOf(orderId));
        observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CreateOrderResponce>(mView) {
                    @Override
                    public void onNext(CreateOrderResponce baseResponse) {

                        // On success the order entity from getData() goes to the view. Otherwise
                        // the server's message is shown and logged.
                        if (baseResponse.getCode().equals("0000")) {
                            if (mView != null) {
                                mView.updateOrderBaseEntityByRequire(baseResponse.getData());
                            }
                        } else {
                            // 暂时 只是提示显示错误Str
                            if (mView != null) {
                                String errorStr = baseResponse.getMessage();
                                if (mView != null) {
                                    mView.showError(errorStr);
                                }
                                Log.i(TAG, "errorMsg:" + errorStr);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });

    }


    /**
     * 获取到sp 文件Token 属性值
     *
     * @return
     */
    private String getToken() {
        // Reads the LoginUserEntity stored under "loginUserSpName" through the application
        // context, then calls getAccess_token on it. A login record must therefore have been saved
        // before any request.
        entity = (LoginUserEntity) SharedPreferencesUtils.getObject(mContext.getApplicationContext(), "loginUserSpName");
        String token = entity.getAccess_token();
        return token;
    }

}
