/*
 * Declares the home screen's view, model and presenter roles. Model methods return RxJava
 * Observables of server response types. Presenter methods return void and take plain values such
 * as a double weight. View methods receive banners, sender info, distance and freight,
 * notification types, or data to start a page from. So the Presenter's results can reach the
 * screen only through View calls.
 */
package com.valrovik.hongcangcouplet.module.homepage.main.contract;

import com.valrovik.hongcangcouplet.base.IBaseView;
import com.valrovik.hongcangcouplet.module.addressmanager.addressrecord.entity.SenderAndReceiverInfoEntity;
import com.valrovik.hongcangcouplet.module.applysender.model.RequestAndConformSenderEntity;
import com.valrovik.hongcangcouplet.module.homepage.main.entity.BannerEntity;
import com.valrovik.hongcangcouplet.module.homepage.main.entity.NotifyTyprEntity;
import com.valrovik.hongcangcouplet.module.homepage.main.model.OrderFreightEntity;
import com.valrovik.hongcangcouplet.response.BannerResponce;
import com.valrovik.hongcangcouplet.response.NotifyTypeResponse;
import com.valrovik.hongcangcouplet.response.OrderFreighResponce;
import com.valrovik.hongcangcouplet.response.RequestAndConfirmSenderResponce;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface HomeContract {
    interface View extends IBaseView {
        //更新banner
        void updateHomeBannersByDate(List<BannerEntity> dates);

        void updateRequestAndConformSenderEntity(RequestAndConformSenderEntity responce);

        void updateOrderDistanceAndFeight(OrderFreightEntity orderFreightEntity);

        void updateNotifyTypeInfo(List<NotifyTyprEntity> responce);


        /**
         * 根据数据跳转页面
         * @param data 传递的数据
         */
        <T> void startActvityByData(T data);
    }

    interface Model {

        /**
         * 获取当前登录用户的基本信息
         *
         * @param token   token
         * @param user_id 登录的id
         */
        Observable<RequestAndConfirmSenderResponce> getDeliverInfo(String token, String user_id);


        /**
         * 获取banner图片
         */
        Observable<BannerResponce> getBanaerImage(String token, String type);


        /**
         * 获取订单运费信息
         */
        Observable<OrderFreighResponce> getOrderFreight(String token, String send_id, String rec_id, String net_weight, String type);

        /**
         * 获取通知类型信息
         */
        Observable<NotifyTypeResponse> getNotifyTypeInfo(String token);

        // 使用手机号和密码登录
        Observable<Map<String, Object>> loginByPwd(String phoneNum, String pwd);


    }

    interface Presenter {

        //获取当前登录用户的基本信息
        void getSenderRequestResponce();


        /**
         * 获取banner图片
         */
        void getBanner();

        //获取运费的地址信息
        void getOrderFreight(SenderAndReceiverInfoEntity senderEntity, SenderAndReceiverInfoEntity receiverEntity, double goodsWeight, String type);


        //获取通知类型信息
        void getNotifyTypeTotalCount();


        //使用手机号和密码登录
        public void loginByPwd(String phoneNum, String pwd);
    }
}
