/*
 * Presenter for the confirm-sender screen that only forwards its view and lifecycle provider to
 * BasePresenter; the contract Presenter it implements declares no methods.
 */
package com.valrovik.hongcangcouplet.module.applysender.presenter;

import android.arch.lifecycle.Lifecycle;

import com.valrovik.hongcangcouplet.base.BasePresenter;
import com.valrovik.hongcangcouplet.module.applysender.contract.ConfirmSenderContract;
import com.trello.rxlifecycle2.LifecycleProvider;

public class ConfirmSenderPresenter extends BasePresenter<ConfirmSenderContract.View> implements ConfirmSenderContract.Presenter {

    public ConfirmSenderPresenter(ConfirmSenderContract.View mView, LifecycleProvider<Lifecycle.Event> provider) {
        super(mView, provider);
    }
}
