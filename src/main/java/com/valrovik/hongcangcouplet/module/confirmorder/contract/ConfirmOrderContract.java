/*
 * Contract for the order-confirmation screen, split into view, presenter and model roles. The
 * presenter loads the wallet and submits an order. It receives no user id, while the model methods
 * take one. The view gets the wallet and the created order through callbacks.
 */
package com.valrovik.hongcangcouplet.module.confirmorder.contract;

import com.valrovik.hongcangcouplet.base.IBaseView;
import com.valrovik.hongcangcouplet.module.homepage.main.entity.SubmitOrderInfo;
import com.valrovik.hongcangcouplet.module.notecase.entity.WalletEntity;
import com.valrovik.hongcangcouplet.module.senderorder.entity.OrderBaseEntity;
import com.valrovik.hongcangcouplet.response.CreateOrderResponce;

import io.reactivex.Observable;

import java.util.Map;

/**
 * description: 确定订单 ，契约类
 */
public interface ConfirmOrderContract {
    interface View extends IBaseView {


        void setWalletNum( WalletEntity walletEntity);

        void submitResult(OrderBaseEntity orderBaseEntity);
    }

    interface Presenter {

        void initUserWalletInfo();

        void submitOrder( SubmitOrderInfo createOrderInfo);

    }

    interface Model {

        /**
         * The wallet data comes back as an untyped map keyed by string.
         */
        Observable<Map<String, Object>> getUserWalletInfo(String userId);

        /**
         * Emits the server response for the new order.
         */
        Observable<CreateOrderResponce> createOrder( String userId, SubmitOrderInfo createOrderInfo);


    }
}
