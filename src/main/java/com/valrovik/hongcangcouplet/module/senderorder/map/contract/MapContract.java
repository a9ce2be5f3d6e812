/*
 * Defines the contract for the order map screen, its presenter and its data source. The presenter
 * drives the location service and passes each fix to the view. It also asks the model for an order
 * by id and hands the result back through the view.
 */
package com.valrovik.hongcangcouplet.module.senderorder.map.contract;

import com.baidu.location.BDLocation;
import com.valrovik.hongcangcouplet.base.IBaseView;
import com.valrovik.hongcangcouplet.module.senderorder.entity.OrderBaseEntity;
import com.valrovik.hongcangcouplet.response.CreateOrderResponce;
import com.valrovik.hongcangcouplet.response.TrackEntityResponce;

import io.reactivex.Observable;

public interface MapContract {

    public interface View extends IBaseView{

        /**
         * Receives each location fix that the presenter's listener accepts, so the map can show
         * that position.
         */
        public void updateMapViewByLocation(BDLocation bdLocation);

        /**
         * Receives the order loaded from the server by id, so the screen can show the fresh order
         * data.
         */
        public void updateOrderBaseEntityByRequire(OrderBaseEntity entity);
    }

    /**
     * Order lookup takes the id as an int, while the track request takes it as a String.
     */
    public interface Model{

        //根据id获取订单详情
        Observable<CreateOrderResponce> getOrderById(String token, int id);

        //配送员获取订单轨迹
        Observable<TrackEntityResponce> getTrackIndex(String token, String id);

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

        /**
         * 获取订单详细信息
         */
        public void getOrderDetailsInfo(OrderBaseEntity entity);
    }
}
