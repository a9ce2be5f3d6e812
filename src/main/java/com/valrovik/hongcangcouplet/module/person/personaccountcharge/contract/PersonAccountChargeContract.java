/*
 * Bundles the personal-account top-up View, Presenter and Model interfaces; View alone extends
 * another type, IBaseView.
 */
package com.valrovik.hongcangcouplet.module.person.personaccountcharge.contract;

import com.valrovik.hongcangcouplet.base.IBaseView;

/**
 * @description ：个人账户充值顶层接口
 */
public interface PersonAccountChargeContract {


    interface View extends IBaseView {

    }

    interface Presenter {

    }

    interface Model {

    }
}
