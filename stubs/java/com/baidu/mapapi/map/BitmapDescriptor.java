// Stand-in for the Baidu Map SDK (com.baidu.mapapi.map): an icon that is never drawn.
package com.baidu.mapapi.map;

public final class BitmapDescriptor {

    BitmapDescriptor() {
    }

    public void recycle() {
    }
}
