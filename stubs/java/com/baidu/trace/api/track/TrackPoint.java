// Stand-in for the Baidu Trace SDK (com.baidu.trace.api.track).
package com.baidu.trace.api.track;

import com.baidu.trace.model.LatLng;

public class TrackPoint {

    private final LatLng location;
    private final long locTime;

    public TrackPoint(LatLng location, long locTime) {
        this.location = location;
        this.locTime = locTime;
    }

    public LatLng getLocation() {
        return location;
    }

    /**
     * 定位时间（秒）
     */
    public long getLocTime() {
        return locTime;
    }
}
