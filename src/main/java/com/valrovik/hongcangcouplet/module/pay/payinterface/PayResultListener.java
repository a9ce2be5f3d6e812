/*
 * Callback with one no-argument hook each for payment success, cancellation and error.
 */
package com.valrovik.hongcangcouplet.module.pay.payinterface;

/**
 * @description ：支付结果回调
 */

public interface PayResultListener {

    void onPaySuccess();

    void onPayCancel();

    void onPayError();
}
