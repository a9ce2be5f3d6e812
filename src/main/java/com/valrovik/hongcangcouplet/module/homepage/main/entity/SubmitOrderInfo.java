/*
 * Carries one order being filled in: sender and receiver entities, the chosen goods and pickup
 * time, goods pictures, weight, distance, and the money amounts. Access is through plain getters
 * and setters with no checks or derived values. Because it is Serializable it can be passed as a
 * whole, but serialization succeeds only if the entity, goods and picture objects it refers to are
 * Serializable too.
 */
package com.valrovik.hongcangcouplet.module.homepage.main.entity;

import com.valrovik.hongcangcouplet.module.addressmanager.addressrecord.entity.SenderAndReceiverInfoEntity;
import com.valrovik.hongcangcouplet.module.goodspic.entity.GoodsPicEntity;
import com.valrovik.hongcangcouplet.module.goodstype.entity.SelectGoodsInfo;

import java.io.Serializable;
import java.util.List;

public class SubmitOrderInfo implements Serializable {
    //发件人信息
    private SenderAndReceiverInfoEntity senderEntity = null;
    //收件人信息
    private SenderAndReceiverInfoEntity receiverEntity = null;
    //选择的货物类型
    private SelectGoodsInfo selectGoodsInfo;
    //选择的取件时间
    private String pickTime = "";

    //填写的时间
    private String submitTime = "";


    //物品图片集合
    private List<GoodsPicEntity> bitmaps;
    //物品重量
    private double goodsWeight;
    //路程距离
    private double distance;
    //总费用
    private double totalMoney = 0;
    //保险费用
    private double insuranceMoney;

    //赔偿金费用
    private double loseMoney;
    //配送物品总价值
    private double goodsValueMoney;

    //运费
    private double transportMoney;
    //是否现在取件
    private boolean isNowPickUp;


    public String getSubmitTime() {
        return submitTime;
    }

    public void setSubmitTime(String submitTime) {
        this.submitTime = submitTime;
    }

    public boolean isNowPickUp() {
        return isNowPickUp;
    }

    public void setNowPickUp(boolean nowPickUp) {
        isNowPickUp = nowPickUp;
    }

    public double getLoseMoney() {
        return loseMoney;
    }

    public void setLoseMoney(double loseMoney) {
        this.loseMoney = loseMoney;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }



    public double getTransportMoney() {
        return transportMoney;
    }

    public void setTransportMoney(double transportMoney) {
        this.transportMoney = transportMoney;
    }

    /**
     * Lists every field, including the whole picture list through its own toString, so the output
     * can be long.
     */
    @Override
    public String toString() {
        return "SubmitOrderInfo{" +
                "senderEntity=" + senderEntity +
                ", receiverEntity=" + receiverEntity +
                ", selectGoodsInfo=" + selectGoodsInfo +
                ", pickTime='" + pickTime + '\'' +
                ", submitTime='" + submitTime + '\'' +
                ", bitmaps=" + bitmaps +
                ", goodsWeight=" + goodsWeight +
                ", distance=" + distance +
                ", totalMoney=" + totalMoney +
                ", insuranceMoney=" + insuranceMoney +
                ", loseMoney=" + loseMoney +
                ", goodsValueMoney=" + goodsValueMoney +
                ", transportMoney=" + transportMoney +
                ", isNowPickUp=" + isNowPickUp +
                '}';
    }

    public double getInsuranceMoney() {
        return insuranceMoney;
    }

    public void setInsuranceMoney(double insuranceMoney) {
        this.insuranceMoney = insuranceMoney;
    }

    public double getGoodsWeight() {
        return goodsWeight;
    }

    public void setGoodsWeight(double goodsWeight) {
        this.goodsWeight = goodsWeight;
    }

    public SenderAndReceiverInfoEntity getSenderEntity() {
        return senderEntity;
    }

    public void setSenderEntity(SenderAndReceiverInfoEntity senderEntity) {
        this.senderEntity = senderEntity;
    }

    /**
     * Returns null until a receiver is set.
     */
    public SenderAndReceiverInfoEntity getReceiverEntity() {
        return receiverEntity;
    }

    public void setReceiverEntity(SenderAndReceiverInfoEntity receiverEntity) {
        this.receiverEntity = receiverEntity;
    }

    public SelectGoodsInfo getSelectGoodsInfo() {
        return selectGoodsInfo;
    }

    public void setSelectGoodsInfo(SelectGoodsInfo selectGoodsInfo) {
        this.selectGoodsInfo = selectGoodsInfo;
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(double totalMoney) {
        this.totalMoney = totalMoney;
    }

    public String getPickTime() {
        return pickTime;
    }

    public void setPickTime(String pickTime) {
        this.pickTime = pickTime;
    }



    /**
     * Returns the stored list itself, so changes the caller makes to it change this order too.
     */
    public List<GoodsPicEntity> getBitmaps() {
        return bitmaps;
    }

    /**
     * Keeps the caller's list reference rather than a copy.
     */
    public void setBitmaps(List<GoodsPicEntity> bitmaps) {
        this.bitmaps = bitmaps;
    }



    public double getGoodsValueMoney() {
        return goodsValueMoney;
    }

    public void setGoodsValueMoney(double goodsValueMoney) {
        this.goodsValueMoney = goodsValueMoney;
    }
}
