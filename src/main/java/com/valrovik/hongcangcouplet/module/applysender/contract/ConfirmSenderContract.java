/*
 * Declares empty Model, View and Presenter interfaces for the confirm-sender screen; the View gets
 * its methods from IBaseView.
 */
package com.valrovik.hongcangcouplet.module.applysender.contract;

import com.valrovik.hongcangcouplet.base.IBaseView;

/**
 *        @ description: 确认发货人画面 View和 Presenter 接口
 */
public interface ConfirmSenderContract {

    interface Model{

    }

    interface View extends IBaseView{

    }


    interface Presenter{

    }

}
