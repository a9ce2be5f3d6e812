/*
 * Drives the inbox screen: it loads paged inbox notifications, deletes one by id, marks one as
 * read and fetches the order linked to a notification. Every request gets its access token from
 * getToken, which reads the stored login user from shared preferences through mContext. Each
 * request gets an Observable from ReceiverNotifyModel, subscribes on the io scheduler and handles
 * results on the main thread in a BaseObserver bound to the view. List and delete replies arrive
 * as raw maps and are turned into typed responses by a Gson round trip, while read and order
 * replies arrive typed. A code of "0000" is treated as success; failures reach view.showError,
 * except read-status failures, which are only logged.
 */
package com.valrovik.hongcangcouplet.module.news.presenter;

import android.arch.lifecycle.Lifecycle;
import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.valrovik.hongcangcouplet.base.BasePresenter;
import com.valrovik.hongcangcouplet.module.login_register.entity.LoginUserEntity;
import com.valrovik.hongcangcouplet.module.news.contract.ReceiverNotifyContact;
import com.valrovik.hongcangcouplet.module.news.model.ReceiverNotifyModel;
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
import java.util.Iterator;
import java.util.Map;

/**
 * 收件箱
 */
public class ReceiverNotifyPresenter extends BasePresenter<ReceiverNotifyContact.View> implements ReceiverNotifyContact.Presenter {

    /**
     * Non-null only when the view passed to the constructor is a Context; getToken depends on it,
     * so every request needs such a view.
     */
    private Context mContext;
    private static final String TAG = ReceiverNotifyPresenter.class.getSimpleName();
    //收件箱-----
    private ReceiverNotifyModel model;
    /**
     * Overwritten by each getToken call, so it holds the login user from the most recent request
     * rather than from construction.
     */
    private LoginUserEntity entity;

    public ReceiverNotifyPresenter(ReceiverNotifyContact.View view, LifecycleProvider<Lifecycle.Event> provider) {
        super(view, provider);
        if(view instanceof Context){
            // The cast uses the inherited mView after the type check on the constructor argument.
            this.mContext = (Context)this.mView;
        }
        // Built after super so it receives the inherited mProvider, which ties requests to the
        // view's lifecycle.
        model = new ReceiverNotifyModel(mProvider);

    }

