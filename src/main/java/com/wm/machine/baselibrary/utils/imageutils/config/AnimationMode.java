package com.wm.machine.baselibrary.utils.imageutils.config;

/**
 * 动画模式接口
 */
public interface AnimationMode {
    /**
     * 通过配置动画id设置动画
     */
    int ANIMATION_ID = 1;
    /**
     * 通过配置动画设置动画
     */
    int ANIMATION = 2;
    /**
     * 通过配置属性动画设置动画
     */
    int ANIMATOR = 3;
}
