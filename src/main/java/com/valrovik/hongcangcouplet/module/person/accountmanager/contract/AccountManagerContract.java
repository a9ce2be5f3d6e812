/*
 * Bundles the account-management View, Presenter and Model interfaces; View alone extends another
 * type, IBaseView.
 */
package com.valrovik.hongcangcouplet.module.person.accountmanager.contract;

import com.valrovik.hongcangcouplet.base.IBaseView;

/**
 * @description ：账户管理合约类
 */
public interface AccountManagerContract {


    interface View extends IBaseView {

    }

    interface Presenter {

    }

    interface Model {

    }
}
