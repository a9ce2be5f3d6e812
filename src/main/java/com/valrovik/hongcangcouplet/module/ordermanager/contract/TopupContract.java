/*
 * Bundles the top-up View, Presenter and Model interfaces; View alone extends another type,
 * IBaseView.
 */
package com.valrovik.hongcangcouplet.module.ordermanager.contract;

import com.valrovik.hongcangcouplet.base.IBaseView;

/**
 * @description ：充值合约类
 */
public interface TopupContract {


    interface View extends IBaseView {

    }

    interface Presenter {

    }

    interface Model {

    }
}
