/*
 * Loads, deletes and marks as read the account notifications for a view, and reports each result
 * back to that view. Every request method first reads the saved login record through getToken to
 * get the access token, then asks AccountNotifyModel for an Observable. It subscribes with a
 * BaseObserver whose onNext checks the response code. The list and delete calls receive a loose
 * Map, which is turned back into JSON and parsed into a typed response before the code is read.
 * The read call gets a typed response directly.
 */
package com.valrovik.hongcangcouplet.module.news.presenter;

import android.arch.lifecycle.Lifecycle;
import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.valrovik.hongcangcouplet.base.BasePresenter;
import com.valrovik.hongcangcouplet.module.login_register.entity.LoginUserEntity;
import com.valrovik.hongcangcouplet.module.news.contract.AccountNotifyContract;
import com.valrovik.hongcangcouplet.module.news.model.AccountNotifyModel;
import com.valrovik.hongcangcouplet.net.BaseResponseErrorList;
import com.valrovik.hongcangcouplet.net.http.BaseObserver;
import com.valrovik.hongcangcouplet.net.http.BaseResponseErrorString;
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

public class AccountNotifyPresenter extends BasePresenter<AccountNotifyContract.View> implements AccountNotifyContract.Presenter {
    private static final String TAG = AccountNotifyPresenter.class.getSimpleName();
    private AccountNotifyModel model;
    /**
     * Replaced on every getToken call by the login record read from shared preferences.
     */
    private LoginUserEntity entity;
    /**
     * Set only when the view passed to the constructor is itself a Context. getToken dereferences
     * it, so every request method requires a Context view.
     */
    private Context mContext;

    public AccountNotifyPresenter(AccountNotifyContract.View mView, LifecycleProvider<Lifecycle.Event> provider) {
        super(mView, provider);
        // The model gets the lifecycle provider that the base class keeps, so it is built only
        // after super has stored it.
        model=new AccountNotifyModel(mProvider);
        if (mView instanceof Context) {
            mContext = (Context) mView;
        }
    }


    @Override
    public void initAccountNotifyData(int currentPage,int perpage, final int refreshtype){
        // The token is re-read from preferences on each call, so a newer login is picked up
        // without rebuilding the presenter.
        String token = getToken();
        Observable<Map<String, Object>> observable = model.getAccountNotifyInfoList(token, currentPage, perpage);
        // In RxJava the subscribeOn closest to the source decides where the request is subscribed,
        // so the network call runs on the io scheduler. The later main-thread subscribeOn only
        // affects the doOnSubscribe step above it. observeOn moves every callback below to the
        // main thread.
        observable.subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {

            }
        }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Map<String, Object>>(mView) {
                    // onSubscribe, onError and onComplete in this observer only delegate to
                    // BaseObserver, so transport failures and stream end are handled there.
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onNext(Map<String, Object> stringObjectMap) {
                        Log.i(TAG, "stringObject:" + stringObjectMap);
                        // The raw map is serialised back to JSON and parsed into
                        // PlatformResponseErrorList, which gives typed access to code, data, pager
                        // and errors without a custom converter.
                        Gson gson = new Gson();
                        String mResult = gson.toJson(stringObjectMap);
                        PlatformResponseErrorList response=new PlatformResponseErrorList();
                        // A throwaway instance is created only to supply its Class to Gson. Gson
                        // parses against the raw class, so generic element types are not applied
                        // to data.
                        PlatformResponseErrorList response1
                                = gson.fromJson(mResult, response.getClass());
                        String code = response1.getCode();
                        // The string "0000" is the only success code. The response must carry a
                        // non-null code, or equals is called on null.
                        if (code.equals("0000")) {
                            if (mView != null) {
                                // On success data must be non-null, because toArray is called on
                                // it for the log line.
                                Log.i(TAG,"-----:"+ Arrays.toString(response1.getData().toArray()));
                              // The data list is passed as a raw List with an unchecked cast.
                              // refreshtype and the pager are handed back unchanged, so the view
                              // can tell which load this page answers.
                              mView.updateUiByDataSource((List) response1.getData(),refreshtype,response1.getPager());
                            }
                        } else {
                            if (mView != null) {
                                // On failure, errors must hold at least one entry, and its first
                                // element is treated as a map of string keys to messages.
                                Map<String, String> errorMap = (Map<String, String>) response1.getErrors().get(0);
                                String errorMsg = null;
                                Log.i(TAG, errorMap.toString());
                                // The loop overwrites errorMsg on each pass, so the value iterated
                                // last wins. For example, {"field":"name is empty"} yields "name
                                // is empty". An empty map leaves errorMsg null.
                                for (String s : errorMap.values()) {
                                    errorMsg = s;
                                }
                                Log.i(TAG, "errorMsg:" + errorMsg);
                                mView.showError(errorMsg);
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
     * 删除
     * @param id
     */
    @Override
    public void deleteAccountNotificationById(String id) {
        // The single id is sent together with the freshly read token. The view is not asked to
        // reload the list after the call.
        String token = getToken();
        Observable<Map<String, Object>> observable = model.deleteAccountNotifyInfoById(token, id);
        observable.subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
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
                    public void onNext(Map<String, Object> stringObjectMap) {
                        Log.i(TAG, "stringObject:" + stringObjectMap);
                        Gson gson = new Gson();
                        String mResult = gson.toJson(stringObjectMap);
                    // The delete reply is parsed as BaseResponseErrorList, and only its code and
                    // errors are read, unlike the list call.
                    BaseResponseErrorList response=new BaseResponseErrorList<>();
                    BaseResponseErrorList response1
                                = gson.fromJson(mResult, response.getClass());
                        String code = response1.getCode();
                        if (code.equals("0000")) {
                        if (mView != null) {
                            // Success is reported with a fixed message only, and no list data is
                            // passed back.
                            mView.showMessage("删除成功");
                        }
                    } else {
                        if (mView != null) {
                            // This uses the same extraction as the list call: the first errors
                            // entry, with its last iterated value sent to showError.
                            Map<String, String> errorMap = (Map<String, String>) response1.getErrors().get(0);
                            String errorMsg = null;
                            Log.i(TAG, errorMap.toString());
                            for (String s : errorMap.values()) {
                                errorMsg = s;
                            }
                            Log.i(TAG, "errorMsg:" + errorMsg);
                            mView.showError(errorMsg);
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

    @Override
    public void readAccountNotificationById(String flagId) {
        // The read call's Observable already carries BaseResponseErrorString, so no Gson round
        // trip is needed here.
        Observable<BaseResponseErrorString> observable = model.readAccountNotifyInfoById(getToken(), flagId);
        observable.subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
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
                String code = baseResponseErrorString.getCode();
                // "0000" means success. The view is told only to update its read flag, and no id
                // or data is passed back.
                if (code.equals("0000")) {
                    if (mView != null) {
                        mView.updateReadFlagByDataSource();
                    }
                } else {
                    // On failure the view gets nothing. A non-empty message is only written to the
                    // error log.
                    if (mView != null) {
                        String errorStr = baseResponseErrorString.getMessage();
                        if (StringUtils.isNotEmpty(errorStr))
                            LogUtils.e(errorStr);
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
     * Reads the LoginUserEntity stored under the key "loginUserSpName" and returns its access
     * token. A login record must already be saved, or entity is null when its token is read.
     */
    private String getToken() {
        entity = (LoginUserEntity) SharedPreferencesUtils.getObject(mContext.getApplicationContext(), "loginUserSpName");
        String token = entity.getAccess_token();
        return token;
    }



}
