/*
 * Declares the empty view, model and presenter contracts that tie together the
 * selected-resource-type screen's MVP classes.
 */
package com.valrovik.hongcangcouplet.module.res_type.contract;

import com.valrovik.hongcangcouplet.base.IBaseView;

public interface SelectedResContract {
    interface IView extends IBaseView {

    }

    interface IModel {

    }

    interface IPresenter {

    }
}
