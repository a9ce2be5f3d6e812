/*
 * Neighbour-order model layer that implements the contract's Model interface, which declares no
 * methods, and adds no state of its own.
 */
package com.valrovik.hongcangcouplet.module.ordermanager.model;

import android.arch.lifecycle.Lifecycle;

import com.valrovik.hongcangcouplet.base.BaseModel;
import com.valrovik.hongcangcouplet.module.ordermanager.contract.NeighbourOrderContract;
import com.trello.rxlifecycle2.LifecycleProvider;

/**
 * @descritpion ：邻居订单模型层
 */
public class NeighbourOrderModel extends BaseModel implements NeighbourOrderContract.Model {

    /**
     * Passes the lifecycle provider unchanged to BaseModel; this is the class's only code.
     */
    public NeighbourOrderModel(LifecycleProvider<Lifecycle.Event> lifecycleProvider) {
        super(lifecycleProvider);
    }

}
