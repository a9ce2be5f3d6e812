/*
 * Personal-account withdrawal presenter that extends BasePresenter typed to the contract's View
 * and implements its Presenter interface, which declares no methods.
 */
package com.valrovik.hongcangcouplet.module.person.personaccountwithdraw.presenter;

import android.arch.lifecycle.Lifecycle;

import com.valrovik.hongcangcouplet.base.BasePresenter;
import com.valrovik.hongcangcouplet.module.person.personaccountwithdraw.contract.PersonAccountWithDrawContract;
import com.trello.rxlifecycle2.LifecycleProvider;

/**
 * @descritpion ：账户提现表示层
 */
public class PersonAccountWithDrawPresenter extends BasePresenter<PersonAccountWithDrawContract.View> implements PersonAccountWithDrawContract.Presenter {

    /**
     * All setup is left to BasePresenter, which receives the view first and then the lifecycle
     * provider, keeping that argument order.
     */
    public PersonAccountWithDrawPresenter(PersonAccountWithDrawContract.View view, LifecycleProvider<Lifecycle.Event> provider) {
        super(view, provider);
    }

}
