/*
 * Presenter with no actions: it implements the empty SearchAddressContract.Presenter and only
 * forwards its view and lifecycle provider to BasePresenter, which DomesticAddressPresenter relies
 * on for mView, mContext and mProvider.
 */
package com.valrovik.hongcangcouplet.module.addressmanager.domesticaddress.presenter;

import android.arch.lifecycle.Lifecycle;

import com.valrovik.hongcangcouplet.base.BasePresenter;
import com.valrovik.hongcangcouplet.module.addressmanager.domesticaddress.contract.SearchAddressContract;
import com.trello.rxlifecycle2.LifecycleProvider;

public class SearchAddressPresenter extends BasePresenter<SearchAddressContract.View> implements SearchAddressContract.Presenter {

    public SearchAddressPresenter(SearchAddressContract.View view, LifecycleProvider<Lifecycle.Event> lifecycleProvider) {
        super(view, lifecycleProvider);
    }

}
