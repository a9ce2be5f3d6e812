/*
 * Loads one page of the user's withdrawal accounts and hands it to the view. The constructor takes
 * the context from the view when the view is itself a Context. initWithdrawAccountListInfo uses
 * that context to read the saved login token, then asks WithDrawAccountManagerModel for the page.
 * A "0000" code passes the list, the caller's refresh type and the response entity to the view,
 * and other codes show a message taken from the response's error list. No progress dialog is shown
 * for this request.
 */
package com.valrovik.hongcangcouplet.module.notecase.presenter;

import android.arch.lifecycle.Lifecycle;
import android.content.Context;
import android.util.Log;

import com.valrovik.hongcangcouplet.base.BasePresenter;
import com.valrovik.hongcangcouplet.module.login_register.entity.LoginUserEntity;
import com.valrovik.hongcangcouplet.module.notecase.contract.WithDrawAccountManagerContract;
import com.valrovik.hongcangcouplet.module.notecase.model.WithDrawAccountManagerModel;
import com.valrovik.hongcangcouplet.net.http.BaseObserver;
import com.valrovik.hongcangcouplet.response.WithdrawAccountManagerResponse;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.wm.machine.baselibrary.utils.SharedPreferencesUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class WithDrawAccountManagerPresenter extends BasePresenter<WithDrawAccountManagerContract.View> implements WithDrawAccountManagerContract.Presenter{
    private final String TAG=WithDrawAccountManagerPresenter.class.getSimpleName();
    private LoginUserEntity entity;
    private WithDrawAccountManagerModel managerModel=null;
    /**
     * Stays null unless the view is a Context, and initWithdrawAccountListInfo dereferences it, so
     * the view passed in must be one, such as an Activity.
     */
    private Context mContext;
    public WithDrawAccountManagerPresenter(WithDrawAccountManagerContract.View view, LifecycleProvider<Lifecycle.Event> provider) {
        super(view, provider);
        managerModel=new WithDrawAccountManagerModel(mProvider);
        if (view instanceof Context){
            mContext= (Context) view;
        }
    }

    /**
     * 获取可提现账户列表
     */
    @Override
    public void initWithdrawAccountListInfo(int currentPage, int perPage, final int refreashType) {
        // The login user is read on every call, so the token always comes from the latest saved
        // login.
        entity=(LoginUserEntity) SharedPreferencesUtils.getObject(mContext.getApplicationContext(), "loginUserSpName");
        // currentPage and perPage go to the model unchanged; there is no range check here, so page
        // 1 with 20 per page is requested exactly as given.
        Observable<WithdrawAccountManagerResponse> observable=managerModel.getWithdrawAccountList(entity.getAccess_token(),currentPage,perPage);
        observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<WithdrawAccountManagerResponse>(mView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onNext(WithdrawAccountManagerResponse responce) {
                        if (responce.getCode().equals("0000")){
                            if (mView!=null) {
                                // refreashType is never read in this class and is only carried to
                                // the view with the page data, so its meaning is defined by the
                                // view.
                                mView.updateWithdrawAccountListByDatas(responce.getData(),refreashType,responce.getEntity());
                            }
                        } else {
                            if (mView!=null) {
                                // Only the first error map is used. The loop leaves errorMsg
                                // holding the last value in that map's iteration order, so with
                                // two entries only the second one visited is shown, and with an
                                // empty map showError receives null.
                                Map<String, String> errorMap = responce.getErrors().get(0);
                                String errorMsg = null;
                                Log.i(TAG, errorMap.toString());
                                for (String err : errorMap.values()
                                        ) {
                                    errorMsg = err;
                                }
                                Log.i(TAG, "errorMsg:" + errorMsg);
                                mView.showError(errorMsg);
                            }
                        }
                    }

                    // These overrides only delegate to BaseObserver; no dialog was opened, so none
                    // needs closing.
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
