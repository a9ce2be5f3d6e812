/*
 * Location-only contract for the scene map screen. The presenter registers its listener and starts
 * or stops location, the view only receives position updates, and the model declares no methods.
 */
package com.valrovik.hongcangcouplet.module.senderorder.map.contract;

import com.baidu.location.BDLocation;
import com.valrovik.hongcangcouplet.base.IBaseView;

public interface SceneMapContract {

    public interface View extends IBaseView{

        public void updateMapViewByLocation(BDLocation bdLocation);
    }

    public interface Model{

    }

    public interface Presenter {

        /**
         * 注册 定位Listener
         */
        public void registerLocationListener();

        /**
         * 反注册 定位Listener
         */
        public void unregisterLocationListener();
        /**
         * 开启定位功能
         */
        public void startBaiduLocation();

        /**
         * 停止定位功能
         */
        public void stopBaiduLocation();

    }
}
