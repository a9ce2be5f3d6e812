/*
 * Submits an invoice application and either closes the screen with the server's data or shows the
 * error text. It takes the token from shared preferences, gets the create-invoice request from
 * InvoiceTypeModel, runs it on the io scheduler and handles the reply on the main thread. Unlike
 * the list presenter, the error here arrives as one plain string.
 */
package com.valrovik.hongcangcouplet.module.debitnote.debitemanager.presenter;

import android.arch.lifecycle.Lifecycle;
import android.util.Log;

import com.valrovik.hongcangcouplet.base.BasePresenter;
import com.valrovik.hongcangcouplet.module.debitnote.debitemanager.contract.InvokeTypeContract;
import com.valrovik.hongcangcouplet.module.debitnote.debitemanager.entity.ApplyDebitEntity;
import com.valrovik.hongcangcouplet.module.debitnote.debitemanager.model.InvoiceTypeModel;
import com.valrovik.hongcangcouplet.module.login_register.entity.LoginUserEntity;
import com.valrovik.hongcangcouplet.net.http.BaseObserver;
import com.valrovik.hongcangcouplet.response.ApplyDebitResponce;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.wm.machine.baselibrary.utils.SharedPreferencesUtils;
import com.wm.machine.baselibrary.utils.StringUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class InvoiceTypePresenter extends BasePresenter<InvokeTypeContract.View> implements InvokeTypeContract.Presenter {
    private static final String TAG = InvoiceTypePresenter.class.getSimpleName();
    /**
     * The model is built in a field initializer, which runs after the super constructor has stored
     * the provider.
     */
    InvoiceTypeModel model = new InvoiceTypeModel(mProvider);

    public InvoiceTypePresenter(InvokeTypeContract.View view, LifecycleProvider<Lifecycle.Event> provider) {
        super(view, provider);
    }

    @Override
    public void submitCreateDebit(ApplyDebitEntity data) {
        Log.i(TAG, data.toString());
        Observable<ApplyDebitResponce> observable = model.submitCreateDebit(getToken(), data);
        Log.i(TAG, "-----------1");
        // The first subscribeOn wins, so the network call runs on io. observeOn delivers onNext
        // and onError on the main thread, where the view can be updated.
        observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ApplyDebitResponce>(mView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i(TAG, "-----------3");
                    }

                    @Override
                    public void onNext(ApplyDebitResponce responce) {
                        Log.i(TAG, "stringObject:" + responce.toString());
                        // 0000 is the success code. The response data goes to the view, which then
                        // ends the activity.
                        if (responce.getCode().equals("0000")) {
                            if (mView != null) {
                                mView.finishThisActivityBySubmitSuccess(responce.getData());
                            }

                        } else {
                            if (mView != null) {
                                // A null or empty error string shows nothing, so a failing code
                                // with no message leaves the screen unchanged.
                                String errorStr = responce.getErrors();
                                if (StringUtils.isNotEmpty(errorStr)) {
                                    Log.i(TAG, "errorStr:" + errorStr);
                                    mView.showError(errorStr);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "-----------4");
                        super.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        Log.i(TAG, "-----------5");
                    }
                });
    }
    //获取token
    private String getToken() {
        // This is the same lookup as in DebitManagerPresenter: a login entity must already be
        // stored under this key, or reading its token fails.
        LoginUserEntity loginUserEntity = (LoginUserEntity) SharedPreferencesUtils.getObject(mContext.getApplicationContext(), "loginUserSpName");
        String token = loginUserEntity.getAccess_token();
        return token;
    }
}
