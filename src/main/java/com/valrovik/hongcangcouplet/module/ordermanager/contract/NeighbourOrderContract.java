/*
 * Bundles the neighbour-order View, Presenter and Model interfaces; View alone extends another
 * type, IBaseView.
 */
package com.valrovik.hongcangcouplet.module.ordermanager.contract;

import com.valrovik.hongcangcouplet.base.IBaseView;

/**
 * @description ：邻居订单合约类
 */
public interface NeighbourOrderContract {


    interface View extends IBaseView {

    }

    interface Presenter {

    }

    interface Model {

    }
}
