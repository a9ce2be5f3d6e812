/*
 * Loads the two paged invite lists, users who accepted an invite and award entries, and pushes
 * them to the view. Each call reads the saved login user for its token, asks InviteBaseModel for
 * the request, runs it on the IO scheduler and handles the reply on the main thread through a
 * BaseObserver built with the view. Code "0000" sends data, the caller's refresh type and the
 * pager to the view; any other code shows the server's error text if there is any.
 */
package com.valrovik.hongcangcouplet.module.popularize.presenter;

import android.arch.lifecycle.Lifecycle;
import android.content.Context;
import android.util.Log;

import com.valrovik.hongcangcouplet.base.BasePresenter;
import com.valrovik.hongcangcouplet.module.login_register.entity.LoginUserEntity;
import com.valrovik.hongcangcouplet.module.popularize.contract.InviteBaseContract;
import com.valrovik.hongcangcouplet.module.popularize.model.InviteBaseModel;
import com.valrovik.hongcangcouplet.net.http.BaseObserver;
import com.valrovik.hongcangcouplet.response.InviteAwardResponce;
import com.valrovik.hongcangcouplet.response.InviteSuccessResponce;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.wm.machine.baselibrary.utils.SharedPreferencesUtils;
import com.wm.machine.baselibrary.utils.StringUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class InviteBasePresenter extends BasePresenter<InviteBaseContract.View> implements InviteBaseContract.Presenter{
    private final String TAG= InviteBasePresenter.class.getSimpleName();
    private InviteBaseModel model;
    /**
     * Set only when the view is itself a Context; both init methods read it to load the login
     * user, so they need such a view.
     */
    private Context mContext;
    /**
     * Overwritten on every request with the user read fresh from preferences, so a token saved
     * after construction is picked up.
     */
    private LoginUserEntity entity;

    public InviteBasePresenter(InviteBaseContract.View view, LifecycleProvider<Lifecycle.Event> provider) {
        super(view, provider);
        // The model gets the same lifecycle provider, so its requests end with that lifecycle.
        this.model=new InviteBaseModel(provider);
        if (view instanceof Context){
            mContext=(Context)view;
        }
    }

    @Override
    public void initInviteSuccessInfo(int currentPage, int perpage, final int refreshtype) {
        // Reads the stored object under the "loginUserSpName" key and casts it to LoginUserEntity;
        // the access token comes from it.
        entity = (LoginUserEntity) SharedPreferencesUtils.getObject(mContext.getApplicationContext(), "loginUserSpName");
        Observable<InviteSuccessResponce> observable = model.getInviteSuccessList(entity.getAccess_token(), currentPage, perpage);
        // subscribeOn puts the network call on the IO scheduler; observeOn brings the callbacks
        // back to the main thread, where the view may be updated.
        observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<InviteSuccessResponce>(mView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onNext( InviteSuccessResponce responce) {
                        // Only the exact code "0000" reaches the view update; refreshtype is
                        // handed back unchanged with the data and pager, which is why it is final
                        // for this anonymous class.
                        if (responce.getCode().equals("0000")) {
                            if (mView != null) {
                                mView.updateInviteSuccessInfoByDatas(responce.getData(), refreshtype,responce.getPager());
                            }
                        }else {
                            if (mView != null) {
                                String errorStr=responce.getErrors();
                                // When the error text is empty, nothing is logged or shown.
                                if(StringUtils.isNotEmpty(errorStr)) {
                                    Log.i(TAG, "errorStr:" + errorStr);
                                    mView.showError(errorStr);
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
    public void initInviteAwardInfo(int currentPage, int perpage, final int refreshtype) {
        // Same flow as the invite success list, but requests award entries and reports them
        // through updateInviteAwardByDatas.
        entity = (LoginUserEntity) SharedPreferencesUtils.getObject(mContext.getApplicationContext(), "loginUserSpName");
        Observable<InviteAwardResponce> observable = model.getInviteAwardList(entity.getAccess_token(), currentPage, perpage);
        observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<InviteAwardResponce>(mView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onNext( InviteAwardResponce responce) {
                        // As above, data, refreshtype and pager reach the view only for code
                        // "0000"; other codes fall through to the error text.
                        if (responce.getCode().equals("0000")) {
                            if (mView != null) {
                                mView.updateInviteAwardByDatas(responce.getData(), refreshtype,responce.getPager());
                            }
                        }else {
                            if (mView != null) {
                                String errorStr=responce.getErrors();
                                if(StringUtils.isNotEmpty(errorStr)) {
                                    Log.i(TAG, "errorStr:" + errorStr);
                                    mView.showError(errorStr);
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
}
