/*
 * Presenter for the country and province address picker that only forwards the view and lifecycle
 * provider to BasePresenter; it adds no methods, since the contract Presenter it implements
 * declares none.
 */
package com.valrovik.hongcangcouplet.module.addressmanager.internationaladdress.presenter;

import android.arch.lifecycle.Lifecycle;

import com.valrovik.hongcangcouplet.base.BasePresenter;
import com.valrovik.hongcangcouplet.module.addressmanager.internationaladdress.contract.AdjectiveAddressContract;
import com.trello.rxlifecycle2.LifecycleProvider;

public class AdjectiveAddressPresenter extends BasePresenter<AdjectiveAddressContract.View> implements AdjectiveAddressContract.Presenter {


    public AdjectiveAddressPresenter(AdjectiveAddressContract.View mView, LifecycleProvider<Lifecycle.Event> provider) {
        super(mView, provider);
    }
}
