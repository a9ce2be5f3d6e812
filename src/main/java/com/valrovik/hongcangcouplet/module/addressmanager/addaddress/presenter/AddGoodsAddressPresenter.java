/*
 * Presenter for the add/edit address screen. It takes the application's LocationService, and its
 * listener turns each usable location into a SenderAndReceiverInfoEntity with coordinates, city
 * and district for the view. The four create/modify calls send the stored access token and the
 * entity through the model and share subscribeAddress. On code "0000" that method returns the
 * saved address to the view, and otherwise it shows the last error text. Country lists and a
 * country's province tree are fetched the same way, and each callback checks mView before touching
 * the view.
 */
package com.valrovik.hongcangcouplet.module.addressmanager.addaddress.presenter;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.util.Log;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.service.LocationService;
import com.google.gson.Gson;
import com.valrovik.hongcangcouplet.app.ValroVikApplication;
import com.valrovik.hongcangcouplet.base.BasePresenter;
import com.valrovik.hongcangcouplet.module.addressmanager.addaddress.contract.AddGoodsAddressContract;
import com.valrovik.hongcangcouplet.module.addressmanager.addaddress.entity.CountryAddressBeans;
import com.valrovik.hongcangcouplet.module.addressmanager.addaddress.model.AddGoodsAddressModel;
import com.valrovik.hongcangcouplet.module.addressmanager.addressrecord.entity.SenderAndReceiverInfoEntity;
import com.valrovik.hongcangcouplet.module.login_register.entity.LoginUserEntity;
import com.valrovik.hongcangcouplet.net.BaseResponseErrorList;
import com.valrovik.hongcangcouplet.net.http.BaseObserver;
import com.valrovik.hongcangcouplet.response.CountryEntityResponseErrorList;
import com.valrovik.hongcangcouplet.response.ModifySenderAndReceiverInfoResponce;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.wm.machine.baselibrary.utils.SharedPreferencesUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * 添加/修改地址的中间层
 */
public class AddGoodsAddressPresenter extends BasePresenter<AddGoodsAddressContract.View> implements AddGoodsAddressContract.Presenter {
    private static final String TAG = AddGoodsAddressPresenter.class.getSimpleName();

    private AddGoodsAddressModel model;

    private LocationService locationService;

    public AddGoodsAddressPresenter(AddGoodsAddressContract.View view, LifecycleProvider<Lifecycle.Event> provider) {
        super(view, provider);
        model = new AddGoodsAddressModel(mProvider);
        // mContext must be an Activity here, or the cast throws ClassCastException.
        locationService = ((ValroVikApplication) ((Activity) mContext).getApplication()).initLocateService();
    }

