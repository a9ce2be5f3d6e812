/*
 * Drives the address screen, feeding it Baidu location fixes and four network results. Location
 * updates arrive through one listener, which registerLocationListener adds to and
 * unregisterLocationListener removes from a LocationService taken from the application. Fixes
 * reach the view only while that listener is registered, so registration belongs before
 * startBaiduLocation. The country, city, place search and reverse geocode calls each take an
 * Observable from DomesticAddressModel, run the request on an io thread and deliver on the main
 * thread. On a success status each passes the payload to the matching View method. The model
 * shares this presenter's lifecycle provider, so its requests end with that provider's lifecycle.
 */
package com.valrovik.hongcangcouplet.module.addressmanager.domesticaddress.presenter;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.util.Log;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.BaiduInfoPrinter;
import com.baidu.location.service.LocationService;
import com.valrovik.hongcangcouplet.app.ValroVikApplication;
import com.valrovik.hongcangcouplet.base.BasePresenter;
import com.valrovik.hongcangcouplet.module.addressmanager.domesticaddress.contract.DomesticAddressContract;
import com.valrovik.hongcangcouplet.module.addressmanager.domesticaddress.model.DomesticAddressModel;
import com.valrovik.hongcangcouplet.module.addressmanager.domesticaddress.model.GeoResult;
import com.valrovik.hongcangcouplet.module.addressmanager.domesticaddress.model.SearchInterNationAddressBean;
import com.valrovik.hongcangcouplet.module.login_register.entity.LoginUserEntity;
import com.valrovik.hongcangcouplet.net.http.BaseObserver;
import com.valrovik.hongcangcouplet.response.AddressEntityResponce;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.wm.machine.baselibrary.utils.SharedPreferencesUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class DomesticAddressPresenter extends BasePresenter<DomesticAddressContract.View> implements DomesticAddressContract.Presenter {
    private static final String TAG = DomesticAddressPresenter.class.getSimpleName();

    /**
     * Created in the constructor from mProvider; all four network methods here go through this one
     * instance.
     */
    private DomesticAddressModel domesticAddressModel;
    /**
     * The same object is passed to registerListener and unregisterListener, so removal matches
     * exactly what was registered.
     */
    private BDAbstractLocationListener mListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // Prints the details of every callback, including fixes that the check below drops.
            BaiduInfoPrinter.getLocationInfo(bdLocation);
            // Only a null fix and TypeServerError are filtered out; every other loc type, success
            // or not, is passed on to the view when mView is set.
            if (bdLocation != null && bdLocation.getLocType() != BDLocation.TypeServerError) {//判断定位是否返回自定义的错误码。自定义错误码服务端问题
                if (mView != null) {
                    mView.updateMapViewByLocation(bdLocation);
                }

            }
        }
    };
    /**
     * Application-level service from initLocateService(); all four location methods check it for
     * null first, so a null service makes them no-ops.
     */
    private LocationService locationService;

    public DomesticAddressPresenter(DomesticAddressContract.View view, LifecycleProvider<Lifecycle.Event> lifecycleProvider) {
        super(view, lifecycleProvider);
        // mContext must be an Activity whose application is ValroVikApplication, or these casts
        // throw ClassCastException.
        locationService = ((ValroVikApplication) ((Activity) mContext).getApplication()).initLocateService();/*应用程序级别*/
        domesticAddressModel = new DomesticAddressModel(mProvider);
    }

    /***
     * 注册百度地图定位监听
     */
    @Override
    public void registerLocationListener() {
        if (locationService != null) {
            locationService.registerListener(mListener);
        }
    }

    /***
     * 取消百度地图定位监听
     */
    @Override
    public void unregisterLocationListener() {
        //通过调用registerListener注册的listener，需要在页面不再使用定位功能时，务必调用unregisterListener方法进销毁
        if (locationService != null) {
            locationService.unregisterListener(mListener);
        }
        //停止定位服务
        if (locationService != null && locationService.isStart()) {
            // stop() runs here only when isStart() reports a running service, whereas
            // stopBaiduLocation calls stop() without that check.
            locationService.stop();
        }
    }

    /***
     * 开启百度地图定位
     */
    @Override
    public void startBaiduLocation() {
        if (locationService != null) {
            // Fixes produced after start() reach the view only through mListener, so
            // registerLocationListener should already have been called.
            locationService.start();// 定位SDK开启定位
        }
    }

    /***
     * 停止百度地图定位
     */
    @Override
    public void stopBaiduLocation() {
        if (locationService != null) {
            //停止定位服务
            locationService.stop();
        }
    }

    @Override
    public void intCountry() {
        // The token is read from preferences on each call, so a newly saved login is used by the
        // next request.
        Observable<AddressEntityResponce> observable = domesticAddressModel.intCountry(getToken());
        // The first subscribeOn(io) decides where the request runs; the later
        // subscribeOn(mainThread) only decides where the empty doOnSubscribe runs, and observeOn
        // moves callbacks to the main thread for view updates.
        observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<AddressEntityResponce>(mView) {
                    @Override
                    public void onNext(AddressEntityResponce baseResponse) {
                        super.onNext(baseResponse);
                        // Success is the exact string "0000"; only then is getData() handed to
                        // updateCountryList.
                        if (baseResponse.getCode().equals("0000")) {
                            if (mView != null){
                                mView.updateCountryList(baseResponse.getData());
                            }
                        } else {
                            // Any other code is only logged here, without showError, unlike
                            // intCity and searchInternationCity.
                            if (mView != null) {
                                String errorMsg = baseResponse.getMessage();
                                Log.i(TAG, "errorMsg:" + errorMsg);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // onError and onComplete only delegate, so transport failures are handled
                        // entirely by BaseObserver.
                        super.onError(t);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });

    }

    @Override
    public void intCity(String pid) {
        // pid may be null or empty; the model then leaves it out of the request.
        Observable<AddressEntityResponce> observable = domesticAddressModel.intCity(getToken(), pid);
        observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<AddressEntityResponce>(mView) {
                    @Override
                    public void onNext(AddressEntityResponce baseResponse) {
                        super.onNext(baseResponse);
                        // On "0000" the list goes to uodateCityList; any other code is shown
                        // through showError with the response message, then logged.
                        if (baseResponse.getCode().equals("0000")) {
                            if (mView != null){
                                mView.uodateCityList(baseResponse.getData());
                            }
                        } else {
                            if (mView != null) {
                                String errorMsg = baseResponse.getMessage();
                                if (mView != null) {
                                    mView.showError(errorMsg);
                                }
                                Log.i(TAG, "errorMsg:" + errorMsg);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }

    /**
     * Reads the object saved under "loginUserSpName" and returns its access token; a saved login
     * object of type LoginUserEntity must exist before any network call.
     */
    private String getToken() {
        LoginUserEntity entity = (LoginUserEntity) SharedPreferencesUtils.getObject
                (mContext.getApplicationContext(), "loginUserSpName");
        String token = entity.getAccess_token();
        return token;
    }

    @Override
    public void searchInternationCity(String address, String region) {
        // Fixed parameters are page_size "100", scope "2" and output "json". For example,
        // ("Central", "Hong Kong") sends query=Central, region=Hong Kong, page_num=0.
        Observable<SearchInterNationAddressBean> observable = domesticAddressModel.searchInternationCity(address, String.valueOf(100), String.valueOf(2), region, "json");
        observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<SearchInterNationAddressBean>(mView) {
                    @Override
                    public void onNext(SearchInterNationAddressBean baseResponse) {
                        super.onNext(baseResponse);
                        // Success here is numeric status 0, not the "0000" code the country and
                        // city calls check; the whole response object goes to the view.
                        if (baseResponse.getStatus() == 0) {
                            Log.i(TAG, baseResponse.toString());
                            if (mView != null){
                                mView.updateSearchInternationCity(baseResponse);
                            }
                        } else {
                            // A non-zero status shows getMessage() through showError and logs it.
                            if (mView != null) {
                                String errorMsg = baseResponse.getMessage();
                                if (mView != null) {
                                    mView.showError(errorMsg);
                                }
                                Log.i(TAG, "errorMsg:" + errorMsg);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }

    @Override
    public void geoInternationCity(String location) {
        // coordtype "gcj02ll" and output "json" are fixed; location is passed through unchanged.
        Observable<GeoResult> observable = domesticAddressModel.geoInternationCity(location, "gcj02ll", "json");
        observable.subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {

            }
        })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GeoResult>(mView) {
                    @Override
                    public void onNext(GeoResult baseResponse) {
                        super.onNext(baseResponse);
                        // Status 0 passes the whole GeoResult to updateGeoInternationCity.
                        if (baseResponse.getStatus() == 0) {
                            if (mView != null)
                                mView.updateGeoInternationCity(baseResponse);
                        } else {
                            if (mView != null) {
                                // On failure only the numeric status is logged, e.g. "errorMsg:1"
                                // for status 1; the view gets no error call.
                                String errorMsg = String.valueOf(baseResponse.getStatus());
                                Log.i(TAG, "errorMsg:" + errorMsg);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });

    }


}
