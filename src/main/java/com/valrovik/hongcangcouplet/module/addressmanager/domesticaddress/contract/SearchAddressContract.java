/*
 * Declares empty View, Presenter and Model interfaces; View only inherits IBaseView's methods.
 */
package com.valrovik.hongcangcouplet.module.addressmanager.domesticaddress.contract;

import com.valrovik.hongcangcouplet.base.IBaseView;

public interface SearchAddressContract {
    interface View extends IBaseView {

    }

    interface Presenter {

    }

    interface Model {

    }
}
