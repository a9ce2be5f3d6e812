/*
 * Fetches one page of invoicing records for the logged-in user and hands it to the view.
 * initDebitManagerDatasource reads the saved access token, asks DebitRecordModel for the page,
 * runs the request on the IO scheduler and delivers the result on the main thread. A response code
 * of "0000" passes the data and pager info to the view with the caller's refresh type; any other
 * code sends an error text to showError.
 */
package com.valrovik.hongcangcouplet.module.debitnote.debitemanager.debitrecord.presenter;

import android.arch.lifecycle.Lifecycle;
import android.util.Log;

import com.valrovik.hongcangcouplet.base.BasePresenter;
import com.valrovik.hongcangcouplet.module.debitnote.debitemanager.debitrecord.contract.DebitRecordContract;
import com.valrovik.hongcangcouplet.module.debitnote.debitemanager.debitrecord.model.DebitRecordModel;
import com.valrovik.hongcangcouplet.module.login_register.entity.LoginUserEntity;
import com.valrovik.hongcangcouplet.net.http.BaseObserver;
import com.valrovik.hongcangcouplet.response.DebitRecordResponce;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.wm.machine.baselibrary.utils.SharedPreferencesUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

/**
 * Desc   : debit记录管理的Presenter层
 */
public class DebitRecordPresenter extends BasePresenter<DebitRecordContract.View>
        implements DebitRecordContract.Presenter {
    private final static String TAG = DebitRecordPresenter.class.getSimpleName();
    /**
     * Field initialisers run after super(view, provider) returns, so the model is built with
     * whatever mProvider holds after that constructor.
     */
    DebitRecordModel model = new DebitRecordModel(mProvider);

    public DebitRecordPresenter(DebitRecordContract.View view, LifecycleProvider<Lifecycle.Event> provider) {
        super(view, provider);
    }

    @Override
    public void initDebitManagerDatasource(int currentPage, int perpage, final int refreshtype) {
        Observable<DebitRecordResponce> observable = model.getInvoicedList(getToken(), currentPage, perpage);
        // The first subscribeOn puts the network subscription on the IO scheduler; the later
        // subscribeOn(mainThread) only decides where the doOnSubscribe callback runs, and
        // observeOn brings onNext, onError and onComplete back to the main thread so the view can
        // be touched.
        observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<DebitRecordResponce>(mView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onNext(DebitRecordResponce responce) {
                        Log.i(TAG, "stringObject:" + responce.toString());
                        if (responce.getCode().equals("0000")) {//code为0000，获取到了data数据（开票记录数据）
                            if (mView != null) {
                                // refreshtype is passed through unchanged so the view knows
                                // whether to replace (0) or append to (1) its list; getData() goes
                                // through a raw List cast.
                                mView.updateViewByDebitRecordDataSource(refreshtype, (List) responce.getData(), responce.getEntity());
                            }
                        } else {//code不为0000，获取到了error报错信息
                            if (mView != null) {
                                // Only the first error map is read; if that map has no values,
                                // errorMsg stays null and null is what showError receives.
                                Map errorMap = responce.getErrors().get(0);
                                String errorMsg = null;
                                Log.i(TAG, errorMap.toString());

                                //取最后一个错误信息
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
                        super.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }

    private String getToken(){
        // The token comes from the LoginUserEntity stored under the key loginUserSpName, read
        // through the application context.
        LoginUserEntity userEntity = (LoginUserEntity) SharedPreferencesUtils
                .getObject(mContext.getApplicationContext(), "loginUserSpName");
        String token = userEntity.getAccess_token();
        return token;
    }
}
