/*
 * Top-up presenter that extends BasePresenter typed to the contract's View and implements its
 * Presenter interface, which declares no methods.
 */
package com.valrovik.hongcangcouplet.module.ordermanager.presenter;

import android.arch.lifecycle.Lifecycle;

import com.valrovik.hongcangcouplet.base.BasePresenter;
import com.valrovik.hongcangcouplet.module.ordermanager.contract.TopupContract;
import com.trello.rxlifecycle2.LifecycleProvider;

/**
 * @descritpion ：充值表示层
 */
public class TopupPresenter extends BasePresenter<TopupContract.View> implements TopupContract.Presenter{

    /**
     * All setup is left to BasePresenter, which receives the view and then the provider.
     */
    public TopupPresenter(TopupContract.View view, LifecycleProvider<Lifecycle.Event> provider) {
        super(view, provider);
    }

}
