package com.wm.machine.baselibrary.utils.imageutils.config;

/**
 * 加载优先级
 */
public interface PriorityMode {
    /**
     * 最低优先级
     */
    int PRIORITY_LOW = 0x0001;
    /**
     * 普通优先级
     */
    int PRIORITY_NORMAL = 0x0002;
    /**
     * 高优先级
     */
    int PRIORITY_HIGH = 0x0003;
    /**
     * 立即加载
     */
    int PRIORITY_IMMEDIATE = 0x0004;
}
