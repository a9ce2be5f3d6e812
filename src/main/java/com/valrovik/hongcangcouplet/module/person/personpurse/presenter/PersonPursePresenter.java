/*
 * Wallet presenter typed to the contract's view; its constructor passes the view and lifecycle
 * provider unchanged to BasePresenter, and it adds no logic to the empty presenter role.
 */
package com.valrovik.hongcangcouplet.module.person.personpurse.presenter;

import android.arch.lifecycle.Lifecycle;

import com.valrovik.hongcangcouplet.base.BasePresenter;
import com.valrovik.hongcangcouplet.module.person.personpurse.contract.PersonPurseCotract;
import com.trello.rxlifecycle2.LifecycleProvider;

/**
 * 我的钱包业务控制器
 */
public class PersonPursePresenter extends BasePresenter<PersonPurseCotract.View> implements PersonPurseCotract.Presenter {

    public PersonPursePresenter(PersonPurseCotract.View mView, LifecycleProvider<Lifecycle.Event> mProvider) {
        super(mView, mProvider);
    }
}
