/*
 * Immutable value that pairs a message type code with an id; both are fixed at construction and
 * read through getters.
 */
package com.valrovik.hongcangcouplet.utils;

/**
 * 推送消息经 EventBus 分发的事件：消息类型标识和对应的 id
 */
public class MessageEvent {

    /* 消息推送标识 */
    private final int refreshCode;
    /* 抢单消息为订单 id，其它为通知 id */
    private final int orderId;

    public MessageEvent(int refreshCode, int orderId) {
        this.refreshCode = refreshCode;
        this.orderId = orderId;
    }

    public int getRefreshCode() {
        return refreshCode;
    }

    public int getOrderId() {
        return orderId;
    }
}