    /**
     * 收件箱
     */
    @Override
    public void initReceiverNotifyDataSource(final int currentPage,int perpage,final int refreshtype) {
        String token = getToken();
        // refreshtype is final so the anonymous observer can capture it and return it to the view
        // on success.
        Observable<Map<String,Object>> observable = model.getReceiverInfoList(token,currentPage,perpage);
        // Work runs on io and the callbacks run on the main thread, which is why onNext can update
        // the view directly.
        observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }

                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Map<String,Object>>(mView) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onNext(Map<String,Object> stringObjectMap) {
                        Log.i(TAG, "stringObject:" + stringObjectMap);
                        //将map转成baseresponse对象
                        Gson gson = new Gson();
                        // The raw map is serialised to JSON and parsed into
                        // PlatformResponseErrorList to get typed code, data, pager and errors.
                        String mResult= gson.toJson(stringObjectMap);
                        PlatformResponseErrorList mapBaseresponse = new PlatformResponseErrorList();
                        PlatformResponseErrorList baseResponse  = gson.fromJson(mResult, mapBaseresponse.getClass());

                        if (baseResponse.getCode().equals("0000")) {//请求成功
                            if (mView != null) {
                                Log.i(TAG, "-----:" + Arrays.toString(baseResponse.getData().toArray()));
                                // The page data, the caller's refreshtype and the server pager are
                                // passed together so the view can merge or replace its list.
                                mView.updateUiByDataSource(baseResponse.getData(),refreshtype,baseResponse.getPager());
                            }
                        }else {
                            if (mView != null) {
                                // Only the first entry of the errors list is reported.
                                Map<String,String> errorMap = baseResponse.getErrors().get(0);
                                String errorMsg = null;
                                Log.i(TAG, errorMap.toString());
                                // errorMsg ends as the last value the map yields; {"id": "not
                                // found"} gives "not found", and an empty map passes null to
                                // showError.
                                Iterator<String> iterator = errorMap.values().iterator();
                                while (iterator.hasNext()) {
                                    errorMsg = iterator.next();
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
     * 通过ID 移除收件箱数据
     */
    @Override
    public void deleteReceiverNotificationById(String id) {
        String token = getToken();
        Observable<Map<String,Object>> observable = model.deleteReceiverNotifyInfoById(token,id);
        observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }

                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Map<String,Object>>(mView) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onNext(Map<String,Object> stringObjectMap) {
                        Log.i(TAG, "stringObject:" + stringObjectMap);
                        //将map转成baseresponse对象
                        Gson gson = new Gson();
                        String mResult= gson.toJson(stringObjectMap);
                        // getClass on the wildcard instance yields the raw BaseResponseErrorList
                        // type, so Gson fills it without a specific data type; only the code and
                        // errors are read afterwards.
                        BaseResponseErrorList<?> mapBaseresponse = new BaseResponseErrorList<>();
                        BaseResponseErrorList<?> baseResponse  = gson.fromJson(mResult, mapBaseresponse.getClass());

                        if (baseResponse.getCode().equals("0000")) {//请求成功
                            if (mView != null) {
                                // On success the view gets a fixed confirmation text and is not
                                // told which id was removed, so it must track the pending deletion
                                // itself.
                                mView.showMessage("删除成功");
                            }
                        }else {
                            if (mView != null) {
                                Map<String,String> errorMap = baseResponse.getErrors().get(0);
                                String errorMsg = null;
                                Log.i(TAG, errorMap.toString());
                                Iterator<String> iterator = errorMap.values().iterator();
                                while (iterator.hasNext()) {
                                    errorMsg = iterator.next();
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
     * 记录阅读状态
     */
    @Override
    public void readAccountNotificationById(String id) {

        // The token is fetched inline; a missing stored login user fails here, before any request
        // is made.
        Observable<BaseResponseErrorString> observable = model.readAccountNotifyInfoById(getToken(),id);
        observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }

                })
                .subscribeOn(AndroidSchedulers.mainThread())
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
                        if (baseResponseErrorString.getCode().equals("0000")) {//请求响应成功
                            if (mView != null) {
                                // No id is returned; the view must remember which notification it
                                // asked to mark as read.
                                mView.updateReadFlagByDataSource();
                            }
                        }else {
                            if (mView != null) {
                               // A failed read mark is only logged when its message is non-empty;
                               // the view sees no error.
                               String errorStr = baseResponseErrorString.getMessage();
                               if(StringUtils.isNotEmpty(errorStr)){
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
     * 获取对应订单信息
     */
    @Override
    public void getOrderDetailsInfo(String orderId) {

        // Integer.valueOf turns the id text into a number, so "42" becomes 42. Non-numeric text
        // throws NumberFormatException here, outside the observer, and no request is sent.
        Observable<CreateOrderResponce> observable = model.getOrderById(getToken(),Integer.valueOf(orderId));
        observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }

                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CreateOrderResponce>(mView) {


                    @Override
                    public void onNext(CreateOrderResponce baseResponse) {
                        // CreateOrderResponce arrives typed, so no Gson conversion is needed
                        // before checking the code.
                        if (baseResponse.getCode().equals("0000")) {//订单信息获取成功
                            if (mView != null) {
                                // The order payload from getData goes straight to the view.
                                mView.updateOrderBaseEntityByRequire(baseResponse.getData());
                            }
                        }else {
                            if (mView != null) {
                                // Order failures use the top-level message rather than an errors
                                // list.
                                final String message = baseResponse.getMessage();
                                if (mView != null) {
                                    mView.showError(message);
                                }
                                Log.i(TAG, "errorMsg:" + message);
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
     * 获取用户Token
     */
    private String getToken(){
        // Reads the stored login user on every call, so a token saved after a new login is used by
        // the next request, and it also refreshes the entity field.
        entity = (LoginUserEntity) SharedPreferencesUtils.getObject(mContext.getApplicationContext(), "loginUserSpName");
        String token = entity.getAccess_token();
        return token;
    }

}
