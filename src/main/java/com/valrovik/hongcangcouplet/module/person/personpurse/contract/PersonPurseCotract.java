/*
 * Groups the still-empty view, model and presenter roles for the wallet screen, with the view
 * extending IBaseView.
 */
package com.valrovik.hongcangcouplet.module.person.personpurse.contract;

import com.valrovik.hongcangcouplet.base.IBaseView;

/**
 * 我的钱包契约类
 */
public interface PersonPurseCotract {

    interface View extends IBaseView {

    }

    interface Model {

    }

    interface Presenter {

    }
}
