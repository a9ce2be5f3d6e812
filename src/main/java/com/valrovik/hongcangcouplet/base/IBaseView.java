/*
 * Contract every screen fulfils for its presenters: registering presenters, showing and dismissing
 * a progress dialog, errors, messages, the grab-order popup, and returning to login.
 */
package com.valrovik.hongcangcouplet.base;

import com.valrovik.hongcangcouplet.module.senderorder.entity.OrderBaseEntity;

/**
 * View层的基类
 */
public interface IBaseView {

    //添加Presenter
    void setPresenter(BasePresenter<? extends IBaseView> basePresenter);

    void showProgerssDialog();

    void dismissProgressDialog();

    void showError(int msgResId);

    void showError(String msg);

    void showMessage(String msg);

    void showGrabPopWindow(OrderBaseEntity entity, BaseActivity.OnGrabOrderClickListener listener);

    void disMissGrabPopWindow();

    void finishAllActivty();
}
