/*
 * Submits a withdrawal of a given type and amount, then tells the view whether it succeeded. The
 * constructor takes the context from the view when the view is a Context.
 * accountWithdrawDepositEntity reads the login token through getToken and gets the request
 * observable from WithDrawModel. It shows a progress dialog on subscribe and closes it when the
 * stream ends. On code "0000" the view reloads its account data; otherwise the server message is
 * shown if it is not empty.
 */
package com.valrovik.hongcangcouplet.module.notecase.presenter;

import android.arch.lifecycle.Lifecycle;
import android.content.Context;
import android.util.Log;

import com.valrovik.hongcangcouplet.base.BasePresenter;
import com.valrovik.hongcangcouplet.module.login_register.entity.LoginUserEntity;
import com.valrovik.hongcangcouplet.module.notecase.contract.WithDrawContract;
import com.valrovik.hongcangcouplet.module.notecase.model.WithDrawModel;
import com.valrovik.hongcangcouplet.net.http.BaseObserver;
import com.valrovik.hongcangcouplet.net.http.BaseResponseErrorString;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.wm.machine.baselibrary.utils.SharedPreferencesUtils;
import com.wm.machine.baselibrary.utils.StringUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class WithDrawPresenter extends BasePresenter<WithDrawContract.View> implements WithDrawContract.Presenter {
    private final String TAG = WithDrawPresenter.class.getSimpleName();
    private WithDrawModel withDrawModel;
    private LoginUserEntity entity;
    /**
     * Set only when the view is a Context; getToken relies on it being non-null.
     */
    private Context mContext;

    public WithDrawPresenter(WithDrawContract.View view, LifecycleProvider<Lifecycle.Event> provider) {
        super(view, provider);
        withDrawModel = new WithDrawModel(mProvider);
        if (view instanceof Context) {
            mContext = (Context) view;
        }
    }

    @Override
    public void accountWithdrawDepositEntity(String type, String money) {
        // money is passed on as a string without parsing or checking here, so its format is left
        // to the caller.
        Observable<BaseResponseErrorString> observable = withDrawModel.accountWithdrawDepositBase(getToken(),type,money);
        observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if (mView != null) {
                            mView.showProgerssDialog();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponseErrorString>(mView) {
                    @Override
                    public void onNext(BaseResponseErrorString baseResponse) {
                        if (baseResponse.getCode().equals("0000")) {
                            if (mView != null) {
                                Log.i(TAG, "-----:" + baseResponse.toString());
                                // The view refreshes its data itself; nothing from the response
                                // body is passed to it.
                                mView.updateAccountData();
                            }
                        } else {
                            if (mView != null) {
                                String errorStr=baseResponse.getMessage();
                                // An empty message shows nothing to the user, but the dialog still
                                // closes in onComplete.
                                if (StringUtils.isNotEmpty(errorStr)){
                                    Log.i(TAG, "errorMsg:" + errorStr);
                                    mView.showError(errorStr);
                                }
                            }
                        }
                    }

                    // Exactly one of onError or onComplete ends the stream, so closing the dialog
                    // in both covers either ending.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView != null) {
                            mView.dismissProgressDialog();
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        if (mView != null) {
                            mView.dismissProgressDialog();
                        }
                    }
                });
    }

    /**
     * Reads the saved login user on each call and returns its access token. Both mContext and the
     * stored entity are used without a null check, so the view must be a Context and a login must
     * have been saved before this runs.
     */
    private String getToken() {
        entity = (LoginUserEntity) SharedPreferencesUtils.getObject(mContext.getApplicationContext(), "loginUserSpName");
        String token = entity.getAccess_token();
        return token;
    }
}
