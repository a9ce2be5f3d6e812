/*
 * Model for the sender address screen; it only hands the lifecycle provider to BaseModel, as
 * SenderGoodsAddressContract.Model declares no methods to implement.
 */
package com.valrovik.hongcangcouplet.module.addressmanager.sourceaddress.model;

import android.arch.lifecycle.Lifecycle;

import com.valrovik.hongcangcouplet.base.BaseModel;
import com.valrovik.hongcangcouplet.module.addressmanager.sourceaddress.contract.SenderGoodsAddressContract;
import com.trello.rxlifecycle2.LifecycleProvider;

public class SenderGoodsAddressModel extends BaseModel implements SenderGoodsAddressContract.Model {

    public SenderGoodsAddressModel(LifecycleProvider<Lifecycle.Event> mProvider) {
        super(mProvider);
    }
}
