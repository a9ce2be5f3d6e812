/*
 * Account-management presenter that extends BasePresenter typed to the contract's View and
 * implements its Presenter interface, which declares no methods.
 */
package com.valrovik.hongcangcouplet.module.person.accountmanager.presenter;

import android.arch.lifecycle.Lifecycle;

import com.valrovik.hongcangcouplet.base.BasePresenter;
import com.valrovik.hongcangcouplet.module.person.accountmanager.contract.AccountManagerContract;
import com.trello.rxlifecycle2.LifecycleProvider;

/**
 * @descritpion ：账户管理表示层
 */
public class AccountManagerPresenter extends BasePresenter<AccountManagerContract.View> implements AccountManagerContract.Presenter {

    /**
     * All setup is left to BasePresenter, which receives the view first and then the lifecycle
     * provider.
     */
    public AccountManagerPresenter(AccountManagerContract.View view, LifecycleProvider<Lifecycle.Event> provider) {
        super(view, provider);
    }

}
