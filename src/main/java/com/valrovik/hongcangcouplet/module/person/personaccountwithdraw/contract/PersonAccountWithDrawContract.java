/*
 * Bundles the personal-account withdrawal View, Presenter and Model interfaces; View alone extends
 * another type, IBaseView.
 */
package com.valrovik.hongcangcouplet.module.person.personaccountwithdraw.contract;

import com.valrovik.hongcangcouplet.base.IBaseView;

/**
 * @description ：账户提现顶层接口
 */
public interface PersonAccountWithDrawContract {


    interface View extends IBaseView {

    }

    interface Presenter {

    }

    interface Model {

    }
}
