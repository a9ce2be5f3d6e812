/*
 * Model with no requests: it implements the empty SearchAddressContract.Model and only forwards
 * the lifecycle provider to BaseModel's constructor.
 */
package com.valrovik.hongcangcouplet.module.addressmanager.domesticaddress.model;

import android.arch.lifecycle.Lifecycle;

import com.valrovik.hongcangcouplet.base.BaseModel;
import com.valrovik.hongcangcouplet.module.addressmanager.domesticaddress.contract.SearchAddressContract;
import com.trello.rxlifecycle2.LifecycleProvider;

public class SearchAddressModel extends BaseModel implements SearchAddressContract.Model {
    public SearchAddressModel(LifecycleProvider<Lifecycle.Event> lifecycleProvider) {
        super(lifecycleProvider);
    }
}
