/*
 * Tag priority levels 1, 5 and 10; both engine tasks skip entries ranking below the configured
 * level.
 */
package com.renledex.loggerlibrary.logger.constant;

/**
 * Log标签的优先级相关，为了根据不同等级输出不同级别的日志
 */

public enum EnLogTagPrioperty {
    MIN_PROPERTY(1), //最小优先级
    NORM_PRIPERTY(5),//一般优先级
    MAX_PRIPERTY(10);//最大优先级

    private int prioperty = 1;

    EnLogTagPrioperty(int value) {
        this.prioperty = value;
    }

    public int getValue() {
        return prioperty;
    }
}
