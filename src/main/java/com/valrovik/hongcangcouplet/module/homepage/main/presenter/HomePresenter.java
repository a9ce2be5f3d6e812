/*
 * Loads the home screen's data and handles password login, passing each result to a
 * HomeContract.View. The data is the sender/receiver record, the "Home" banners, a freight quote
 * for a chosen sender, receiver, weight and pick time, and the unread-notification categories.
 * Each public method gets an Observable from HomeModel and runs the request on the io scheduler,
 * then handles the result on the Android main thread. Data reaches the view only when the response
 * code is "0000"; other codes are logged, or produce a null update or an error message. All
 * requests except login are authorised with a token that is read fresh from shared preferences on
 * each call.
 */
package com.valrovik.hongcangcouplet.module.homepage.main.presenter;

import android.arch.lifecycle.Lifecycle;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.valrovik.hongcangcouplet.base.BasePresenter;
import com.valrovik.hongcangcouplet.module.addressmanager.addressrecord.entity.SenderAndReceiverInfoEntity;
import com.valrovik.hongcangcouplet.module.homepage.main.TimeExchange;
import com.valrovik.hongcangcouplet.module.homepage.main.contract.HomeContract;
import com.valrovik.hongcangcouplet.module.homepage.main.entity.BannerEntity;
import com.valrovik.hongcangcouplet.module.homepage.main.entity.NotifyTyprEntity;
import com.valrovik.hongcangcouplet.module.homepage.main.model.HomeModel;
import com.valrovik.hongcangcouplet.module.login_register.entity.LoginUserEntity;
import com.valrovik.hongcangcouplet.module.login_register.entity.LoginUserResponseErrorList;
import com.valrovik.hongcangcouplet.net.http.BaseObserver;
import com.valrovik.hongcangcouplet.response.BannerResponce;
import com.valrovik.hongcangcouplet.response.NotifyTypeResponse;
import com.valrovik.hongcangcouplet.response.OrderFreighResponce;
import com.valrovik.hongcangcouplet.response.RequestAndConfirmSenderResponce;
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
 * mView and mContext come from BasePresenter; most view calls are wrapped in mView null checks
 * because a response can arrive after the view is gone.
 */
public class HomePresenter extends BasePresenter<HomeContract.View> implements HomeContract.Presenter {
    private static final String TAG = HomePresenter.class.getSimpleName();
    /**
     * Built once in the constructor with the same lifecycle provider as the presenter, and every
     * request in this class goes through it.
     */
    private HomeModel model;
    /**
     * Used only by getOrderFreight, to turn the user's pick time into the form sent to the model.
     */
    private TimeExchange exchange;

    public HomePresenter(HomeContract.View mView, LifecycleProvider<Lifecycle.Event> mProvider) {
        super(mView, mProvider);
        this.exchange = new TimeExchange();
        model = new HomeModel(mProvider);
    }

