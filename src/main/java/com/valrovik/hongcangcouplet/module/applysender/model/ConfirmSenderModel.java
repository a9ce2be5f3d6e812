/*
 * Model for the confirm-sender screen that only passes its lifecycle provider to BaseModel; the
 * contract Model it implements has no methods.
 */
package com.valrovik.hongcangcouplet.module.applysender.model;

import android.arch.lifecycle.Lifecycle;

import com.valrovik.hongcangcouplet.base.BaseModel;
import com.valrovik.hongcangcouplet.module.applysender.contract.ConfirmSenderContract;
import com.trello.rxlifecycle2.LifecycleProvider;

public class ConfirmSenderModel extends BaseModel implements ConfirmSenderContract.Model {

    public ConfirmSenderModel(LifecycleProvider<Lifecycle.Event> mProvider) {
        super(mProvider);
    }
}
