/*
 * Presenter for the sender address screen that forwards its view and lifecycle provider to
 * BasePresenter; no methods are added because the contract Presenter interface is empty.
 */
package com.valrovik.hongcangcouplet.module.addressmanager.sourceaddress.presenter;

import android.arch.lifecycle.Lifecycle;

import com.valrovik.hongcangcouplet.base.BasePresenter;
import com.valrovik.hongcangcouplet.module.addressmanager.sourceaddress.contract.SenderGoodsAddressContract;
import com.trello.rxlifecycle2.LifecycleProvider;

public class SenderGoodsAddressPresenter extends BasePresenter<SenderGoodsAddressContract.View> implements SenderGoodsAddressContract.Presenter {

    public SenderGoodsAddressPresenter(SenderGoodsAddressContract.View mView, LifecycleProvider<Lifecycle.Event> provider) {
        super(mView, provider);
    }
}
