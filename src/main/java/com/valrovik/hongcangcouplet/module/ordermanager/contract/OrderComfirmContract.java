/*
 * Bundles the order-confirmation View, Presenter and Model interfaces; View alone extends another
 * type, IBaseView.
 */
package com.valrovik.hongcangcouplet.module.ordermanager.contract;

import com.valrovik.hongcangcouplet.base.IBaseView;

/**
 * @description ：确认下单合约类
 */
public interface OrderComfirmContract {


    interface View extends IBaseView {

    }

    interface Presenter {

    }

    interface Model {

    }
}
