/*
 * Drives the courier application screen: it passes Baidu location updates to the View, and it
 * submits the application and checks ID card photos through RequestSenderModel. Location runs
 * through one listener that must be registered, then started, and later unregistered, which also
 * stops the service. Both network calls run the request on the IO scheduler, show a progress
 * dialog on the main thread when subscribed, deliver results on the main thread, and dismiss the
 * dialog in onComplete or onError. The login token is read from SharedPreferences on every submit.
 */
package com.valrovik.hongcangcouplet.module.applysender.presenter;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.graphics.Bitmap;
import android.util.Log;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.service.LocationService;
import com.google.gson.Gson;
import com.valrovik.hongcangcouplet.app.ValroVikApplication;
import com.valrovik.hongcangcouplet.base.BasePresenter;
import com.valrovik.hongcangcouplet.module.addressmanager.addressrecord.entity.SenderAndReceiverInfoEntity;
import com.valrovik.hongcangcouplet.module.applysender.contract.RequestSenderContract;
import com.valrovik.hongcangcouplet.module.applysender.model.JuHeCardEntity;
import com.valrovik.hongcangcouplet.module.applysender.model.RequestSenderModel;
import com.valrovik.hongcangcouplet.module.login_register.entity.LoginUserEntity;
import com.valrovik.hongcangcouplet.net.http.BaseObserver;
import com.valrovik.hongcangcouplet.response.RequestAndConfirmSenderResponce;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.wm.machine.baselibrary.utils.SharedPreferencesUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class RequestSenderPresenter extends BasePresenter<RequestSenderContract.View> implements RequestSenderContract.Presenter {

    private static final String TAG = RequestSenderPresenter.class.getSimpleName();

    /**
     * Created in the constructor from the presenter's lifecycle provider, so its requests are
     * bound to this screen's lifecycle.
     */
    private RequestSenderModel model;

    /**
     * Every location method checks this for null before using it.
     */
    private LocationService locationService;

    public RequestSenderPresenter(RequestSenderContract.View mView, LifecycleProvider<Lifecycle.Event> provider) {
        super(mView, provider);
        model = new RequestSenderModel(mProvider);
        // Precondition: mContext must be an Activity whose Application is a ValroVikApplication,
        // otherwise these casts throw ClassCastException.
        locationService = ((ValroVikApplication) ((Activity) mContext).getApplication()).initLocateService();
    }

    /**
     * A single listener instance is shared by register and unregister, so unregisterListener
     * removes the same object that was added.
     */
    private BDAbstractLocationListener mListener = new BDAbstractLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation location) {

            SenderAndReceiverInfoEntity info = new SenderAndReceiverInfoEntity();

            // A null location, or one of type TypeServerError, is dropped; any other location type
            // is passed to the View unchanged.
            if (location != null && (location.getLocType() != BDLocation.TypeServerError)) {
                if (mView != null) {
                    mView.updateCityByLocation(location);
                }
            }
        }
    };


    /**
     * Must run before startBaiduLocation, or the results of the started service reach no listener
     * of this presenter.
     */
    @Override
    public void registerLocationListener() {

        if (locationService != null) {
            locationService.registerListener(mListener);
        }
    }

    /**
     * Removes the listener first, then stops the service only if it reports started, so it can
     * follow stopBaiduLocation without stopping twice.
     */
    @Override
    public void unregisterLocationListener() {
        if (locationService != null) {
            locationService.unregisterListener(mListener); //注销掉监听

            if (locationService.isStart()) {
                locationService.stop(); //停止定位服务
            }
        }

    }

    /**
     * start and stop do not touch the listener, so pair them with register and unregister.
     */
    @Override
    public void startBaiduLocation() {
        if (locationService != null) {
            locationService.start();
        }
    }

    @Override
    public void stopBaiduLocation() {
        if (locationService != null) {
            locationService.stop();
        }
    }


    /**
     * 提交快递员信息至服务器
     */
    @Override
    public void submitRequestSenderInfo(String name, String tel, String city, HashMap<String, Bitmap> bitmapParams) {

        // getToken runs here on the calling thread, before any scheduler applies, and needs a
        // saved login user.
        Observable<Map<String, Object>> observable = model.applyDeliver(getToken(), name, tel, city, bitmapParams);

        // The first subscribeOn puts the request on the IO scheduler. The later
        // subscribeOn(mainThread) sits below doOnSubscribe, so the progress dialog is shown on the
        // main thread, and observeOn delivers results there.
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
                .subscribe(new BaseObserver<Map<String, Object>>(mView) {

                    @Override
                    public void onNext(Map<String, Object> stringObjectMap) {
                        // The response arrives as a generic map; it is turned back into JSON and
                        // parsed again with Gson to get a typed RequestAndConfirmSenderResponce.
                        String json = new Gson().toJson(stringObjectMap);
                        Log.i(TAG, json);
                        RequestAndConfirmSenderResponce responce = new Gson().fromJson(json, RequestAndConfirmSenderResponce.class);
                        Log.i(TAG, responce.toString());
                        // Success is the code string 0000, and getCode must not be null here. Any
                        // other code shows the server message, while the errors text is only
                        // logged.
                        if (responce.getCode().equals("0000")) {

                            if (mView != null) {
                                mView.showMessage("提交成功");
                            }
                        } else {
                            if (mView != null) {
                                String errorMsg = responce.getErrors();
                                String msg = responce.getMessage();
                                Log.i(TAG, "errorMsg:" + errorMsg);
                                mView.showError(msg);
                            }
                        }

                        // This runs for both success and failure codes, so the View receives
                        // getData either way and decides how to go on.
                        if (mView != null) {
                            mView.finishAcivityByRequestResult(responce.getData());
                        }

                    }

                    // After an error onComplete is not called, so the dialog is dismissed here as
                    // well.
                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "submitRequestSenderInfo error", e);
                        if (mView != null) {
                            mView.dismissProgressDialog();
                            mView.showError("提交失败");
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


    @Override
    public void verifyIdCard(String imgToBese64, String side) {

        // Same threading as submitRequestSenderInfo: the request runs on IO, and the dialog and
        // results are on the main thread.
        Observable<JuHeCardEntity> verifyJuHeObservable = model.verifyIdCard(imgToBese64, side);
        verifyJuHeObservable.subscribeOn(Schedulers.io())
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
                .subscribe(new Observer<JuHeCardEntity>() {
                    // The Disposable is not kept; ending the stream relies on the lifecycle
                    // binding added in the model.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JuHeCardEntity juHeCardEntity) {

                        // error_code 0 means the card was read, and its Result goes to the View;
                        // any other code shows the failure message without a result.
                        if (juHeCardEntity.getError_code() == 0) {
                            if (mView != null) {
                                mView.updateCardVeriFyByJuHe(juHeCardEntity.getResult());
                            }
                        } else {
                            if (mView != null) {
                                mView.showError("身份证识别失败");
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "verifyIdCard error", e);
                        if (mView != null) {
                            mView.dismissProgressDialog();
                            mView.showError("身份证识别失败");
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


    /**
     * Reads the LoginUserEntity saved under loginUserSpName through the application context; a
     * saved login is required, since getAccess_token is called on the result without a null check.
     */
    private String getToken() {
        LoginUserEntity loginUserEntity = (LoginUserEntity) SharedPreferencesUtils.getObject(mContext.getApplicationContext(), "loginUserSpName");
        String token = loginUserEntity.getAccess_token();
        return token;
    }
}
