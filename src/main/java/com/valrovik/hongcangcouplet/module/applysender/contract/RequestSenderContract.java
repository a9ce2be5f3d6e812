/*
 * Defines the courier application screen's three roles. The View receives a located city, an ID
 * card recognition result and the submit result. The Model returns Observables for the submit and
 * card-check requests. The Presenter drives Baidu location and starts both requests.
 */
package com.valrovik.hongcangcouplet.module.applysender.contract;

import android.graphics.Bitmap;

import com.baidu.location.BDLocation;
import com.valrovik.hongcangcouplet.base.IBaseView;
import com.valrovik.hongcangcouplet.module.applysender.model.JuHeCardEntity;
import com.valrovik.hongcangcouplet.module.applysender.model.RequestAndConformSenderEntity;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 *          @ description: 申请快递员 View和Presenter的接口
 */
public interface RequestSenderContract {

    interface View extends IBaseView {

        void updateCityByLocation(BDLocation location);

        void updateCardVeriFyByJuHe(JuHeCardEntity.Result result);

        //根据申请提交回调的数据，跳转到待确认信息画面。
        void finishAcivityByRequestResult(RequestAndConformSenderEntity data);
    }

    interface Model {

        //提交快递员的信息
        Observable<Map<String, Object>> applyDeliver(String token, String name, String tel, String city, HashMap<String, Bitmap> bitmaps);

        //用聚合数据验证身份证信息
        Observable<JuHeCardEntity> verifyIdCard(String image, String side);

    }

    interface Presenter {

        /**
         * Registering must come before startBaiduLocation so that location results reach the View.
         */
        void registerLocationListener();
        void unregisterLocationListener();
        void startBaiduLocation();
        void stopBaiduLocation();
        /**
         * The model reads bitmapParams by the keys IMAGE_FRONT and IMAGE_REVERSE.
         */
        void submitRequestSenderInfo(String name, String tel, String city, HashMap<String, Bitmap> bitmapParams);
        void verifyIdCard(String imgToBase64, String side);
    }
}
