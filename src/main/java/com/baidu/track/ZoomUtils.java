/*
 * Centres a BaiduMap on the markers in an overlay list. Only Marker overlays add points. The
 * midpoint of their bounding box becomes the target, and MapScaleUtils.getLevel picks the zoom
 * from the same points.
 */
package com.baidu.track;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图缩放：让所有标注点都在视野内
 */
public class ZoomUtils {

    /**
     * 以标注点范围的中心为地图中心，按范围大小取缩放级别；没有标注点时不动地图
     */
    public static void zoomToSpan(BaiduMap baiduMap, List<Overlay> overlays) {
        ArrayList<LatLng> points = new ArrayList<>();
        for (Overlay overlay : overlays) {
            if (overlay instanceof Marker) {
                points.add(((Marker) overlay).getPosition());
            }
        }
        // A list without any Marker leaves the map status untouched.
        if (points.isEmpty()) {
            return;
        }
        // The box is seeded from the first point rather than from extreme constants, so a single
        // marker gives a zero-size box centred on itself.
        double minLatitude = points.get(0).latitude;
        double maxLatitude = minLatitude;
        double minLongitude = points.get(0).longitude;
        double maxLongitude = minLongitude;
        for (LatLng point : points) {
            minLatitude = Math.min(minLatitude, point.latitude);
            maxLatitude = Math.max(maxLatitude, point.latitude);
            minLongitude = Math.min(minLongitude, point.longitude);
            maxLongitude = Math.max(maxLongitude, point.longitude);
        }
        // For example, latitudes 30 and 32 with longitudes 120 and 121 give the centre (31,
        // 120.5).
        LatLng center = new LatLng((minLatitude + maxLatitude) / 2, (minLongitude + maxLongitude) / 2);
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(center).zoom(MapScaleUtils.getLevel(points));
        baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }
}
