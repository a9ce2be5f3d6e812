// Stand-in for the Baidu Map SDK (com.baidu.mapapi.animation).
package com.baidu.mapapi.animation;

import android.graphics.Point;

public class Transformation extends Animation {

    public Transformation(Point... points) {
    }
}
