/*
 * Timing constants in milliseconds: a 30-second default timeout and one second.
 */
package com.wm.machine.baselibrary.utils.net.core;

public interface NetConstants {
    /**
     * 默认的连接的超时时间
     */
    long DEFAULT_TIMEOUT = 30000;
    /**
     * 秒
     */
    long SECOND = 1000;
}
