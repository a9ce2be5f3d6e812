/*
 * Drives the two network steps of sign-up: asking for an SMS code and creating the account. Each
 * method takes an Observable from RegisterModel, runs the request on the io scheduler and handles
 * its results on the main thread. Each reply map is turned back into JSON with Gson and parsed
 * into a typed response whose code field picks the outcome. The view is driven through its
 * countdown, progress dialog, error and finish callbacks, each guarded by a null check on mView,
 * while toasts use the view as a Context when it is one.
 */
package com.valrovik.hongcangcouplet.module.login_register.presenter;

import android.arch.lifecycle.Lifecycle;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.valrovik.hongcangcouplet.base.BasePresenter;
import com.valrovik.hongcangcouplet.module.login_register.contract.RegisterContract;
import com.valrovik.hongcangcouplet.module.login_register.entity.LoginUserResponseErrorList;
import com.valrovik.hongcangcouplet.module.login_register.model.RegisterModel;
import com.valrovik.hongcangcouplet.net.BaseResponseErrorList;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.wm.machine.baselibrary.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class RegisterPresenter extends BasePresenter<RegisterContract.View> implements RegisterContract.Presenter {

    private static final String TAG = RegisterPresenter.class.getSimpleName();
    /**
     * Stays null unless the view passed in is itself a Context, such as an Activity; every toast
     * in this class is shown with it.
     */
    private Context mContext = null;
    private RegisterModel registerModel;

    public RegisterPresenter(RegisterContract.View view, LifecycleProvider<Lifecycle.Event> provider) {
        super(view, provider);
        // Hands the model the mProvider field inherited from BasePresenter rather than the
        // provider parameter itself.
        registerModel = new RegisterModel(mProvider);
        if (view instanceof Context) {
            mContext = (Context) view;
        }
    }

    @Override
    public void requestRegisterSmsCode(String phoneNum, String type) {
        Observable<Map<String, Object>> observable = registerModel.requestRegisterSmsCode(phoneNum, type);
        // The io subscribeOn set first decides where the request itself runs; the later mainThread
        // subscribeOn only affects the doOnSubscribe hook above it, and observeOn moves every
        // Observer callback onto the main thread.
        observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {


                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Map<String, Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The countdown starts as soon as the request is subscribed, before any
                        // reply arrives, so the get-code control is locked while the request is in
                        // flight.
                        if (mView != null) {
                            mView.startTimeCount();
                        }
                    }

                    @Override
                    public void onNext(Map<String, Object> stringObjectMap) {
                        Log.i(TAG, "stringObject" + stringObjectMap.toString());
                        Gson gson = new Gson();
                        String s = gson.toJson(stringObjectMap);
                        // Turning the map back into JSON and parsing it as BaseResponseErrorList
                        // gives typed access to the code field.
                        BaseResponseErrorList mresopnse = gson.fromJson(s, BaseResponseErrorList.class);

                        // Only codes "0000" (sent) and "0001" (failed) are handled; any other code
                        // shows nothing and leaves the countdown running to its end.
                        if (mresopnse.getCode().equals("0000")) {
                            ToastUtils.showCustom(mContext, "发送成功", Toast.LENGTH_SHORT);
                        } else if (mresopnse.getCode().equals("0001")) {
                            ToastUtils.showCustom(mContext, "发送失败", Toast.LENGTH_SHORT);

                            if (mView != null) {
                                // Stopping the countdown on a failed send lets the user ask for a
                                // new code at once instead of waiting.
                                mView.stopTimeCount();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "requestRegisterSmsCode error", e);
                        // A transport or parsing failure is shown to the user with the same
                        // send-failed toast as a "0001" reply.
                        ToastUtils.showCustom(mContext, "发送失败", Toast.LENGTH_SHORT);
                        if (mView != null) {
                            mView.stopTimeCount();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    public void registerAccount(String phoneNum, String verifyCode, String pwd) {

        Observable<Map<String, Object>> observable = registerModel.registerAccount(phoneNum, verifyCode, pwd);

        // Because this doOnSubscribe sits below the mainThread subscribeOn, the progress dialog is
        // shown on the main thread while the request still runs on io.
        observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if (mView != null) {
                            mView.showProgerssDialog();
                        }
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Map<String, Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Map<String, Object> stringObjectMap) {
                        Log.i(TAG, "stringObject" + stringObjectMap.toString());
                        Gson gson = new Gson();
                        String s = gson.toJson(stringObjectMap);
                        LoginUserResponseErrorList response = new Gson().fromJson(s, LoginUserResponseErrorList.class);
                        Log.i(TAG, response.toString());

                        // On "0000" the screen is closed here; the progress dialog is dismissed
                        // later by onComplete.
                        if (response.getCode().equals("0000")) {
                            if (mView != null) {
                                ToastUtils.showCustom(mContext, "注册成功", Toast.LENGTH_SHORT);
                                mView.finishThisAcivity();
                            }

                        } else {
                            //返回值错误
                            if (mView != null) {
                                // Reads only the first entry of the error list, so the list must
                                // have at least one; if that map holds several values, the loop
                                // leaves errorMsg as the last one iterated, and null if it holds
                                // none.
                                List<Map> errorlist = response.getErrors();
                                Map errorMap = errorlist.get(0);
                                String errorMsg = null;
                                Log.i(TAG, errorMap.toString());
                                for (Object s1 : errorMap.values()) {
                                    errorMsg = (String) s1;
                                }
                                Log.i(TAG, "errorMsg:" + errorMsg);
                                mView.showError(errorMsg);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Dismissing in both onError and onComplete covers both ways the stream
                        // can end, since exactly one of them is called.
                        if (mView != null) {
                            mView.dismissProgressDialog();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (mView != null) {
                            mView.dismissProgressDialog();
                        }
                    }
                });

    }
}
