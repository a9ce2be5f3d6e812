/*
 * Drives the mail-notification screen: it loads pages of notifications, deletes or marks one as
 * read, and fetches an order's details for the view. Each method reads the access token through
 * getToken, gets an Observable from MailNotifyModel, runs it on the io scheduler and handles the
 * result on the main thread. Map replies are serialised back to JSON with Gson and parsed into
 * typed responses. For list, delete and order calls, a non-"0000" code leads to showError. For the
 * read call it leads only to a log line.
 */
package com.valrovik.hongcangcouplet.module.news.presenter;

import android.arch.lifecycle.Lifecycle;
import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.valrovik.hongcangcouplet.base.BasePresenter;
import com.valrovik.hongcangcouplet.module.login_register.entity.LoginUserEntity;
import com.valrovik.hongcangcouplet.module.news.contract.MailNotifyContact;
import com.valrovik.hongcangcouplet.module.news.model.MailNotifyModel;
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

public class MailNotifyPresenter extends BasePresenter<MailNotifyContact.View> implements MailNotifyContact.Presenter {

    private static final String TAG = MailNotifyPresenter.class.getSimpleName();
    private MailNotifyModel model;
    private LoginUserEntity entity;
    /**
     * Assigned only when the view is a Context. getToken depends on it, so all request methods
     * need a Context view.
     */
    private Context mContext;

    public MailNotifyPresenter(MailNotifyContact.View mView, LifecycleProvider<Lifecycle.Event> provider) {
        super(mView, provider);
        // mProvider is the lifecycle provider that super has just stored, and the model takes it
        // at construction.
        model = new MailNotifyModel(mProvider);
        if (mView instanceof Context) {
            mContext = (Context) mView;
        }
    }
    @Override
    public void initMailNotifyDataSource(int currentPage, int perpage, final int refreshtype) {
        // A fresh token is read per call. currentPage and perpage go to the model as given, with
        // no range check here.
        String token = getToken();
        Observable<Map<String, Object>> observable = model.getMailInfoList(token,currentPage,perpage);
        // The source is subscribed on io, being the subscribeOn closest to it. The main-thread
        // subscribeOn affects only doOnSubscribe, and observeOn delivers every callback on the
        // main thread.
        observable.subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {

            }
        }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Map<String, Object>>(mView) {
                    // onSubscribe, onError and onComplete only call through to BaseObserver, which
                    // handles subscription and transport errors.
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onNext(Map<String, Object> stringObjectMap) {
                        Log.i(TAG, "stringObject:" + stringObjectMap);
                        Gson gson = new Gson();
                        // The loose map is turned back into JSON so Gson can bind it to
                        // PlatformResponseErrorList. The spare instance exists only to supply its
                        // Class.
                        String mResult = gson.toJson(stringObjectMap);
                        PlatformResponseErrorList response=new PlatformResponseErrorList();
                        PlatformResponseErrorList response1
                                = gson.fromJson(mResult, response.getClass());
                        String code = response1.getCode();
                        // Success requires code to be non-null and equal to "0000". data must also
                        // be non-null, since the log line calls toArray on it.
                        if (code.equals("0000")) {
                            if (mView != null) {
                                Log.i(TAG,"-----:"+ Arrays.toString(response1.getData().toArray()));
                               // refreshtype is captured by the anonymous observer and returned
                               // untouched with the pager and an unchecked raw List of items.
                               mView.updateUiByDataSource((List) response1.getData(),refreshtype,response1.getPager());
                            }
                        } else {
                            if (mView != null) {
                                // errors must contain at least one entry. Its first element is
                                // cast to a string map.
                                Map<String, String> errorMap = (Map<String, String>) response1.getErrors().get(0);
                                String errorMsg = null;
                                Log.i(TAG, errorMap.toString());
                                // Each pass overwrites errorMsg, so a map like {"id":"not found"}
                                // gives "not found", and an empty map gives null.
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
    public void deleteMailNotificationById(String notifyid) {
        // The deletion goes by notifyid with the current token. The view refreshes nothing here
        // and only receives a message.
        String token = getToken();
        Observable<Map<String, Object>> observable = model.deleteMailNotifyInfoById(token, notifyid);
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
                        // Only code and errors are read from this parse, so BaseResponseErrorList
                        // is enough for the delete reply.
                        BaseResponseErrorList response=new BaseResponseErrorList<>();
                        BaseResponseErrorList response1
                                = gson.fromJson(mResult, response.getClass());
                        String code = response1.getCode();
                        if (code.equals("0000")) {
                            if (mView != null) {
                                // This fixed text is the only success signal the view receives.
                                mView.showMessage("删除成功");
                            }
                        } else {
                            if (mView != null) {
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
        // The model already returns a typed BaseResponseErrorString, so the Gson round trip used
        // above is not needed.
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
                        // On "0000" the view updates its read flag, and the id is not passed back.
                        if (code.equals("0000")) {
                            if (mView != null) {
                                mView.updateReadFlagByDataSource();
                            }
                        } else {
                            // A failed read is not shown to the user. A non-empty message only
                            // goes to the error log.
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

    @Override
    public void getOrderDetailsInfo(String orderId) {
      // orderId is parsed with Integer.valueOf before any request is made. For example, "42"
      // becomes 42, while a non-numeric or null id throws here on the caller's thread.
      Observable<CreateOrderResponce> observable= model.getOrderById(getToken(),Integer.valueOf(orderId));
       observable.subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {

            }
        }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CreateOrderResponce>(mView) {
                    // This observer does not override onSubscribe, so only BaseObserver's version
                    // runs.
                    @Override
                    public void onNext(CreateOrderResponce baseResponse) {
                        String code = baseResponse.getCode();
                        // A non-null code is required, and "0000" selects the success path.
                        if (code.equals("0000")){
                            if(mView!=null){
                                // The response's data is passed to the view as-is, with no null
                                // check.
                                mView.updateOrderBaseEntityByRequire(baseResponse.getData());
                            }
                        }else {
                            if(mView!=null){
                                // Unlike the list and delete calls, the order call's error text
                                // comes from the response message, not from an errors list.
                                String msg = baseResponse.getMessage();
                                if(mView!=null){
                                    mView.showError(msg);
                                }
                                Log.i(TAG, "errorMsg:" + msg);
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
     * Loads the LoginUserEntity saved under "loginUserSpName", keeps it in entity and returns its
     * access token. A saved login and a non-null mContext are both required.
     */
    private String getToken() {
        entity = (LoginUserEntity) SharedPreferencesUtils.getObject(mContext.getApplicationContext(), "loginUserSpName");
        String token = entity.getAccess_token();
        return token;
    }

}
