/*
 * Implements the empty model role of GoodsPicContract without adding any requests; the constructor
 * only passes the lifecycle provider up to BaseModel.
 */
package com.valrovik.hongcangcouplet.module.goodspic.model;

import android.arch.lifecycle.Lifecycle;

import com.valrovik.hongcangcouplet.base.BaseModel;
import com.valrovik.hongcangcouplet.module.goodspic.contract.GoodsPicContract;
import com.trello.rxlifecycle2.LifecycleProvider;

public class GoodsPicModel extends BaseModel implements GoodsPicContract.Model {
	public GoodsPicModel(LifecycleProvider<Lifecycle.Event> provider) {
		super(provider);
	}
}
