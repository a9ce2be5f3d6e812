package com.valrovik.hongcangcouplet.module.pay.paymanager;

import android.content.Context;

import com.valrovik.hongcangcouplet.module.pay.payinterface.PayResultListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付结果的分发：界面注册监听，支付回调页（如 WXPayEntryActivity）通知结果
 */
public class PayListenerUtils {

    private static PayListenerUtils instance;
    private final List<PayResultListener> resultList = new ArrayList<>();

    private PayListenerUtils() {
    }

    /**
     * 单例；context 仅为调用方便，不被持有
     */
    public static synchronized PayListenerUtils getInstance(Context context) {
        if (instance == null) {
            instance = new PayListenerUtils();
        }
        return instance;
    }

    public void addListener(PayResultListener listener) {
        if (!resultList.contains(listener)) {
            resultList.add(listener);
        }
    }

    public void removeListener(PayResultListener listener) {
        resultList.remove(listener);
    }

    public void notifyPaySuccess() {
        for (PayResultListener listener : new ArrayList<>(resultList)) {
            listener.onPaySuccess();
        }
    }

    public void notifyPayCancel() {
        for (PayResultListener listener : new ArrayList<>(resultList)) {
            listener.onPayCancel();
        }
    }

    public void notifyPayError() {
        for (PayResultListener listener : new ArrayList<>(resultList)) {
            listener.onPayError();
        }
    }
}
