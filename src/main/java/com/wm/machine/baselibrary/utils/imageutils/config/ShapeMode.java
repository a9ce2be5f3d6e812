package com.wm.machine.baselibrary.utils.imageutils.config;

/*变形模式*/
public interface ShapeMode {
    /*方形模式*/
    int RECT = 0;
    /*圆角矩形模式*/
    int RECT_ROUND = 1;
    /*椭圆模式*/
    int OVAL = 2;
    /*正方形模式*/
    int SQUARE = 3;
}
