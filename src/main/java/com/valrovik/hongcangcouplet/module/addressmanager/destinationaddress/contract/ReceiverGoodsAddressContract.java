/*
 * Declares empty View, Presenter and Model interfaces that tie this package's classes together;
 * View alone inherits methods, from IBaseView.
 */
package com.valrovik.hongcangcouplet.module.addressmanager.destinationaddress.contract;

import com.valrovik.hongcangcouplet.base.IBaseView;

public interface ReceiverGoodsAddressContract {
    interface View extends IBaseView {

    }

    interface Presenter {

    }

    interface Model {

    }
}
