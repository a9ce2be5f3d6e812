package com.valrovik.hongcangcouplet.module.senderorder.entity;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * Describe:取消订单的原因
 */
public class OrderCancelReasonEntity implements IPickerViewData {

    private String reason;

    public void setReason(String reason) {
        this.reason = reason;
    }

    @Override
    public String getPickerViewText() {
        return reason;
    }
}
