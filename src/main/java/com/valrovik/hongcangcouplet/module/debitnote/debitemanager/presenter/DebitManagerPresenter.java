/*
 * Loads one page of invoiced orders and passes either the list or an error message to the view.
 * The presenter reads the access token from shared preferences, asks DebitManagerModel for the
 * request, runs it on a background scheduler and handles the reply on the main thread. The refresh
 * type from the caller is passed through untouched, so the view can tell how to merge the new page
 * with what it already shows.
 */
package com.valrovik.hongcangcouplet.module.debitnote.debitemanager.presenter;

import android.arch.lifecycle.Lifecycle;
import android.util.Log;

import com.valrovik.hongcangcouplet.base.BasePresenter;
import com.valrovik.hongcangcouplet.module.debitnote.debitemanager.contract.DebitManagerContract;
import com.valrovik.hongcangcouplet.module.debitnote.debitemanager.model.DebitManagerModel;
import com.valrovik.hongcangcouplet.module.login_register.entity.LoginUserEntity;
import com.valrovik.hongcangcouplet.net.http.BaseObserver;
import com.valrovik.hongcangcouplet.response.DebitManagerResponce;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.wm.machine.baselibrary.utils.SharedPreferencesUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class DebitManagerPresenter extends BasePresenter<DebitManagerContract.View> implements DebitManagerContract.Presenter {
    private static final String TAG = DebitManagerPresenter.class.getSimpleName();
    /**
     * Field initializers run after BasePresenter's constructor has finished, so the model is built
     * with the mProvider value that constructor left in place.
     */
    private DebitManagerModel model = new DebitManagerModel(mProvider);

    public DebitManagerPresenter(DebitManagerContract.View view, LifecycleProvider<Lifecycle.Event> provider) {
        super(view, provider);
    }

    @Override
    public void initDebitManagerDatasource(int currentPage, int perpage, final int refreshtype) {
        Observable<DebitManagerResponce> observable = model.getInVoicedOrder(getToken(), currentPage, perpage);
        // Of the two subscribeOn calls, only the one nearest the source takes effect in RxJava, so
        // the request runs on the io scheduler. observeOn then moves onNext and onError to the
        // main thread, where the view may be touched.
        observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<DebitManagerResponce>(mView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onNext(DebitManagerResponce responce) {
                        Log.i(TAG, "stringObject:" + responce.toString());
                        // The code 0000 marks success; any other code is treated as a server
                        // error.
                        if (responce.getCode().equals("0000")) {
                            if (mView != null) {
                                mView.updateViewByDebitManagerDataSource(refreshtype, (List) responce.getData(), responce.getEntity());
                            }
                        } else {
                            if (mView != null) {
                                // Only the first error map is read, and an empty errors list makes
                                // get(0) throw. The loop keeps the last value it visits, so a map
                                // of one field to msg yields msg. An empty map leaves errorMsg
                                // null, and null is then passed to showError.
                                Map map = responce.getErrors().get(0);
                                String errorMsg = null;
                                Log.i(TAG, map.toString());
                                for (Object s : map.values()) {
                                    errorMsg = (String) s;
                                }
                                Log.i(TAG, "errorMsg:" + errorMsg);
                                mView.showError(errorMsg);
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

    //获取token
    private String getToken() {
        // This expects a login entity to have been saved under this key. The token is read fresh
        // on every request, so a new login takes effect at the next call.
        LoginUserEntity loginUserEntity = (LoginUserEntity) SharedPreferencesUtils.getObject(mContext.getApplicationContext(), "loginUserSpName");
        String token = loginUserEntity.getAccess_token();
        return token;
    }
}
