// Stand-in for the Baidu Map SDK (com.baidu.mapapi.map).
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

    abstract Overlay createOverlay();
}
