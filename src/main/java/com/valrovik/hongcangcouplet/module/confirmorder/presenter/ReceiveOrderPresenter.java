/*
 * Loads orders near a given id for the receive-order screen. It reads the saved user's access
 * token, asks ReceiveOrderModel for the request and delivers the parsed list to the view on the
 * Android main thread. A response code of "0000" passes the data list to updateViewByData, and any
 * other code passes the server message to showError. Error and completion handling is left to
 * BaseObserver.
 */
package com.valrovik.hongcangcouplet.module.confirmorder.presenter;

import android.arch.lifecycle.Lifecycle;
import android.util.Log;

import com.valrovik.hongcangcouplet.base.BasePresenter;
import com.valrovik.hongcangcouplet.module.confirmorder.contract.ReceiveOrderContract;
import com.valrovik.hongcangcouplet.module.confirmorder.model.ReceiveOrderModel;
import com.valrovik.hongcangcouplet.module.login_register.entity.LoginUserEntity;
import com.valrovik.hongcangcouplet.net.http.BaseObserver;
import com.valrovik.hongcangcouplet.response.NearBySenderResponce;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.wm.machine.baselibrary.utils.SharedPreferencesUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.List;

public class ReceiveOrderPresenter extends BasePresenter<ReceiveOrderContract.View>
        implements ReceiveOrderContract.Presenter {

    private static final String TAG = ReceiveOrderPresenter.class.getSimpleName();

    private ReceiveOrderModel model;

    public ReceiveOrderPresenter(ReceiveOrderContract.View mView, LifecycleProvider<Lifecycle.Event> mProvider) {
        super(mView, mProvider);
        model = new ReceiveOrderModel(mProvider);
    }

    @Override
    public void getOrderNearBy(String id) {

        // The token is read synchronously before the request starts; only the network call leaves
        // the calling thread.
        Observable<NearBySenderResponce> observable = model.getOrderNearBy(getToken(), id);
        observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<NearBySenderResponce>(mView) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onNext(NearBySenderResponce response) {

                        if(response.getCode().equals("0000")){
                            if(mView != null){
                                // Logs every element of the data collection, which must be
                                // non-null for the toArray call.
                                Log.i(TAG, "-----:"+ Arrays.toString(response.getData().toArray()));

                                // The raw List cast passes the data to the view without checking
                                // element types.
                                mView.updateViewByData((List) response.getData());
                            }
                        }else{
                            if(mView != null){

                                String message = response.getMessage();

                                // Unlike the confirm-order wallet flow, the message is shown even
                                // when it is empty or null.
                                mView.showError(message);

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
     * Reads the saved LoginUserEntity under "loginUserSpName" on every request, so the latest
     * login is used. It expects a saved user, because the result is dereferenced at once.
     */
    private String getToken(){

        LoginUserEntity entity = (LoginUserEntity) SharedPreferencesUtils
                .getObject(mContext.getApplicationContext(), "loginUserSpName");

        String token = entity.getAccess_token();

        return token;
    }

}
