/*
 * Presenter for GoodsPicContract with no logic of its own: the constructor hands the view and
 * lifecycle provider to BasePresenter and does nothing more.
 */
package com.valrovik.hongcangcouplet.module.goodspic.presenter;

import android.arch.lifecycle.Lifecycle;

import com.valrovik.hongcangcouplet.base.BasePresenter;
import com.valrovik.hongcangcouplet.module.goodspic.contract.GoodsPicContract;
import com.trello.rxlifecycle2.LifecycleProvider;

public class GoodsPicPresenter extends BasePresenter<GoodsPicContract.View> implements GoodsPicContract.Presenter {

	public GoodsPicPresenter(GoodsPicContract.View view, LifecycleProvider<Lifecycle.Event> provider) {
		super(view, provider);

	}
}
