/*
 * Presenter for the sender-order list screen. Each request method gets an access token from the
 * saved login object, asks OrderBaseModel for an Observable, runs the request on an IO thread and
 * handles the result on the Android main thread through a BaseObserver. A response whose code
 * equals "0000" goes to a matching update method on the view. Any other code is turned into a
 * message for showError. getToken reads the context set through setmContext, so setmContext must
 * be called before any request method runs.
 */
package com.valrovik.hongcangcouplet.module.senderorder.presenter;

import android.arch.lifecycle.Lifecycle;
import android.content.Context;
import android.util.Log;

import com.valrovik.hongcangcouplet.base.BasePresenter;
import com.valrovik.hongcangcouplet.module.login_register.entity.LoginUserEntity;
import com.valrovik.hongcangcouplet.module.senderorder.contract.OrderBaseContract;
import com.valrovik.hongcangcouplet.module.senderorder.entity.OrderBaseEntity;
import com.valrovik.hongcangcouplet.module.senderorder.model.OrderBaseModel;
import com.valrovik.hongcangcouplet.net.BaseResponseErrorList;
import com.valrovik.hongcangcouplet.net.http.BaseObserver;
import com.valrovik.hongcangcouplet.net.http.BaseResponseErrorString;
import com.valrovik.hongcangcouplet.response.CreateOrderResponce;
import com.valrovik.hongcangcouplet.response.OrderBaseResponce;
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
import java.util.Map;

public class OrderBasePresenter extends BasePresenter<OrderBaseContract.View> implements OrderBaseContract.Presenter {
    private final String TAG = OrderBasePresenter.class.getSimpleName();
    /**
     * Holds the login object most recently loaded by getToken; it is overwritten on every token
     * read.
     */
    private LoginUserEntity entity;
    private int cancelType;
    /**
     * Field initialisers run after super(mView, provider) returns, so mProvider here is whatever
     * the superclass holds at that point.
     */
    private OrderBaseModel orderBaseModel = new OrderBaseModel(mProvider);
    /**
     * getToken needs this context to reach SharedPreferences; it stays null until setmContext is
     * called.
     */
    private Context mContext;

    public OrderBasePresenter(OrderBaseContract.View mView, LifecycleProvider<Lifecycle.Event> provider, int cancelType) {
        super(mView, provider);
        this.cancelType = cancelType;
    }