    /**
     * Results of type TypeServerError and callbacks that arrive after the view is gone are
     * dropped. The city is passed twice, inside the entity and as a separate argument.
     */
    private BDAbstractLocationListener mListener = new BDAbstractLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null && location.getLocType() != BDLocation.TypeServerError && mView != null) {
                SenderAndReceiverInfoEntity info = new SenderAndReceiverInfoEntity();
                info.setLongitude(String.valueOf(location.getLongitude()));
                info.setLatitude(String.valueOf(location.getLatitude()));
                info.setCity(location.getCity());
                info.setDistrict(location.getDistrict());
                mView.updateEntityByBaiduLocation(info, location.getCity());
            }
        }
    };

    @Override
    public void registerLocationListener() {
        if (locationService != null) {
            // This must be called before startBaiduLocation so the first result reaches the
            // listener. A null locationService turns every location call into a no-op.
            locationService.registerListener(mListener);
        }
    }

    @Override
    public void unregisterLocationListener() {
        if (locationService != null) {
            locationService.unregisterListener(mListener); //注销掉监听
            // Unregistering also stops the client, so one call from the view's teardown ends all
            // location work.
            if (locationService.isStart()) {
                locationService.stop(); //停止定位服务
            }
        }
    }

    @Override
    public void startBaiduLocation() {
        if (locationService != null) {
            // On a running client LocationService.start asks for one more result, so this can be
            // called again to refresh.
            locationService.start();
        }
    }

    @Override
    public void stopBaiduLocation() {
        if (locationService != null) {
            locationService.stop();
        }
    }

    @Override
    public void createNewSenderAddress(SenderAndReceiverInfoEntity entity) {
        // Each save sends the access token read now with the entity. The four save calls differ
        // only in which model request they subscribe to.
        subscribeAddress(model.createSenderAddressInfo(getToken(), entity));
    }

    @Override
    public void modifySenderAddress(SenderAndReceiverInfoEntity entity) {
        subscribeAddress(model.modifySenderAddressInfo(getToken(), entity));
    }

    @Override
    public void createNewReceiverAddress(SenderAndReceiverInfoEntity entity) {
        subscribeAddress(model.createReceiverAddressInfo(getToken(), entity));
    }

    @Override
    public void modifyReceiverAddress(SenderAndReceiverInfoEntity entity) {
        subscribeAddress(model.modifyReceiverAddressInfo(getToken(), entity));
    }

    /**
     * 保存地址，成功后把服务器返回的地址交给界面
     */
    private void subscribeAddress(Observable<ModifySenderAndReceiverInfoResponce> observable) {
        // In RxJava 2 the subscribeOn nearest the source decides its thread, so the request runs
        // on io. The later subscribeOn(mainThread) moves the doOnSubscribe step, so the progress
        // dialog is shown on the main thread.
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
                .subscribe(new BaseObserver<ModifySenderAndReceiverInfoResponce>(mView) {
                    @Override
                    public void onNext(ModifySenderAndReceiverInfoResponce responce) {
                        Log.i(TAG, responce.toString());
                        if (mView == null) {
                            return;
                        }
                        // "0000" is the success code. Any other code shows the text from
                        // lastError, which is null when errors is null or empty.
                        if (responce.getCode().equals("0000")) {
                            mView.finishAddGoodsAddressViewByReturnEntity(responce.getData());
                        } else {
                            mView.showError(lastError(responce));
                        }
                    }
                });
    }

    @Override
    public void getPopCountryZoneList() {
        // Uses the same io/main threading as subscribeAddress, but shows no progress dialog.
        Observable<CountryEntityResponseErrorList> observable = model.getCountryZoneList(getToken());
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CountryEntityResponseErrorList>(mView) {
                    @Override
                    public void onNext(CountryEntityResponseErrorList responce) {
                        if (mView == null) {
                            return;
                        }
                        // 失败时也要回调，界面在这里恢复地区栏的点击
                        if (responce.getCode().equals("0000")) {
                            mView.updateCountryList(responce.getData());
                        } else {
                            mView.showError(lastError(responce));
                            mView.updateCountryList(null);
                        }
                    }
                });
    }

    /**
     * 根据国家的id查询国家的省市
     */
    public void getCountryZoneById(String id) {
        Observable<Map<String, Object>> observable = model.getCountryZone(getToken(), id);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Map<String, Object>>(mView) {
                    @Override
                    public void onNext(Map<String, Object> stringObjectMap) {
                        // The raw map is serialised back to JSON and parsed into
                        // CountryAddressBeans or BaseResponseErrorList, which gives typed access
                        // without a second request.
                        Gson gson = new Gson();
                        String json = gson.toJson(stringObjectMap);
                        Log.i(TAG, json);
                        if (mView == null) {
                            return;
                        }
                        // Putting the literal first means a missing code does not throw and goes
                        // to the error branch.
                        if ("0000".equals(stringObjectMap.get("code"))) {
                            mView.initInternationalArea(gson.fromJson(json, CountryAddressBeans.class));
                        } else {
                            mView.showError(lastError(gson.fromJson(json, BaseResponseErrorList.class)));
                        }
                    }
                });
    }

    /**
     * errors[0] 中的最后一个值
     */
    private String lastError(BaseResponseErrorList responce) {
        // Walks the values of the first error map and keeps the last one visited. For example,
        // {field=name, msg=required} gives "required" when msg is iterated last; the result
        // follows the map's iteration order.
        String errorMsg = null;
        if (responce.getErrors() != null && responce.getErrors().size() > 0) {
            for (Object s : ((Map) responce.getErrors().get(0)).values()) {
                errorMsg = String.valueOf(s);
            }
        }
        return errorMsg;
    }

    private String getToken() {
        // A logged-in user must already be stored under "loginUserSpName". The token is read on
        // every request, so a new login is picked up without rebuilding the presenter.
        LoginUserEntity entity = (LoginUserEntity) SharedPreferencesUtils.getObject(mContext.getApplicationContext(), "loginUserSpName");
        return entity.getAccess_token();
    }
}
