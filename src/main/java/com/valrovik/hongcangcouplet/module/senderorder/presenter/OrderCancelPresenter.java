/*
 * Presenter for the cancelled sender-order list: it loads pages of cancelled orders and
 * republishes a chosen order through OrderCancelModel. Each request runs on an IO thread and is
 * handled on the Android main thread through a BaseObserver. The access token is read once in the
 * constructor and reused by both requests. A response code of "0000" sends the result to the view;
 * otherwise the response's error string is shown when it is not empty.
 */
package com.valrovik.hongcangcouplet.module.senderorder.presenter;

import android.arch.lifecycle.Lifecycle;
import android.util.Log;

import com.valrovik.hongcangcouplet.base.BasePresenter;
import com.valrovik.hongcangcouplet.module.login_register.entity.LoginUserEntity;
import com.valrovik.hongcangcouplet.module.senderorder.contract.OrderCancelContract;
import com.valrovik.hongcangcouplet.module.senderorder.entity.OrderBaseEntity;
import com.valrovik.hongcangcouplet.module.senderorder.model.OrderCancelModel;
import com.valrovik.hongcangcouplet.net.http.BaseObserver;
import com.valrovik.hongcangcouplet.response.CreateOrderResponce;
import com.valrovik.hongcangcouplet.response.OrderCancelResponce;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.wm.machine.baselibrary.utils.SharedPreferencesUtils;
import com.wm.machine.baselibrary.utils.StringUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.List;

public class OrderCancelPresenter extends BasePresenter<OrderCancelContract.View> implements OrderCancelContract.Presenter {
    private final String TAG = OrderCancelPresenter.class.getSimpleName();
    /**
     * Login object loaded by getToken during construction.
     */
    private LoginUserEntity entity;

    /**
     * Set once in the constructor, so a login saved later is not seen by this presenter.
     */
    private String token = null;

    private int cancelType;

    /**
     * Field initialisation runs after the super constructor call but before the token and
     * cancelType assignments in the constructor body.
     */
    private OrderCancelModel orderCancelModel = new OrderCancelModel(mProvider);

    public OrderCancelPresenter(OrderCancelContract.View mView, LifecycleProvider<Lifecycle.Event> provider, int cancelType) {
        super(mView, provider);
        // getToken runs inside the constructor, so the mContext it reads must already be usable at
        // construction time.
        this.token = getToken();
        this.cancelType = cancelType;
    }

    @Override
    public void initSendOrderCancelData(int pagenum, int ppn, final int refreshtype, String status, int status_type) {

        Observable<OrderCancelResponce> observable = orderCancelModel.getSendOrderCancelList(token, pagenum, ppn, status, status_type);
        // The first subscribeOn picks the IO thread for the request. The later subscribeOn and
        // observeOn keep the subscription side effect and the callbacks on the main thread.
        observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<OrderCancelResponce>(mView) {
                    @Override
                    public void onNext(OrderCancelResponce orderCancelResponce) {
                        Log.i(TAG, orderCancelResponce.toString());
                        if (orderCancelResponce.getCode().equals("0000")) {
                            if (mView != null) {
                                Log.i(TAG, "-----:" + Arrays.toString(orderCancelResponce.getData().toArray()));
                                mView.updateCancelOrderListData(orderCancelResponce.getData(), refreshtype,orderCancelResponce.getPager());
                            }
                        } else {
                            if (mView != null) {
                                // Here errors is one string rather than a list of maps; when
                                // StringUtils.isNotEmpty rejects it, nothing is shown.
                                String errorStr = orderCancelResponce.getErrors();
                                if (StringUtils.isNotEmpty(errorStr)) {
                                    mView.showError(errorStr);
                                }
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });

    }

    @Override
    public void republishSendOrderEntity(final OrderBaseEntity orderCancelEntity) {
        Observable<CreateOrderResponce> observable = orderCancelModel.republishOrder(token, Integer.parseInt(orderCancelEntity.getId()));
        observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // The dialog is shown at subscription on the main thread and closed in
                        // onError or onComplete.
                        if (mView != null) {
                            mView.showProgerssDialog();
                        }

                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CreateOrderResponce>(mView) {
                    @Override
                    public void onNext(CreateOrderResponce baseResponse) {
                        if (baseResponse.getCode().equals("0000")) {
                            if (mView != null) {
                                Log.i(TAG, "-----:" + baseResponse.toString());
                                mView.updateRepublishOrderEntity(orderCancelEntity);
                                mView.showMessage("重新发布成功");
                            }
                        } else {
                            if (mView != null) {
                                String errorStr = baseResponse.getErrors();
                                if (StringUtils.isNotEmpty(errorStr)) {
                                    mView.showError(errorStr);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Dismissing in both terminal callbacks closes the dialog on failure as
                        // well as on completion.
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
     * Loads the saved login object under "loginUserSpName" and returns its access token; it is
     * called from the constructor, so the token is read once per presenter.
     */
    private String getToken() {
        entity = (LoginUserEntity) SharedPreferencesUtils.getObject(mContext.getApplicationContext(), "loginUserSpName");
        String token = entity.getAccess_token();

        return token;
    }
}
