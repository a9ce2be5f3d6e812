/*
 * Gives placeholder order figures: a freight of 5 once sender, receiver, a nonzero weight and
 * goods info are all present, a distance of 23 once both addresses are present, and insurance of 0
 * for any goods value. Each method checks its inputs in a fixed order, logs the first missing one
 * and returns 0 instead.
 */
package com.valrovik.hongcangcouplet.module.homepage.main;

import android.util.Log;

import com.valrovik.hongcangcouplet.module.addressmanager.addressrecord.entity.SenderAndReceiverInfoEntity;
import com.valrovik.hongcangcouplet.module.goodstype.entity.SelectGoodsInfo;

public class OrderCalculator {


    private static final String TAG = OrderCalculator.class.getSimpleName();


    /**
     * 计算运费，缺少任一必要信息时返回 0
     */
    public double calculateTransportFinance(SenderAndReceiverInfoEntity senderEntity,
                                            SenderAndReceiverInfoEntity receiverEntity,
                                            SelectGoodsInfo selectGoodsInfo,
                                            double goodsWeight,
                                            String pickTime) {
        // Stays 0 unless every check below passes; because the checks form an else-if chain, only
        // the first missing input is logged, e.g. a null sender and a null receiver log just the
        // sender message.
        double transPortFinance = 0;

        if (senderEntity == null) {
            Log.i(TAG, "SenderEntity is null");
        } else if (receiverEntity == null) {
            Log.i(TAG, "ReceiverEntity is null");
        } else if (goodsWeight == 0) {
            Log.i(TAG, "Weight is null");
        } else if (selectGoodsInfo == null) {
            Log.i(TAG, "SelectGoodsInfo is null");
        } else {
            // 固定运费
            transPortFinance = 5;
        }
        return transPortFinance;
    }


    /**
     * 计算路程距离，缺少发件人或收件人时返回 0
     */
    public double calculateTransportDistance(SenderAndReceiverInfoEntity senderEntity,
                                             SenderAndReceiverInfoEntity receiverInfoEntity) {
        double distance = 0;
        if (senderEntity == null) {
            Log.i(TAG, "senderEntity is null");
        } else if (receiverInfoEntity == null) {
            Log.i(TAG, "receiverInfoEntity is null");
        } else {
            // 固定距离
            distance = 23;
        }
        return distance;
    }


    /**
     * 计算保险，目前始终为零
     */
    public double calculateInsurance(double goodsValue) {
        double InsuranceMoney = 0;

        return InsuranceMoney;
    }
}
