/*
 * Order-confirmation presenter that extends BasePresenter typed to the contract's View and
 * implements its Presenter interface, which declares no methods.
 */
package com.valrovik.hongcangcouplet.module.ordermanager.presenter;

import android.arch.lifecycle.Lifecycle;

import com.valrovik.hongcangcouplet.base.BasePresenter;
import com.valrovik.hongcangcouplet.module.ordermanager.contract.OrderComfirmContract;
import com.trello.rxlifecycle2.LifecycleProvider;

/**
 * @descritpion ：确认下单表示层
 */
public class OrderConfirmPresenter extends BasePresenter<OrderComfirmContract.View> implements OrderComfirmContract.Presenter {

    /**
     * All setup is left to BasePresenter, which receives the view first and then the lifecycle
     * provider.
     */
    public OrderConfirmPresenter(OrderComfirmContract.View view, LifecycleProvider<Lifecycle.Event> provider) {
        super(view, provider);
    }

}
