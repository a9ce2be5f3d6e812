/*
 * Personal-account top-up model layer that implements the contract's Model interface, which
 * declares no methods, and adds no state of its own.
 */
package com.valrovik.hongcangcouplet.module.person.personaccountcharge.model;

import android.arch.lifecycle.Lifecycle;

import com.valrovik.hongcangcouplet.base.BaseModel;
import com.valrovik.hongcangcouplet.module.person.personaccountcharge.contract.PersonAccountChargeContract;
import com.trello.rxlifecycle2.LifecycleProvider;

/**
 * @descritpion ：个人账户模型层
 */
public class PersonAccountChargeModel extends BaseModel implements PersonAccountChargeContract.Model {

    /**
     * Passes the lifecycle provider unchanged to BaseModel; this is the class's only code.
     */
    public PersonAccountChargeModel(LifecycleProvider<Lifecycle.Event> lifecycleProvider) {
        super(lifecycleProvider);
    }

}
