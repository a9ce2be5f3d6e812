/*
 * Top-up model layer that implements the contract's Model interface, which declares no methods,
 * and adds no state of its own.
 */
package com.valrovik.hongcangcouplet.module.ordermanager.model;

import android.arch.lifecycle.Lifecycle;

import com.valrovik.hongcangcouplet.base.BaseModel;
import com.valrovik.hongcangcouplet.module.ordermanager.contract.TopupContract;
import com.trello.rxlifecycle2.LifecycleProvider;

/**
 * @descritpion ：充值模型层
 */
public class TopUpModel extends BaseModel implements TopupContract.Model{

    /**
     * Passes the lifecycle provider unchanged to BaseModel; this is the class's only code.
     */
    public TopUpModel(LifecycleProvider<Lifecycle.Event> lifecycleProvider) {
        super(lifecycleProvider);
    }

}
