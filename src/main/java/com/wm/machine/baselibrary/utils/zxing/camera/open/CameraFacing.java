/*
 * Two constants distinguishing a back camera from a front one.
 */
package com.wm.machine.baselibrary.utils.zxing.camera.open;

/**
 * 摄像头相对于显示屏的位置
 */
public enum CameraFacing {
    BACK,
    FRONT
}
