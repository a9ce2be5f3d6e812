/*
 * Drives the forgot-password screen: it asks ForgetPwdModel for an SMS code or a password reset,
 * runs each request on the IO scheduler and handles results on the main thread. Responses arrive
 * as raw maps, are re-parsed through Gson into typed response objects, and their code field
 * decides what the view does. The SMS flow starts the view's countdown when subscribed and stops
 * it on failure. The reset flow shows a progress dialog, finishes the activity on success and
 * otherwise shows a message taken from the first error entry.
 */
package com.valrovik.hongcangcouplet.module.login_register.presenter;

import android.arch.lifecycle.Lifecycle;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.valrovik.hongcangcouplet.base.BasePresenter;
import com.valrovik.hongcangcouplet.module.login_register.contract.ForgetPwdContract;
import com.valrovik.hongcangcouplet.module.login_register.entity.LoginUserResponseErrorList;
import com.valrovik.hongcangcouplet.module.login_register.model.ForgetPwdModel;
import com.valrovik.hongcangcouplet.net.BaseResponseErrorList;
import com.valrovik.hongcangcouplet.net.http.BaseObserver;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.wm.machine.baselibrary.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

/**
 * 忘记密码  重置新密码
 */

public class ForgetPwdPresenter extends BasePresenter<ForgetPwdContract.View> implements ForgetPwdContract.Presenter {
    private static final String TAG = ForgetPwdPresenter.class.getSimpleName();
    /**
     * Field initializers run after the super constructor returns, so this model receives whatever
     * mProvider BasePresenter holds at that point.
     */
    ForgetPwdModel model = new ForgetPwdModel(mProvider);
    /**
     * Set only when the view is itself a Context; otherwise it stays null and the toasts below are
     * given null.
     */
    private Context mContext;

    public ForgetPwdPresenter(ForgetPwdContract.View view, LifecycleProvider<Lifecycle.Event> provider) {
        super(view, provider);
        if (mView instanceof Context) {
            this.mContext = (Context) mView;
        }
    }

    @Override
    public void requestSmsCode(String phoneNum, String type) {
        Log.i(TAG, "phoneNum:" + phoneNum + ",type:" + type);
        Observable<Map<String, Object>> observable = model.requestSmsCode(phoneNum, type);
        // The first subscribeOn keeps the network call on the IO scheduler. The later
        // subscribeOn(mainThread) decides where the doOnSubscribe callback runs, so view calls
        // placed there happen on the main thread.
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
                    // Starts the countdown as soon as the chain is subscribed, before any reply;
                    // the failure paths below are the only places that stop it.
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (mView != null) {
                            mView.startTimeCount();
                        }
                    }

                    @Override
                    public void onNext(Map<String, Object> stringObjectMap) {
                        Log.i(TAG, "stringObject" + stringObjectMap.toString());
                        Gson gson = new Gson();
                        String s = gson.toJson(stringObjectMap);
                        // The map is turned back into JSON and parsed so that the code can be read
                        // as a typed field. "0000" toasts success. "0001" toasts failure and stops
                        // the countdown. Any other code shows no toast and leaves the countdown
                        // running.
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

                    // A network error stops the countdown so the code can be requested again.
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
    public void forgetPwdAndRestPwd(String phoneNum, String passwd, String verificode) {
        Observable<Map<String, Object>> observable = model.forgetAndResetPwd(phoneNum, passwd, verificode);
        observable
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        // This runs on the main thread because of the subscribeOn(mainThread)
                        // below; onError or onComplete dismisses the dialog again.
                        if (mView != null) {
                            mView.showProgerssDialog();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Map<String, Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Map<String, Object> stringObjectMap) {
                        Log.i(TAG, "stringObject" + stringObjectMap.toString());
                        Gson gson = new Gson();
                        String json = gson.toJson(stringObjectMap);
                        // Parsing into the login-user response type makes getErrors return the
                        // list of error maps; only code "0000" counts as success.
                        LoginUserResponseErrorList response = new Gson().fromJson(json, LoginUserResponseErrorList.class);
                        Log.i(TAG, response.toString());
                        if (response.getCode().equals("0000")) {
                            if (mView != null) {
                                ToastUtils.showCustom(mContext, "重置成功", Toast.LENGTH_SHORT);
                                // When mView is null this branch does nothing, so the success
                                // toast is skipped as well.
                                mView.finishThisAcivity();
                            }
                        } else {
                            if (mView != null) {
                                List<Map> errorlist = response.getErrors();
                                // Only the first error map is read; without one, a general
                                // message is shown.
                                if (errorlist == null || errorlist.isEmpty() || errorlist.get(0) == null) {
                                    mView.showError("重置失败");
                                    return;
                                }
                                // Example: if the first entry maps a single field name to its
                                // message, that message becomes errorMsg.
                                Map errorMap = errorlist.get(0);
                                String errorMsg = null;
                                Log.i(TAG, errorMap.toString());
                                // Every value is cast to String, and the last one in the map's
                                // iteration order is kept as the message.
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
                        // A stream ends with exactly one of onError and onComplete, so the dialog
                        // is closed in both; only this path adds the general failure message.
                        if (mView != null) {
                            mView.dismissProgressDialog();
                            mView.showError("重置失败");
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
