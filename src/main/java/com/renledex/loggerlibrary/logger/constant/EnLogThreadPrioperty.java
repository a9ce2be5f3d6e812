/*
 * Engine task priority levels carrying the values 1, 5 and 10, exposed through getValue.
 */
package com.renledex.loggerlibrary.logger.constant;

/**
 * 日志引擎任务的优先级
 */
public enum EnLogThreadPrioperty {
    MIN_PROPERTY(1),//最小优先级
    NORM_PRIPERTY(5),//一般优先级
    MAX_PRIPERTY(10);//最大优先级

    private int prioperty = 1;

    EnLogThreadPrioperty(int value) {
        this.prioperty = value;
    }

    public int getValue() {
        return prioperty;
    }
}
