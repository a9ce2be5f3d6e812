/*
 * Drives the login screen. It asks LoginModel to request an SMS code or to log in by password or
 * by SMS code, runs each request on the IO scheduler and handles the reply on the main thread.
 * Each reply map is re-serialized with Gson and parsed into a typed response, and the code "0000"
 * is the success test. The SMS flow runs the view's countdown. Both login flows show a progress
 * dialog while running. On success they pass the user data to the view, and on any other code they
 * show the message found in the first error map. Toasts use mContext, which is set only when the
 * view is a Context.
 */
package com.valrovik.hongcangcouplet.module.login_register.presenter;

import android.arch.lifecycle.Lifecycle;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.valrovik.hongcangcouplet.base.BasePresenter;
import com.valrovik.hongcangcouplet.module.login_register.contract.LoginContract;
import com.valrovik.hongcangcouplet.module.login_register.entity.LoginUserResponseErrorList;
import com.valrovik.hongcangcouplet.module.login_register.model.LoginModel;
import com.valrovik.hongcangcouplet.net.BaseResponseErrorList;
import com.valrovik.hongcangcouplet.net.http.BaseObserver;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.wm.machine.baselibrary.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

/**
 * 登录
 */
public class LoginPresenter extends BasePresenter<LoginContract.View> implements
        LoginContract.Presenter {
    private static final String TAG = LoginPresenter.class.getSimpleName();
    /**
     * Built during field initialization, after BasePresenter's constructor has run, so it gets the
     * mProvider held by the base class at that point.
     */
    private LoginModel model = new LoginModel(mProvider);
    /**
     * Null unless the view passed in is a Context; the SMS toasts below pass it as is.
     */
    private Context mContext;

    public LoginPresenter(LoginContract.View view, LifecycleProvider<Lifecycle.Event> provider) {
        super(view, provider);
        if (mView instanceof Context) {
            this.mContext = (Context) mView;
        }
    }

    @Override
    public void requestSmsCode(String phoneNum, String type) {
        Log.i(TAG, "phoneNum:" + phoneNum + ",type:" + type);
        Observable<Map<String, Object>> observable = model.requestSmsCode(phoneNum, type);
        // The request runs on the IO scheduler set by the first subscribeOn. The second
        // subscribeOn moves the subscription onto the main thread, and observeOn delivers every
        // callback there, so view methods can be called directly.
        observable
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Map<String, Object>>(mView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (mView != null) {
                            // The countdown starts on subscription, not on a successful reply; the
                            // "0001" branch and onError are what end it early.
                            mView.startTimeCount();
                        }
                    }

                    @Override
                    public void onNext(Map<String, Object> stringObjectMap) {
                        Log.i(TAG, "stringObject" + stringObjectMap.toString());
                        Gson gson = new Gson();
                        String s = gson.toJson(stringObjectMap);
                        // Code "0000" shows only a success toast and "0001" shows a failure toast
                        // and stops the countdown. Any other code falls through both branches, so
                        // the countdown keeps running with no toast.
                        BaseResponseErrorList mresopnse = gson.fromJson(s, BaseResponseErrorList.class);
                        if (mresopnse.getCode().equals("0000")) {
                            ToastUtils.showCustom(mContext, "发送成功", Toast.LENGTH_SHORT);
                        } else if (mresopnse.getCode().equals("0001")) {
                            ToastUtils.showCustom(mContext, "发送失败", Toast.LENGTH_SHORT);
                            if (mView != null) {
                                mView.stopTimeCount();
                            }

                        }
                    }

                    // A failed request shows the failure toast and stops the countdown.
                    @Override
                    public void onError(Throwable e) {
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
    public void loginByPwd(String phoneNum, String pwd) {
        Observable<Map<String, Object>> observable = model.loginByPwd(phoneNum, pwd);
        observable
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        if (mView != null) {
                            mView.showProgerssDialog();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Map<String, Object>>(mView) {
                    @Override
                    public void onNext(Map<String, Object> stringObjectMap) {
                        // BaseObserver's onNext runs first, then the same map is parsed here. This
                        // observer does not override onSubscribe, so BaseObserver's own
                        // onSubscribe applies.
                        super.onNext(stringObjectMap);

                        String json = new Gson().toJson(stringObjectMap);
                        // The round trip through JSON turns the untyped map into
                        // LoginUserResponseErrorList, whose data field is typed as
                        // LoginUserEntity.
                        LoginUserResponseErrorList response = new Gson().fromJson(json, LoginUserResponseErrorList.class);
                        Log.i(TAG, response.toString());
                        if (response.getCode().equals("0000")) {
                            if (mView != null) {
                                // The generic parameter of startActvityByData is bound here to
                                // whatever type getData returns from this response.
                                mView.startActvityByData(response.getData());
                            }
                        } else {
                            if (mView != null) {
                                String errorMsg = null;
                                // Only the first error map is read. The loop casts each value to
                                // String and keeps the last one, so a single-entry map such as one
                                // field name mapped to its message yields that message.
                                List<Map> errorlist = response.getErrors();
                                Map errorMap = errorlist.get(0);
                                Log.i(TAG, errorMap.toString());
                                for (Object s : errorMap.values()) {
                                    errorMsg = (String) s;
                                }
                                Log.i(TAG, "errorMsg:" + errorMsg);
                                mView.showError(errorMsg);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Exactly one of onError and onComplete ends the stream, and both close
                        // the progress dialog opened in doOnSubscribe.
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

    @Override
    public void loginByVerificode(String phoneNum, String code) {
        // This pipeline mirrors loginByPwd; only the model call differs, sending the SMS code in
        // place of the password.
        Observable<Map<String, Object>> observable = model.loginByVerifyCode(phoneNum, code);
        observable
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        if (mView != null) {
                            mView.showProgerssDialog();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Map<String, Object>>(mView) {
                    @Override
                    public void onNext(Map<String, Object> stringObjectMap) {
                        super.onNext(stringObjectMap);
                        String json = new Gson().toJson(stringObjectMap);
                        LoginUserResponseErrorList response = new Gson().fromJson(json, LoginUserResponseErrorList.class);
                        Log.i(TAG, response.toString());
                        // Handling mirrors the password login: "0000" hands the parsed user data
                        // to the view, and any other code shows the message taken from the first
                        // error map.
                        if (response.getCode().equals("0000")) {
                            if (mView != null) {
                                mView.startActvityByData(response.getData());
                            }

                        } else {
                            if (mView != null) {
                                String errorMsg = null;
                                List<Map> errorlist = response.getErrors();
                                // As in loginByPwd, this reads the error list's first entry
                                // directly and keeps the last value of that map as the message.
                                Map errorMap = errorlist.get(0);
                                Log.i(TAG, errorMap.toString());
                                for (Object s : errorMap.values()) {
                                    errorMsg = (String) s;
                                }
                                Log.i(TAG, "errorMsg:" + errorMsg);
                                mView.showError(errorMsg);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The progress dialog is closed on failure here and on normal completion
                        // in onComplete.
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
