/*
 * Declares empty model and presenter roles, plus a view role that adds nothing to IBaseView.
 */
package com.valrovik.hongcangcouplet.module.goodspic.contract;

import com.valrovik.hongcangcouplet.base.IBaseView;

public interface GoodsPicContract {
	interface Model{

	}
	interface View extends IBaseView {
}

	interface Presenter{

	}
}
