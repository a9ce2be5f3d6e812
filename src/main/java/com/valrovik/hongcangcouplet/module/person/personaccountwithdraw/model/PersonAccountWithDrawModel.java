/*
 * Personal-account withdrawal model layer that implements the contract's Model interface, which
 * declares no methods, and adds no state of its own.
 */
package com.valrovik.hongcangcouplet.module.person.personaccountwithdraw.model;

import android.arch.lifecycle.Lifecycle;

import com.valrovik.hongcangcouplet.base.BaseModel;
import com.valrovik.hongcangcouplet.module.person.personaccountwithdraw.contract.PersonAccountWithDrawContract;
import com.trello.rxlifecycle2.LifecycleProvider;

/**
 * @descritpion ：个人账户模型层
 */
public class PersonAccountWithDrawModel extends BaseModel implements PersonAccountWithDrawContract.Model {

    /**
     * Passes the lifecycle provider unchanged to BaseModel; this is the class's only code, so all
     * behaviour comes from there.
     */
    public PersonAccountWithDrawModel(LifecycleProvider<Lifecycle.Event> lifecycleProvider) {
        super(lifecycleProvider);
    }

}
