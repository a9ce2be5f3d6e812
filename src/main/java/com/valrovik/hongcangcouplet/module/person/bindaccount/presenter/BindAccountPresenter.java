/*
 * Account-binding presenter that extends BasePresenter typed to the contract's View and implements
 * its Presenter interface, which declares no methods.
 */
package com.valrovik.hongcangcouplet.module.person.bindaccount.presenter;

import android.arch.lifecycle.Lifecycle;

import com.valrovik.hongcangcouplet.base.BasePresenter;
import com.valrovik.hongcangcouplet.module.person.bindaccount.contract.BindAccountContract;
import com.trello.rxlifecycle2.LifecycleProvider;

/**
 * @descritpion ：绑定账户表示层
 */
public class BindAccountPresenter extends BasePresenter<BindAccountContract.View> implements BindAccountContract.Presenter {

    /**
     * All setup is left to BasePresenter, which receives the view first and then the lifecycle
     * provider.
     */
    public BindAccountPresenter(BindAccountContract.View view, LifecycleProvider<Lifecycle.Event> provider) {
        super(view, provider);
    }

}
