/*
 * Account-binding model layer that implements the contract's Model interface, which declares no
 * methods, and adds no state of its own.
 */
package com.valrovik.hongcangcouplet.module.person.bindaccount.model;

import android.arch.lifecycle.Lifecycle;

import com.valrovik.hongcangcouplet.base.BaseModel;
import com.valrovik.hongcangcouplet.module.person.bindaccount.contract.BindAccountContract;
import com.trello.rxlifecycle2.LifecycleProvider;

/**
 * @descritpion ：绑定账户模型层
 */
public class BindAccountModel extends BaseModel implements BindAccountContract.Model {

    /**
     * Passes the lifecycle provider unchanged to BaseModel; this is the class's only code.
     */
    public BindAccountModel(LifecycleProvider<Lifecycle.Event> lifecycleProvider) {
        super(lifecycleProvider);
    }

}
