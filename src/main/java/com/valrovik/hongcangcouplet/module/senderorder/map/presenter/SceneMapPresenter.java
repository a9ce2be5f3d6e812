/*
 * Handles location for the scene map screen without any order requests. Its listener forwards
 * usable fixes to the view. The register, start, stop and unregister calls drive the location
 * service that the application hands out when the presenter is created.
 */
package com.valrovik.hongcangcouplet.module.senderorder.map.presenter;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.BaiduInfoPrinter;
import com.baidu.location.service.LocationService;
import com.valrovik.hongcangcouplet.app.ValroVikApplication;
import com.valrovik.hongcangcouplet.base.BasePresenter;
import com.valrovik.hongcangcouplet.module.senderorder.map.contract.SceneMapContract;
import com.trello.rxlifecycle2.LifecycleProvider;

/**
 * Title : SceneMapPresenter
 * mView 初始化时不能为null，这个是必须的
 */

public class SceneMapPresenter extends BasePresenter<SceneMapContract.View> implements SceneMapContract.Presenter {


    /**
     * 定位SDK监听函数
     */
    private BDAbstractLocationListener mListener  = new BDAbstractLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // The fix is logged first, then passed to the view unless it is null, a server-error
            // type, or no view is attached.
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
     * The location service field is initialized only after BasePresenter's constructor returns. By
     * then mContext must already be set and must be an Activity.
     */
    public SceneMapPresenter(SceneMapContract.View view,
                        LifecycleProvider<Lifecycle.Event> provider) {
        super(view, provider);
    }


    @Override
    public void registerLocationListener() {
        //baidu 4 注册监听函数，第四步
        if (locationService != null){
            // Fixes only reach mListener after this registration. With no service available, all
            // four location methods do nothing.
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
            // The running check keeps this from stopping a service that stopBaiduLocation has
            // already stopped.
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
            // Starting without registering first still runs the service, but this presenter's view
            // gets no fixes.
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



}
