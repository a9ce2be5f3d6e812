/*
 * Drives the order confirmation screen. It reads the logged-in user's token from shared
 * preferences, asks ConfirmOrderModel for the wallet or order-creation request, runs it on the IO
 * scheduler and delivers results to the view on the Android main thread. Both flows treat a
 * response code of "0000" as success and send anything else to showError. Submission also shows a
 * progress dialog on subscribe and dismisses it on completion or error. mView and mContext are
 * inherited fields.
 */
package com.valrovik.hongcangcouplet.module.confirmorder.presenter;

import android.arch.lifecycle.Lifecycle;
import android.util.Log;

import com.google.gson.Gson;
import com.valrovik.hongcangcouplet.base.BasePresenter;
import com.valrovik.hongcangcouplet.module.confirmorder.contract.ConfirmOrderContract;
import com.valrovik.hongcangcouplet.module.confirmorder.model.ConfirmOrderModel;
import com.valrovik.hongcangcouplet.module.homepage.main.entity.SubmitOrderInfo;
import com.valrovik.hongcangcouplet.module.login_register.entity.LoginUserEntity;
import com.valrovik.hongcangcouplet.net.http.BaseObserver;
import com.valrovik.hongcangcouplet.response.CreateOrderResponce;
import com.valrovik.hongcangcouplet.response.WalletResponce;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.wm.machine.baselibrary.utils.SharedPreferencesUtils;
import com.wm.machine.baselibrary.utils.StringUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class ConfirmOrderPresenter extends BasePresenter<ConfirmOrderContract.View>
        implements ConfirmOrderContract.Presenter {

    private static final String TAG = ConfirmOrderPresenter.class.getSimpleName();

    private ConfirmOrderModel model;

    /**
     * Holds the last user read by getToken and is refreshed on every call.
     */
    private LoginUserEntity entity;

    public ConfirmOrderPresenter(ConfirmOrderContract.View mView, LifecycleProvider<Lifecycle.Event> mProvider) {
        super(mView, mProvider);
        model = new ConfirmOrderModel(mProvider);
        // Hands the model whatever context the base class holds at construction time.
        model.setContext(mContext);
    }

    /**
     * Reads the saved LoginUserEntity under the "loginUserSpName" key on each call, so a new login
     * is picked up by the next request. It expects a user to have been saved, because the result
     * is dereferenced at once.
     */
    private String getToken(){

        entity = (LoginUserEntity) SharedPreferencesUtils
                .getObject(mContext.getApplicationContext(), "loginUserSpName");

        String token = entity.getAccess_token();

        return token;
    }

    @Override
    public void initUserWalletInfo() {

        // getToken runs now on the calling thread, before the request is subscribed; subscribeOn
        // moves only the network work to IO.
        Observable<Map<String, Object>> observable = model.getUserWalletInfo(getToken());
        observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Map<String, Object>>(mView) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onNext(Map<String, Object> stringObjectMap) {
                        Log.i(TAG, stringObjectMap.toString());

                        // The untyped map is turned back into JSON so Gson can bind it to
                        // WalletResponce by field name; the empty instance only supplies the
                        // class.
                        Gson gson = new Gson();
                        String s = gson.toJson(stringObjectMap);
                        WalletResponce mResponse = new WalletResponce();
                        WalletResponce mResponse1 = gson.fromJson(s, mResponse.getClass());

                        // A code other than "0000" shows the server message only when it is
                        // non-empty, so a failure with a blank message leaves the view unchanged.
                        if(mResponse1.getCode().equals("0000")){
                            if(mView != null){
                                mView.setWalletNum(mResponse1.getData());
                            }
                        }else{
                            if(mView != null){
                                String errorStr = mResponse1.getMessage();
                                if(StringUtils.isNotEmpty(errorStr)){
                                    mView.showError(errorStr);
                                    Log.i(TAG, "errorMsg:"+ errorStr);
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

    @Override
    public void submitOrder(SubmitOrderInfo submitOrderInfo) {
        // The token rule matches the wallet call. The model builds the form map and base64-encodes
        // every picture inside createOrder, before subscription, so that work runs on the caller's
        // thread.
        Observable<CreateOrderResponce> observable = model.createOrder(getToken(), submitOrderInfo);
        observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if(mView != null){
                            mView.showProgerssDialog();
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CreateOrderResponce>(mView) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onNext(CreateOrderResponce mResponse) {
                        if(mResponse.getCode().equals("0000")){
                            Log.i(TAG, mResponse.toString());
                            if(mView != null){
                                mView.submitResult(mResponse.getData());
                            }
                        }else{
                            if(mView != null){
                                // Failures here show getErrors rather than getMessage, unlike the
                                // wallet flow.
                                String errorlist = mResponse.getErrors();
                                Log.i(TAG, "errorMsg:"+errorlist);
                                mView.showError(errorlist);
                            }
                        }


                    }

                    @Override
                    public void onComplete() {
                        // The base behaviour runs first and the dialog is closed afterwards.
                        // onError follows the same order, so the dialog closes on both terminal
                        // paths.
                        super.onComplete();
                        if(mView != null){
                            mView.dismissProgressDialog();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if(mView != null){
                            mView.dismissProgressDialog();
                        }
                    }
                });
    }
}
