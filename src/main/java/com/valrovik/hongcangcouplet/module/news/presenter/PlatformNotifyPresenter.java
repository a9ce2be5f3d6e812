/*
 * Loads paged platform notifications and marks one notification as read, reporting each outcome to
 * the view. Both requests read the stored login user from shared preferences under
 * "loginUserSpName" to get an access token. They get an Observable from PlatformNotifyModel,
 * subscribe on the io scheduler and handle results on the main thread in a BaseObserver bound to
 * the view. The list response arrives as a raw map and becomes a typed PlatformResponseErrorList
 * through a Gson round trip before its code is checked. Preferences are reached through the view
 * itself, so the presenter must be built with a view that is a Context.
 */
package com.valrovik.hongcangcouplet.module.news.presenter;

import android.arch.lifecycle.Lifecycle;
import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.valrovik.hongcangcouplet.base.BasePresenter;
import com.valrovik.hongcangcouplet.module.login_register.entity.LoginUserEntity;
import com.valrovik.hongcangcouplet.module.news.contract.PlatformNotifyContact;
import com.valrovik.hongcangcouplet.module.news.model.PlatformNotifyModel;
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
import java.util.Iterator;
import java.util.Map;

public class PlatformNotifyPresenter extends BasePresenter<PlatformNotifyContact.View> implements PlatformNotifyContact.Presenter {

    private static final String TAG = PlatformNotifyPresenter.class.getSimpleName();
    /**
     * Set only when the view is a Context; otherwise it stays null, and both request methods
     * dereference it to reach shared preferences.
     */
    private Context mContext;
    private PlatformNotifyModel model = null;

    /**
     *
     * @param view View层对象
     * @param provider 周期管理
     */
    public PlatformNotifyPresenter(PlatformNotifyContact.View view, LifecycleProvider<Lifecycle.Event> provider) {
        super(view, provider);
        // Created after super so it receives the inherited mProvider, which the model uses to tie
        // requests to the view's lifecycle.
        this.model = new PlatformNotifyModel(mProvider);
        if(view instanceof Context){
            this.mContext = (Context)view;
        }
    }

    /**
     * 平台通知初始化数据源
     */
    @Override
    public void getPlatFormDataSource(int currentPage,int perpage,int refreshType) {
        // The login user is read again on every call, so a token saved after this presenter was
        // built is still picked up.
        LoginUserEntity entity =
                (LoginUserEntity) SharedPreferencesUtils.getObject(mContext.getApplicationContext(), "loginUserSpName");

        // Only the token and paging values go to the server; refreshType stays local and is handed
        // back to the view on success.
        Observable<Map<String,Object>> observable = model.getPlatformNotify(entity.getAccess_token(),currentPage,perpage);
        // Network work runs on the io scheduler and the observer callbacks run on the Android main
        // thread, so the view may be touched directly inside onNext.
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
                        // The model yields an untyped map; serialising it back to JSON and parsing
                        // that JSON into PlatformResponseErrorList gives typed access to code,
                        // data, pager and errors.
                        String mResult= gson.toJson(stringObjectMap);
                        PlatformResponseErrorList mapbaseResponse = new PlatformResponseErrorList();
                        PlatformResponseErrorList baseResponse  = gson.fromJson(mResult, mapbaseResponse.getClass());

                        // Only the code "0000" counts as success; any other code falls to the
                        // error branch.
                        if (baseResponse.getCode().equals("0000")) {//请求响应成功
                            if (mView != null) {
                                Log.i(TAG, "-----:" + Arrays.toString(baseResponse.getData().toArray()));
                                // The page data, the caller's refreshType and the server pager go
                                // to the view together so it can place the new page correctly.
                                mView.updateUiByDataSource(baseResponse.getData(),refreshType,baseResponse.getPager());
                            }
                        }else {
                            if (mView != null) {
                                // Only the first error entry is shown; any later entries are
                                // ignored.
                                Map<String,String> errorMap = baseResponse.getErrors().get(0);
                                String errorMsg = null;
                                Log.i(TAG, errorMap.toString());
                                // The loop keeps overwriting errorMsg, so it ends with the last
                                // value the map yields; for {"title": "bad page"} it is "bad
                                // page", and for an empty map showError gets null.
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
                        // Transport and parsing failures are left entirely to BaseObserver's
                        // handling.
                        super.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
        });
    }

    /**
     * 阅读通知 记录reading_status(阅读标志)
     */
    @Override
    public void readAccountNotificationById(String id) {
        LoginUserEntity entity = (LoginUserEntity) SharedPreferencesUtils.
                getObject(mContext.getApplicationContext(), "loginUserSpName");
        // The id string is passed to the model unchanged.
        Observable<BaseResponseErrorString> observable = model.readAccountNotifyInfoById(entity.getAccess_token(),id);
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
                                // No id is returned, so the view must already know which item it
                                // asked to mark as read.
                                mView.updateReadFlagByDataSource();
                            }
                        }else {
                            if (mView != null) {
                                // A failed read mark is only written to the log; unlike list
                                // loading, the view is not shown an error.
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
}
