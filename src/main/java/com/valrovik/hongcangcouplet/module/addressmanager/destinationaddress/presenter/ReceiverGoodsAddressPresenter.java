/*
 * Presenter with no behaviour of its own: it pairs the empty View with a lifecycle provider and
 * hands both to BasePresenter, the base DomesticAddressPresenter relies on for mView, mContext and
 * mProvider.
 */
package com.valrovik.hongcangcouplet.module.addressmanager.destinationaddress.presenter;

import android.arch.lifecycle.Lifecycle;

import com.valrovik.hongcangcouplet.base.BasePresenter;
import com.valrovik.hongcangcouplet.module.addressmanager.destinationaddress.contract.ReceiverGoodsAddressContract;
import com.trello.rxlifecycle2.LifecycleProvider;

public class ReceiverGoodsAddressPresenter extends BasePresenter<ReceiverGoodsAddressContract.View> implements ReceiverGoodsAddressContract.Presenter {

    public ReceiverGoodsAddressPresenter(ReceiverGoodsAddressContract.View view, LifecycleProvider<Lifecycle.Event> lifecycleProvider) {
        super(view, lifecycleProvider);
    }
}
