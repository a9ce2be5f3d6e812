package com.wm.machine.baselibrary.utils.imageutils.config;

/*缩放模式*/
public interface ScaleMode {
    /*填充控件，会裁减图片*/
    int CENTER_CROP = 1;
    /*不填充控件*/
    int FIT_CENTER = 2;
}
