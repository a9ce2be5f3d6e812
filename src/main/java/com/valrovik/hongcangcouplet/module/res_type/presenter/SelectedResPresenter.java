/*
 * Presenter for the selected-resource-type screen, typed to the contract's view; it adds no logic
 * and only hands its view and lifecycle provider to BasePresenter.
 */
package com.valrovik.hongcangcouplet.module.res_type.presenter;

import android.arch.lifecycle.Lifecycle;

import com.valrovik.hongcangcouplet.base.BasePresenter;
import com.valrovik.hongcangcouplet.module.res_type.contract.SelectedResContract;
import com.trello.rxlifecycle2.LifecycleProvider;

public class SelectedResPresenter extends BasePresenter<SelectedResContract.IView> implements SelectedResContract.IPresenter {
    public SelectedResPresenter(SelectedResContract.IView view, LifecycleProvider<Lifecycle.Event> provider) {
        super(view, provider);
    }
}
