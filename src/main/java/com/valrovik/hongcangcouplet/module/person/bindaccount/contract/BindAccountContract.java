/*
 * Bundles the account-binding View, Presenter and Model interfaces; View alone extends another
 * type, IBaseView.
 */
package com.valrovik.hongcangcouplet.module.person.bindaccount.contract;

import com.valrovik.hongcangcouplet.base.IBaseView;

/**
 * @description ：绑定账户合约类
 */
public interface BindAccountContract {


    interface View extends IBaseView {

    }


    interface Presenter {

    }


    interface Model {

    }
}
