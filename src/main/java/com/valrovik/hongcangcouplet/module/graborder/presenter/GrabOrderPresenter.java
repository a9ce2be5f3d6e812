/*
 * Loads pages of grabbable orders and submits a grab for one order, turning each server response
 * into calls on the screen. Each public method reads the access token from shared preferences,
 * asks the model for an Observable, subscribes on the io scheduler and handles the result on the
 * main thread. A response whose code matches "0000" goes to the view's update method. Any other
 * code sends the server message to showError, while transport errors and completion are left to
 * BaseObserver. Each view call is guarded on mView being non-null.
 */
package com.valrovik.hongcangcouplet.module.graborder.presenter;

import android.arch.lifecycle.Lifecycle;
import android.util.Log;

import com.valrovik.hongcangcouplet.base.BasePresenter;
import com.valrovik.hongcangcouplet.module.graborder.contract.GrabOrderContract;
import com.valrovik.hongcangcouplet.module.graborder.model.GrabOrderModel;
import com.valrovik.hongcangcouplet.module.login_register.entity.LoginUserEntity;
import com.valrovik.hongcangcouplet.net.http.BaseObserver;
import com.valrovik.hongcangcouplet.net.http.BaseResponseErrorString;
import com.valrovik.hongcangcouplet.response.GrabOrderResponce;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.wm.machine.baselibrary.utils.SharedPreferencesUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class GrabOrderPresenter extends BasePresenter<GrabOrderContract.View> implements GrabOrderContract.Presenter {
    private final static String TAG = GrabOrderPresenter.class.getSimpleName();
    /**
     * Field initializers run after the BasePresenter constructor returns, so the model receives
     * whatever mProvider that constructor set.
     */
    private GrabOrderModel model = new GrabOrderModel(mProvider);

    public GrabOrderPresenter(GrabOrderContract.View view, LifecycleProvider<Lifecycle.Event> provider) {
        super(view, provider);
    }

    @Override
    public void initGrabOrderList(final int currentPage,int perpage, final int refreashType) {
        Observable<GrabOrderResponce> observable = model.getOrderGrabList(getToken(),currentPage,perpage);
        // The io scheduler is the first subscribeOn in the chain, so the request starts there;
        // observeOn then moves onNext, onError and onComplete to the main thread, where the view
        // may be touched.
        observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GrabOrderResponce>(mView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onNext(GrabOrderResponce stringObjectMap) {
                        Log.i(TAG, "stringObject:" + stringObjectMap);
                        // Only this code takes the data path; the order list and the pager both
                        // come from the same response.
                        if (stringObjectMap.getCode().equals("0000")) {
                            if (mView != null) {
                                mView.updateUiByDataSource(stringObjectMap.getData(),refreashType,stringObjectMap.getPager());
                            }
                        } else {
                            if (mView != null) {
                                String errorMsg = stringObjectMap.getMessage();
                                // A non-matching code is not an exception, so onError is not
                                // reached; the view gets the server's message instead.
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
    public void senderGrabOrder(String orderId,final int positon) {
        Observable<BaseResponseErrorString> observable = model.senderGrabOrder(getToken(),orderId);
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
                    public void onNext(BaseResponseErrorString stringObjectMap) {
                        Log.i(TAG, "stringObject:" + stringObjectMap);
                        if (stringObjectMap.getCode().equals("0000")) {
                            if (mView != null) {
                                String message = stringObjectMap.getMessage();
                                // On success the server message is shown first, then the view
                                // removes the row and moves on.
                                mView.showMessage(message);
                                mView.updateViewByGrabSuccess(positon);
                            }
                        } else {
                            if (mView != null) {
                                String errorMsg = stringObjectMap.getMessage();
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

    private String getToken(){
        // The token is read fresh on every request from the object stored under "loginUserSpName",
        // so a later login is picked up without rebuilding the presenter.
        LoginUserEntity entity = (LoginUserEntity) SharedPreferencesUtils.getObject(mContext.getApplicationContext(), "loginUserSpName");
        String token = entity.getAccess_token();
        return token;
    }
}
