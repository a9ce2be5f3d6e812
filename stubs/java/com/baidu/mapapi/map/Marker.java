// Stand-in for the Baidu Map SDK (com.baidu.mapapi.map): a marker at a point; nothing is drawn, so animations do not run.
package com.baidu.mapapi.map;

import com.baidu.mapapi.animation.Animation;
import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {

    private final LatLng position;

    Marker(LatLng position) {
        this.position = position;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setAnimation(Animation animation) {
    }

    public void startAnimation() {
    }

    public void cancelAnimation() {
    }
}
