/*
 * Loads the promotion summary and hands it to the view. initPopularizeInfo reads the saved login
 * user for its access token, asks PopularizeModel for the request, runs it on the IO scheduler and
 * handles the reply on the main thread through a BaseObserver built with the view. A "0000" code
 * passes the data to the view; any other code shows the server's error text when it is not empty.
 */
package com.valrovik.hongcangcouplet.module.popularize.presenter;

import android.arch.lifecycle.Lifecycle;
import android.content.Context;
import android.util.Log;

import com.valrovik.hongcangcouplet.base.BasePresenter;
import com.valrovik.hongcangcouplet.module.login_register.entity.LoginUserEntity;
import com.valrovik.hongcangcouplet.module.popularize.contract.PopularizeContract;
import com.valrovik.hongcangcouplet.module.popularize.model.PopularizeModel;
import com.valrovik.hongcangcouplet.net.http.BaseObserver;
import com.valrovik.hongcangcouplet.response.PopularizeResponce;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.wm.machine.baselibrary.utils.SharedPreferencesUtils;
import com.wm.machine.baselibrary.utils.StringUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class PopularizePresenter extends BasePresenter<PopularizeContract.View> implements PopularizeContract.Presenter {
    private final String TAG = PopularizePresenter.class.getSimpleName();
    /**
     * Assigned only when the view is a Context; initPopularizeInfo uses it to read preferences, so
     * the view must be one.
     */
    private Context mContext;
    private PopularizeModel popularizeModel;
    private LoginUserEntity entity;

    public PopularizePresenter(PopularizeContract.View mView, LifecycleProvider<Lifecycle.Event> provider) {
        super(mView, provider);
        // The model gets the same lifecycle provider, so the request is bound to that lifecycle.
        this.popularizeModel = new PopularizeModel(provider);
        if (mView instanceof Context) {
            mContext = (Context) mView;
        }
    }

    @Override
    public void initPopularizeInfo() {
        //access_token
        entity = (LoginUserEntity) SharedPreferencesUtils.getObject(mContext.getApplicationContext(), "loginUserSpName");
        // The user is reread from preferences under "loginUserSpName" on each call, so the latest
        // saved token is used.
        Observable<PopularizeResponce> observable = popularizeModel.getPopularizeInfo(entity.getAccess_token());
        // Work runs on the IO scheduler and callbacks on the main thread, so
        // updatePopularizeInfoByDatas and showError run where the view can be touched.
        observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<PopularizeResponce>(mView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onNext( PopularizeResponce responce) {
                        // Logs the data before the code is checked, so failed replies are logged
                        // too.
                        Log.i("debug--->", " 推广界面数据： "+responce.getData());
                        // Only the exact code "0000" updates the view, and when mView is null the
                        // result is dropped.
                        if (responce.getCode().equals("0000")) {
                            if (mView != null) {
                                mView.updatePopularizeInfoByDatas(responce.getData());
                            }
                        }else {
                            if (mView != null) {
                                String errorStr=responce.getErrors();
                                // An empty error text leaves the screen unchanged.
                                if(StringUtils.isNotEmpty(errorStr)) {
                                    Log.i(TAG, "errorStr:" + errorStr);
                                    mView.showError(errorStr);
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
}
