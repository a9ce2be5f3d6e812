/*
 * Model for the country and province address picker that adds nothing of its own: it only passes
 * the lifecycle provider to BaseModel and implements the empty contract Model.
 */
package com.valrovik.hongcangcouplet.module.addressmanager.internationaladdress.model;

import android.arch.lifecycle.Lifecycle;

import com.valrovik.hongcangcouplet.base.BaseModel;
import com.valrovik.hongcangcouplet.module.addressmanager.internationaladdress.contract.AdjectiveAddressContract;
import com.trello.rxlifecycle2.LifecycleProvider;

public class AdjectiveAddressModel extends BaseModel implements AdjectiveAddressContract.Model {


    public AdjectiveAddressModel(LifecycleProvider<Lifecycle.Event> provider) {
        super(provider);
    }
}
