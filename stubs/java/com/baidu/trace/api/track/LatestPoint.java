// Stand-in for the Baidu Trace SDK (com.baidu.trace.api.track).
package com.baidu.trace.api.track;

import com.baidu.trace.model.LatLng;

public class LatestPoint extends TrackPoint {

    public LatestPoint(LatLng location, long locTime) {
        super(location, locTime);
    }
}
