/*
 * Neighbour-order presenter that extends BasePresenter typed to the contract's View and implements
 * its Presenter interface, which declares no methods.
 */
package com.valrovik.hongcangcouplet.module.ordermanager.presenter;

import android.arch.lifecycle.Lifecycle;

import com.valrovik.hongcangcouplet.base.BasePresenter;
import com.valrovik.hongcangcouplet.module.ordermanager.contract.NeighbourOrderContract;
import com.trello.rxlifecycle2.LifecycleProvider;

/**
 * @descritpion ：邻居订单表示层
 */
public class NeighbourOrderPresenter extends BasePresenter<NeighbourOrderContract.View> implements NeighbourOrderContract.Presenter {

    /**
     * All setup is left to BasePresenter, which receives the view first and then the lifecycle
     * provider.
     */
    public NeighbourOrderPresenter(NeighbourOrderContract.View view, LifecycleProvider<Lifecycle.Event> provider) {
        super(view, provider);
    }

}
