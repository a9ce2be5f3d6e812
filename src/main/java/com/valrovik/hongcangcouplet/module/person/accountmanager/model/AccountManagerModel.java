/*
 * Account-management model layer that implements the contract's Model interface, which declares no
 * methods, and adds no state of its own.
 */
package com.valrovik.hongcangcouplet.module.person.accountmanager.model;

import android.arch.lifecycle.Lifecycle;

import com.valrovik.hongcangcouplet.base.BaseModel;
import com.valrovik.hongcangcouplet.module.person.accountmanager.contract.AccountManagerContract;
import com.trello.rxlifecycle2.LifecycleProvider;

/**
 * @descritpion ：账户管理模型层
 */
public class AccountManagerModel extends BaseModel implements AccountManagerContract.Model {

    /**
     * Passes the lifecycle provider unchanged to BaseModel; this is the class's only code.
     */
    public AccountManagerModel(LifecycleProvider<Lifecycle.Event> lifecycleProvider) {
        super(lifecycleProvider);
    }

}
