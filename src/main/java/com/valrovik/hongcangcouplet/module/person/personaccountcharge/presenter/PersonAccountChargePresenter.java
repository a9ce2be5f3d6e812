/*
 * Personal-account top-up presenter that extends BasePresenter typed to the contract's View and
 * implements its Presenter interface, which declares no methods.
 */
package com.valrovik.hongcangcouplet.module.person.personaccountcharge.presenter;

import android.arch.lifecycle.Lifecycle;

import com.valrovik.hongcangcouplet.base.BasePresenter;
import com.valrovik.hongcangcouplet.module.person.personaccountcharge.contract.PersonAccountChargeContract;
import com.trello.rxlifecycle2.LifecycleProvider;

/**
 * @descritpion ：个人账户表示层
 */
public class PersonAccountChargePresenter extends BasePresenter<PersonAccountChargeContract.View> implements PersonAccountChargeContract.Presenter {

    /**
     * All setup is left to BasePresenter, which receives the view first and then the lifecycle
     * provider, keeping that argument order.
     */
    public PersonAccountChargePresenter(PersonAccountChargeContract.View view, LifecycleProvider<Lifecycle.Event> provider) {
        super(view, provider);
    }

}
