/*
 * Model for the selected-resource-type screen; it adds no behaviour of its own and only passes the
 * lifecycle provider to BaseModel.
 */
package com.valrovik.hongcangcouplet.module.res_type.model;

import android.arch.lifecycle.Lifecycle;

import com.valrovik.hongcangcouplet.base.BaseModel;
import com.valrovik.hongcangcouplet.module.res_type.contract.SelectedResContract;
import com.trello.rxlifecycle2.LifecycleProvider;

public class SelectedResModel extends BaseModel implements SelectedResContract.IModel {
    public SelectedResModel(LifecycleProvider<Lifecycle.Event> provider) {
        super(provider);
    }
}