    @Override
    public void getSenderRequestResponce() {
        // getToken and getUserId each reload the stored login entity, so this call reads shared
        // preferences twice.
        Observable<RequestAndConfirmSenderResponce> observable = model.getDeliverInfo(getToken(), getUserId());
        // The first subscribeOn puts the network work on io. The later subscribeOn(mainThread)
        // decides the thread for the doOnSubscribe action above it, so that action runs on the
        // main thread; observeOn then brings results back there.
        observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {

                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RequestAndConfirmSenderResponce>(mView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onNext(RequestAndConfirmSenderResponce requestAndConfirmSenderResponce) {
                        // Only the string "0000" counts as success; any other code takes the else
                        // branch.
                        if (requestAndConfirmSenderResponce.getCode().equals("0000")) {
                            if (mView != null) {
                                mView.updateRequestAndConformSenderEntity(requestAndConfirmSenderResponce.getData());
                            }
                        } else {
                            if (mView != null) {
                                requestAndConfirmSenderResponce.getErrors();
                                Log.i(TAG,"error");
                                if (mView != null) {
                                    // On failure the view is called with null rather than skipped,
                                    // so updateRequestAndConformSenderEntity must accept a null
                                    // entity.
                                    mView.updateRequestAndConformSenderEntity(null);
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

    /**
     * 获取首页图片数据
     */
    @Override
    public void getBanner() {
        // The literal "Home" is passed with the token to pick which banner set the model requests.
        Observable<BannerResponce> observable = model.getBanaerImage(getToken(), "Home");
        observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {

                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BannerResponce>(mView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onNext(BannerResponce requestAndConfirmSenderResponce) {
                        if (requestAndConfirmSenderResponce.getCode().equals("0000")) {
                            if (mView != null) {
                                List<BannerEntity> baners = requestAndConfirmSenderResponce.getData();
                                if (mView != null) {
                                    mView.updateHomeBannersByDate(baners);
                                }
                            }
                        } else {
                            // Only the first error map is read, and only its values are used, not
                            // its keys.
                            List<Map<String, String>> errors = requestAndConfirmSenderResponce.getErrors();
                            Map<String, String> errorMap = errors.get(0);
                            Log.i(TAG, errorMap.toString());
                            String errorMsg = null;
                            // The loop keeps the last value in the map's iteration order. For
                            // {"msg": "Token expired"} errorMsg becomes "Token expired"; for an
                            // empty map it stays null and showError receives null.
                            for (String s : errorMap.values()) {
                                errorMsg = s;
                            }
                            Log.i(TAG, "errorMsg:" + errorMsg);
                            mView.showError(errorMsg);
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
     * 计算配送距离和运费
     */
    @Override
    public void getOrderFreight(SenderAndReceiverInfoEntity senderEntity, SenderAndReceiverInfoEntity receiverEntity, double weight, String picktime) {
        // Each guard logs and returns before any request, so the view gets no callback and its
        // freight display stays as it was.
        if (senderEntity == null) {
            Log.i(TAG, "SenderEntity is null");
            return;
        }
        if (receiverEntity == null) {
            Log.i(TAG, "ReceiverEntity is null");
            return;
        }
        // Only an exact 0 is rejected; a weight such as 0.01 or a negative value still goes to the
        // model.
        if (weight == 0) {
            Log.i(TAG, "Weight is null");
            return;
        }
        if (TextUtils.isEmpty(picktime)) {
            Log.i(TAG, "pick time is null");
            return;
        }

        // The converted time, not picktime itself, is what the model receives.
        String submitTime = exchange.exchangeTime(picktime);
        Log.i(TAG, "submit:" + submitTime);

        // Ids and weight are sent as strings: an id of 17 becomes "17", and a weight of 3 becomes
        // "3.0" because it is a double.
        Observable<OrderFreighResponce> observable = model.getOrderFreight(getToken(),
                String.valueOf(senderEntity.getId()), String.valueOf(receiverEntity.getId()),
                String.valueOf(weight), submitTime);

        observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {

                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<OrderFreighResponce>(mView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onNext(OrderFreighResponce orderFreighResponce) {
                        if (orderFreighResponce.getCode().equals("0000")) {
                            if (mView != null) {
                                mView.updateOrderDistanceAndFeight(orderFreighResponce.getData());
                            }
                        } else {
                            // A non-"0000" freight response is only logged; the view gets neither
                            // data nor an error message.
                            Log.i(TAG, orderFreighResponce.toString());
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
     * 查询未读消息类别数量
     */
    @Override
    public void getNotifyTypeTotalCount() {
        // Unlike the sender request, this one needs only the token, not the user id.
        Observable<NotifyTypeResponse> observable = model.getNotifyTypeInfo(getToken());
        observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {

                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<NotifyTypeResponse>(mView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onNext(NotifyTypeResponse notifyTypeResponse) {
                        if (notifyTypeResponse.getCode().equals("0000")) {
                            if (mView != null) {
                                List<NotifyTyprEntity> notifyTyprEntities = notifyTypeResponse.getData();
                                if (mView != null) {
                                    mView.updateNotifyTypeInfo(notifyTyprEntities);
                                }
                            }
                        } else {
                            // Same extraction as in getBanner: the last value of the first error
                            // map is shown.
                            List<Map<String, String>> errors = notifyTypeResponse.getErrors();
                            Map<String, String> errorMap = errors.get(0);
                            Log.i(TAG, errorMap.toString());
                            String errorMsg = null;
                            for (String s : errorMap.values()) {
                                errorMsg = s;
                            }
                            Log.i(TAG, "errorMsg:" + errorMsg);
                            mView.showError(errorMsg);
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
    public void loginByPwd(String phoneNum, String pwd) {
        // Login is the only request here sent without a token, since it is what produces one.
        Observable<Map<String, Object>> observable = model.loginByPwd(phoneNum, pwd);
        observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Runs on the main thread because of the subscribeOn(mainThread) that
                        // follows, so the dialog can be shown safely before the io work starts.
                        if (mView != null) {
                            mView.showProgerssDialog();
                        }
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Map<String, Object>>(mView) {
                    @Override
                    public void onNext(Map<String, Object> stringObjectMap) {
                        // This is the only onNext here that calls BaseObserver's onNext before its
                        // own handling.
                        super.onNext(stringObjectMap);
                        // The model returns a loose Map, so it is serialised back to JSON and
                        // parsed into LoginUserResponseErrorList to get typed code, data and
                        // errors.
                        String json = new Gson().toJson(stringObjectMap);
                        LoginUserResponseErrorList response = new Gson().fromJson(json, LoginUserResponseErrorList.class);
                        Log.i(TAG, response.toString());
                        if (response.getCode().equals("0000")) {
                            if (mView != null) {
                                // On success the login data goes straight to the view, which
                                // decides where to navigate.
                                mView.startActvityByData(response.getData());
                            }
                        } else {
                            if (mView != null) {
                                List<Map<String, String>> errors = response.getErrors();
                                Map<String, String> errorMap = errors.get(0);
                                Log.i(TAG, errorMap.toString());
                                String errorMsg = null;
                                for (String s : errorMap.values()) {
                                    errorMsg = s;
                                }
                                Log.i(TAG, "errorMsg:" + errorMsg);
                                mView.showError(errorMsg);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike the other observers, onComplete here does not call super. Both
                        // dismiss the dialog shown on subscribe, which covers both ways the
                        // stream can end.
                        super.onError(e);
                        if (mView != null) {
                            mView.dismissProgressDialog();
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

    private String getUserId() {
        // Both helpers read the same "loginUserSpName" entry; the cast assumes a LoginUserEntity
        // was stored there by the login flow.
        LoginUserEntity entity = (LoginUserEntity) SharedPreferencesUtils.getObject(mContext.getApplicationContext(), "loginUserSpName");
        // Concatenating with "" turns the numeric id into text, e.g. 42 becomes "42".
        String user_id = entity.getId() + "";
        return user_id;
    }

    private String getToken() {
        LoginUserEntity entity = (LoginUserEntity) SharedPreferencesUtils.getObject(mContext.getApplicationContext(), "loginUserSpName");
        // Returns the stored access token as is; it is what every request above except login is
        // sent with.
        String token = entity.getAccess_token();
        return token;
    }

}
