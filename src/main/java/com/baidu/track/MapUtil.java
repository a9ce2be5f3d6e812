/*
 * Turns trace-SDK coordinates into map LatLng objects by copying latitude and longitude unchanged,
 * so no datum shift is applied. Null input gives null, and a TraceLocation at (0,0) also gives
 * null so callers can skip unlocated points.
 */
package com.baidu.track;

import com.baidu.mapapi.model.LatLng;
import com.baidu.trace.model.TraceLocation;

/**
 * 鹰眼坐标转为地图坐标
 * 定位、鹰眼与地图都使用gcj02坐标（SDKInitializer.setCoordType），无需换算
 */
public class MapUtil {

    public static LatLng convertTrace2Map(com.baidu.trace.model.LatLng traceLatLng) {
        if (null == traceLatLng) {
            return null;
        }
        return new LatLng(traceLatLng.getLatitude(), traceLatLng.getLongitude());
    }

    public static LatLng convertTraceLocation2Map(TraceLocation location) {
        if (null == location || CommonUtil.isZeroPoint(location.getLatitude(), location.getLongitude())) {
            return null;
        }
        return new LatLng(location.getLatitude(), location.getLongitude());
    }
}
