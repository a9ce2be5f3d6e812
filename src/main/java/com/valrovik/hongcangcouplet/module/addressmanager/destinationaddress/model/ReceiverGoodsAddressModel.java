/*
 * Model with no requests of its own: its one constructor hands the lifecycle provider to
 * BaseModel, the same base whose mProvider DomesticAddressModel uses to bind request streams.
 */
package com.valrovik.hongcangcouplet.module.addressmanager.destinationaddress.model;

import android.arch.lifecycle.Lifecycle;

import com.valrovik.hongcangcouplet.base.BaseModel;
import com.valrovik.hongcangcouplet.module.addressmanager.destinationaddress.contract.ReceiverGoodsAddressContract;
import com.trello.rxlifecycle2.LifecycleProvider;

public class ReceiverGoodsAddressModel extends BaseModel implements ReceiverGoodsAddressContract.Model {
    public ReceiverGoodsAddressModel(LifecycleProvider<Lifecycle.Event> lifecycleProvider) {
        super(lifecycleProvider);
    }
}
