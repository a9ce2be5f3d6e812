// Stand-in for the Baidu Map SDK (com.baidu.mapapi): initialisation does nothing here.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void initialize(Context context) {
    }

    public static void setCoordType(CoordType type) {
    }
}
