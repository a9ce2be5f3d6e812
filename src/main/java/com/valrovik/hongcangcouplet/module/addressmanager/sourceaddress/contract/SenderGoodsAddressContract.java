package com.valrovik.hongcangcouplet.module.addressmanager.sourceaddress.contract;

import com.valrovik.hongcangcouplet.base.IBaseView;

/**
 *      @ description: 发货人地址 View  和Presenter接口
 */
public interface SenderGoodsAddressContract {

    /**
     *   数据Model的操作接口
     */
    interface Model{

    }

    /**
     *   操作界面的接口
     */
    interface View extends IBaseView{


    }

    /**
     *  Model 和 View相互通信的接口
     */
    interface Presenter{


    }

}
