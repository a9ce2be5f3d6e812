package com.valrovik.hongcangcouplet.module.senderorder.entity;

/**
 * Describe:订单轨迹(v1/tracking/index的data[])，代码未读取其字段
 */
public class TrackEntity {

}
