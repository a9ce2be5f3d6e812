package com.valrovik.hongcangcouplet.module.addressmanager.internationaladdress.contract;

import com.valrovik.hongcangcouplet.base.IBaseView;

/**
 *      @ description: 国际运单  国家省市地址选择 View 和 Presenter 接口
 */
public interface AdjectiveAddressContract {

    /**
     *  数据回调
     */
    interface Model{


    }

    /**
     *  操作界面内容
     */
    interface View extends IBaseView{


    }

    /**
     *  根据Model提供的数据更改view
     */
    interface Presenter{



    }


}
