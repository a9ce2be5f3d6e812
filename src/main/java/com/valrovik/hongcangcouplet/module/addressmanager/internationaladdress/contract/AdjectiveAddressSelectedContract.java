/*
 * Declares empty Model, View and Presenter interfaces for the selected-address list screen; the
 * View gets its methods from IBaseView alone.
 */
package com.valrovik.hongcangcouplet.module.addressmanager.internationaladdress.contract;

import com.valrovik.hongcangcouplet.base.IBaseView;

/**
 *      @ description: 已选国家省市地址列表 View ， Presenter 接口
 */
public interface AdjectiveAddressSelectedContract {

    interface Model{


    }

    interface View extends IBaseView{


    }

    interface Presenter{


    }

}