    /**
     * Must run before any request method, because each one calls getToken, which dereferences this
     * context.
     */
    public void setmContext(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void initOrderBaseData(int pagenum, int ppn, final int refreshtype, String status, int status_type) {
        Observable<OrderBaseResponce> observable = orderBaseModel.getOrderBaseList(getToken(),pagenum, ppn, status, status_type);
        // The first subscribeOn(io) decides where the model's request is subscribed. The later
        // subscribeOn(mainThread) only moves the doOnSubscribe callback onto the main thread.
        // observeOn delivers onNext and the terminal callbacks on the main thread, so they can
        // touch the view.
        observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<OrderBaseResponce>(mView) {
                    @Override
                    public void onNext(OrderBaseResponce orderBaseResponce) {
                        Log.i(TAG, orderBaseResponce.toString());
                        // Only the code "0000" takes the success branch; any other value is
                        // treated as an error response.
                        if (orderBaseResponce.getCode().equals("0000")) {
                            if (mView != null) {
                                Log.i(TAG, "-----:" + Arrays.toString(orderBaseResponce.getData().toArray()));
                                mView.updateOrderBaseListData(orderBaseResponce.getData(), refreshtype,orderBaseResponce.getPager());
                            }
                        } else {
                            if (mView != null) {
                                // Takes the first error map, so the errors list must hold at least
                                // one entry. Each value is cast to String and the loop keeps the
                                // last one. For example, a map holding one entry with the value
                                // "bad" yields "bad". An empty map leaves errorMsg null, and
                                // showError receives null.
                                Map<String, Object> error = orderBaseResponce.getErrors().get(0);
                                String errorMsg = null;
                                Log.i(TAG, error.toString());
                                for (Object v : error.values()) {
                                    errorMsg = (String) v;
                                }
                                Log.i(TAG, "errorMsg:" + errorMsg);
                                mView.showError(errorMsg);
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
    public void cancelOrderBaseEntity(OrderBaseEntity orderBaseEntity) {
        // A BaseObserver<BaseResponseErrorList> can subscribe to this
        // Observable<OrderBaseResponce> only because subscribe accepts an observer of a supertype,
        // so the response is read through its BaseResponseErrorList type.
        Observable<OrderBaseResponce> observable = orderBaseModel.cancelOrderBase(getToken(), Integer.parseInt(orderBaseEntity.getId()), String.valueOf(orderBaseEntity.getRemark()));
        observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Shows the progress dialog on the main thread at subscription time;
                        // onError or onComplete below dismisses it.
                        if (mView != null) {
                            mView.showProgerssDialog();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponseErrorList>(mView) {
                    @Override
                    public void onNext(BaseResponseErrorList baseResponse) {
                        if (baseResponse.getCode().equals("0000")) {
                            if (mView != null) {
                                Log.i(TAG, "-----:" + baseResponse.toString());

                                // The view receives the entity the caller passed in, not data from
                                // the response.
                                mView.updateCancelOrderBaseEntity(orderBaseEntity);
                                mView.showMessage("取消成功");
                            }
                        } else {
                            if (mView != null) {
                                // Same extraction as in the list request: first map, last value
                                // wins, and null if the map is empty.
                                Map<String, Object> error = (Map<String, Object>) baseResponse.getErrors().get(0);
                                String errorMsg = null;
                                Log.i(TAG, error.toString());
                                for (Object v : error.values()) {
                                    errorMsg = (String) v;
                                }
                                Log.i(TAG, "errorMsg:" + errorMsg);
                                mView.showError(errorMsg);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both terminal callbacks dismiss the dialog, so it closes whether the
                        // call fails or completes.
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

    @Override
    public void startSendOrderBaseEntity(final OrderBaseEntity orderBaseEntity) {
        Observable<BaseResponseErrorString> observable = orderBaseModel.startSendOrder(getToken(), Integer.parseInt(orderBaseEntity.getId()));
        observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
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
                                // On success the view is updated with the caller's entity, through
                                // the same method that confirmDeliveryOrderBaseEntity uses.
                                mView.updateStartSendOrDeliveryOrderBaseEntity(orderBaseEntity);
                                mView.showMessage("开始配送成功");
                            }
                        } else {
                            if (mView != null) {
                                // For this response type, errors is a single string; when
                                // StringUtils.isNotEmpty rejects it, nothing is shown to the user.
                                String errorStr = baseResponse.getErrors();
                                if (StringUtils.isNotEmpty(errorStr)) {
                                    Log.i(TAG, "errorStr:" + errorStr);
                                    mView.showError(errorStr);
                                }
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

    @Override
    public void confirmDeliveryOrderBaseEntity(final OrderBaseEntity orderBaseEntity) {
        Observable<BaseResponseErrorList> observable = orderBaseModel.confirmOrderDelivery(getToken(), Integer.parseInt(orderBaseEntity.getId()));
        observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponseErrorList>(mView) {
                    @Override
                    public void onNext(BaseResponseErrorList baseResponse) {

                        if (baseResponse.getCode().equals("0000")) {
                            if (mView != null) {
                                Log.i(TAG, "-----:" + baseResponse.toString());
                                mView.updateStartSendOrDeliveryOrderBaseEntity(orderBaseEntity);
                                mView.showMessage("确认送达完成");
                            }
                        } else {

                            if (mView != null) {
                                // The last value of the first error map is extracted only for
                                // logging; the view is shown the response's top-level message
                                // instead.
                                Map<String, Object> error = (Map<String, Object>) baseResponse.getErrors().get(0);
                                String errorMsg = null;
                                Log.i(TAG, error.toString());
                                for (Object v : error.values()) {
                                    errorMsg = (String) v;
                                }
                                String message = baseResponse.getMessage();
                                if (mView != null) {
                                    mView.showError(message);
                                }
                                Log.i(TAG, "errorMsg:" + errorMsg);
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

    @Override
    public void getOrderDetailsInfo(OrderBaseEntity orderBaseEntity) {
        Observable<CreateOrderResponce> observable = orderBaseModel.getOrderById(getToken(), Integer.parseInt(orderBaseEntity.getId()));
        observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CreateOrderResponce>(mView) {
                    @Override
                    public void onNext(CreateOrderResponce baseResponse) {
                        if (baseResponse.getCode().equals("0000")) {
                            if (mView != null) {

                                mView.updateOrderBaseEntityByRequire(baseResponse.getData());
                            }
                        } else {
                            if (mView != null) {
                                String message = baseResponse.getMessage();
                                if(mView!=null) {
                                    mView.showError(message);

                                }
                                Log.i(TAG, "errorMsg:" + message);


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

    /**
     * Loads the saved LoginUserEntity under the key "loginUserSpName" on every call, stores it in
     * entity and returns its access token. A null mContext throws a NullPointerException here.
     */
    private String getToken() {
        entity = (LoginUserEntity) SharedPreferencesUtils.getObject(mContext.getApplicationContext(), "loginUserSpName");
        String token = entity.getAccess_token();
        return token;
    }

}
