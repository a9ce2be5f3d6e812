/*
 * Sends requests to create or edit a withdrawal account and reports the result to the view. Each
 * public method gets the login token through getToken and asks WithDrawAccountAddModel for the
 * request observable. It subscribes so the request runs on the io scheduler while a progress
 * dialog is shown and later closed on the main thread. A "0000" code makes the view refresh its
 * account list, and any other code shows the server message. setmContext must be called before
 * either request, because getToken reads the stored user through that context.
 */
package com.valrovik.hongcangcouplet.module.notecase.presenter;

import android.arch.lifecycle.Lifecycle;
import android.content.Context;
import android.util.Log;

import com.valrovik.hongcangcouplet.base.BasePresenter;
import com.valrovik.hongcangcouplet.module.login_register.entity.LoginUserEntity;
import com.valrovik.hongcangcouplet.module.notecase.contract.WithDrawAccountAddContract;
import com.valrovik.hongcangcouplet.module.notecase.model.WithDrawAccountAddModel;
import com.valrovik.hongcangcouplet.net.http.BaseObserver;
import com.valrovik.hongcangcouplet.response.WithDrawAccountAddResponce;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.wm.machine.baselibrary.utils.SharedPreferencesUtils;
import com.wm.machine.baselibrary.utils.StringUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class WithDrawAccountAddPresenter extends BasePresenter<WithDrawAccountAddContract.View> implements WithDrawAccountAddContract.Presenter{
    private final String TAG = WithDrawAccountAddPresenter.class.getSimpleName();
    private WithDrawAccountAddModel withDrawAccountAddModel;
    /**
     * Holds the login user last read by getToken; it is overwritten on every request rather than
     * reused.
     */
    private LoginUserEntity entity;
    /**
     * Only filled through setmContext, since the constructor never sets it, so a caller must set
     * it before any request reaches getToken.
     */
    private Context mContext;

    public void setmContext(Context mContext) {
        this.mContext = mContext;
    }

    public WithDrawAccountAddPresenter(WithDrawAccountAddContract.View view, LifecycleProvider<Lifecycle.Event> provider) {
        super(view, provider);
        // Built from the provider that super has just stored, so this line has to stay after the
        // super call.
        withDrawAccountAddModel = new WithDrawAccountAddModel(mProvider);
    }

    @Override
    public void createWithDrawAccountEntity(String type, String fullname, String acc_number, String openid) {
        // The token is read again on every call, so a new login between calls is picked up.
        Observable<WithDrawAccountAddResponce> observable = withDrawAccountAddModel.createWithDrawAccountBase(getToken(),type,fullname,acc_number,openid);

        // The first subscribeOn decides that the network source runs on io. The later
        // subscribeOn(mainThread) sits below doOnSubscribe, so the dialog-showing callback runs on
        // the main thread even if this method is called from another thread.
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
                .subscribe(new BaseObserver<WithDrawAccountAddResponce>(mView) {
                    @Override
                    public void onNext(WithDrawAccountAddResponce baseResponse) {
                        // Only the exact code "0000" counts as success; every other code goes to
                        // the error branch.
                        if (baseResponse.getCode().equals("0000")) {
                            if (mView != null) {
                                Log.i(TAG, "-----:" + baseResponse.toString());
                                // Nothing from the response body is handed over; the view reloads
                                // its list on its own.
                                mView.updateWithDrawAccountList();
                            }
                        } else {
                            if (mView != null) {
                                String errorStr=baseResponse.getMessage();
                                // An empty message shows no error text, but the dialog is still
                                // closed when the stream completes.
                                if (StringUtils.isNotEmpty(errorStr)){
                                    Log.i(TAG, "errorMsg:" + errorStr);
                                    mView.showError(errorStr);
                                }
                            }
                        }
                    }

                    // A stream ends with exactly one of onError or onComplete, so closing the
                    // dialog in both covers either ending; onNext never closes it.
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
     * 修改可提现账户
     */
    @Override
    public void changeWithDrawAccountEntity(int id,String type, String fullname, String acc_number, String openid) {
        // Same flow and result handling as createWithDrawAccountEntity, except that the account id
        // is also passed to the model's change call.
        Observable<WithDrawAccountAddResponce> observable = withDrawAccountAddModel.changeWithDrawAccountBase(getToken(),id,type,fullname,acc_number,openid);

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
                .subscribe(new BaseObserver<WithDrawAccountAddResponce>(mView) {
                    @Override
                    public void onNext(WithDrawAccountAddResponce baseResponse) {
                        if (baseResponse.getCode().equals("0000")) {
                            if (mView != null) {
                                Log.i(TAG, "-----:" + baseResponse.toString());
                                mView.updateWithDrawAccountList();
                            }
                        } else {
                            if (mView != null) {
                                String errorStr=baseResponse.getMessage();
                                if (StringUtils.isNotEmpty(errorStr)){
                                    Log.i(TAG, "errorMsg:" + errorStr);
                                    mView.showError(errorStr);
                                }
                            }
                        }
                    }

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
     * Requires mContext to be set and a user to have been saved under "loginUserSpName", because
     * both are dereferenced without a check; the key must match the one used when the user was
     * saved.
     */
    private String getToken(){
        entity=(LoginUserEntity) SharedPreferencesUtils.getObject(mContext.getApplicationContext(), "loginUserSpName");
        String token=entity.getAccess_token();
        return token;
    }
}
