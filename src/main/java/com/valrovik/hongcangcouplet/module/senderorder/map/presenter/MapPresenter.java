/*
 * Connects the order map screen to the application's location service and to the order-detail
 * request. A location listener forwards usable fixes to the view, and the register, start, stop
 * and unregister calls control the service obtained when the presenter is built.
 * getOrderDetailsInfo reads the stored login token and fetches the order through MapModel on an io
 * thread. It delivers the order, or the server's error message, to the view on the main thread.
 * The screen must register the listener and start location to get fixes, and must unregister when
 * it is destroyed.
 */
package com.valrovik.hongcangcouplet.module.senderorder.map.presenter;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.util.Log;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.BaiduInfoPrinter;
import com.baidu.location.service.LocationService;
import com.valrovik.hongcangcouplet.app.ValroVikApplication;
import com.valrovik.hongcangcouplet.base.BasePresenter;
import com.valrovik.hongcangcouplet.module.login_register.entity.LoginUserEntity;
import com.valrovik.hongcangcouplet.module.senderorder.entity.OrderBaseEntity;
import com.valrovik.hongcangcouplet.module.senderorder.map.contract.MapContract;
import com.valrovik.hongcangcouplet.module.senderorder.map.model.MapModel;
import com.valrovik.hongcangcouplet.net.http.BaseObserver;
import com.valrovik.hongcangcouplet.response.CreateOrderResponce;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.wm.machine.baselibrary.utils.SharedPreferencesUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Title : MapPresenter
 * mView 初始化时不能为null，这个是必须的
 */

public class MapPresenter extends BasePresenter<MapContract.View> implements MapContract.Presenter {

    /**
     * Log tag used when the server rejects the order request.
     */
    private static final String TAG = MapPresenter.class.getSimpleName();

    /**
     * Replaced in the constructor by a MapModel built with the presenter's lifecycle provider, so
     * order requests end with the screen's lifecycle.
     */
    private MapModel mapModel = null;

    /**
     * 定位SDK监听函数
     */
    private BDAbstractLocationListener mListener  = new BDAbstractLocationListener() {

        // Runs for each fix from the location service. After the fix details are logged, it is
        // dropped if it is null, if its type is a server error, or if no view is attached.
        @Override
        public void onReceiveLocation(BDLocation location) {
            BaiduInfoPrinter.getLocationInfo(location);
            //判断location是否为null
            if (null != location && location.getLocType() != BDLocation.TypeServerError &&
                    mView != null) {

                //发送通知
                mView.updateMapViewByLocation(location);

            }

        }

    };

    //baidu 1 创建定位服务窗口对象，第一步为获取定位服务
    private LocationService locationService = ((ValroVikApplication)((Activity)mContext).getApplication()).initLocateService();

    /**
     * Field initializers, including the location service lookup, run after super(view, provider)
     * returns. BasePresenter must therefore have set mContext by then, and mContext must be an
     * Activity, or the cast throws.
     */
    public MapPresenter(MapContract.View view,
                        LifecycleProvider<Lifecycle.Event> provider) {
        super(view, provider);

        //baidu 2 实例化 MapModel
        mapModel = new MapModel(mProvider);
    }


    @Override
    public void registerLocationListener() {
        //baidu 4 注册监听函数，第四步
        if (locationService != null){
            // mListener only receives fixes once it is registered here; if the application
            // returned no service, this and every other location call does nothing.
            locationService.registerListener(mListener);
        }
    }

    /**
     * Activity消毁后，在这里 取消监听baidu,缓存，线程等
     */
    @Override
    public void unregisterLocationListener() {
        //baidu 5 注销监听函数
        if (locationService != null){
            //注销掉监听
            locationService.unregisterListener(mListener);
        }
        //判断是否保持定位状态，以及是否关闭定位
        //如果没有调用unregisterListener方法注销掉监听器并且未调用stop方法，则定位sdk内部会一直保留对impl的引用，也就不会正常释放Listener的引用，就会导致Activity资源无法回收。
        if (locationService != null && locationService.isStart()){
            // Stops only while the service reports it is running, so calling this after
            // stopBaiduLocation does not stop it a second time.
            locationService.stop();
        }
    }

    /*
     *@name:startBaiduLocation
     *@method:
     *@returntype: void
     *@description:开启baidu定位
     */
    public void startBaiduLocation(){
        if (locationService != null){
            locationService.start();
        }
    }


    /*
     *@name:stopBaiduLocation
     *@method:
     *@returntype: void
     *@description:停止baidu定位
     */
    public void stopBaiduLocation(){
        if (locationService != null){
            locationService.stop();
        }
    }



    @Override
    public void getOrderDetailsInfo(OrderBaseEntity entity) {
        // The request carries the stored access token and the order id as an int.
        Observable<CreateOrderResponce> observable =  mapModel.getOrderById(getToken(),Integer.valueOf(entity.getId()));

        // The subscribeOn(io) closest to the source decides where the request runs. The later
        // subscribeOn(mainThread) only moves the subscription, and with it the doOnSubscribe
        // callback, onto the main thread.
        observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        //当上游发送了onSubscribe时，在ui主线程进行的一些操作
                    }
                })
                //到UI主线程进行中线程
                .subscribeOn(AndroidSchedulers.mainThread())
                //到UI主线程，更新UI
                .observeOn(AndroidSchedulers.mainThread())
                //接收数据
                .subscribe(new BaseObserver<CreateOrderResponce>(mView) {

                    @Override
                    public void onNext(CreateOrderResponce baseResponse) {
                        // BaseObserver sees every response first. Code "0000" means success, and
                        // its data goes to the view; any other code shows the server message as an
                        // error and logs it.
                        super.onNext(baseResponse);
                        if(baseResponse.getCode().equals("0000")){

                            if(mView != null){
                                mView.updateOrderBaseEntityByRequire(baseResponse.getData());
                            }
                        }else {
                            if(mView != null){
                                String errorMsg = baseResponse.getMessage();
                                if(mView != null){
                                    mView.showError(errorMsg);
                                }
                                Log.i(TAG,"errorMsg:"+ errorMsg );

                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors and completion are handled entirely by BaseObserver, which was
                        // given the view.
                        super.onError(e);

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }

    private String getToken(){
        // The stored login entity is used without a null check, so a login must be saved under
        // this key before any order request is made.
        LoginUserEntity loginUserEntity = (LoginUserEntity) SharedPreferencesUtils.getObject(mContext.getApplicationContext(),"loginUserSpName");
        String token = loginUserEntity.getAccess_token();

        return token;
    }


}
