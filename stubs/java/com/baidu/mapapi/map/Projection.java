// Stand-in for the Baidu Map SDK (com.baidu.mapapi.map): Web Mercator around the map centre, which sits at the view centre.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public final class Projection {

    private final MapStatus status;
    private final int centerX;
    private final int centerY;

    Projection(MapStatus status, int centerX, int centerY) {
        this.status = status;
        this.centerX = centerX;
        this.centerY = centerY;
    }

    /**
     * Overlook is ignored, so a tilted map projects as if seen from straight above, unlike the
     * SDK.
     */
    public Point toScreenLocation(LatLng latLng) {
        double size = worldSize();
        return new Point((int) Math.round(centerX + (x(latLng.longitude) - x(status.target.longitude)) * size),
                (int) Math.round(centerY + (y(latLng.latitude) - y(status.target.latitude)) * size));
    }

    public LatLng fromScreenLocation(Point point) {
        double size = worldSize();
        double x = x(status.target.longitude) + (point.x - centerX) / size;
        double y = y(status.target.latitude) + (point.y - centerY) / size;
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y)))), x * 360 - 180);
    }

    // 整个世界在 0..1 之间
    private static double x(double longitude) {
        return (longitude + 180) / 360;
    }

    private static double y(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    private double worldSize() {
        return 256 * Math.pow(2, status.zoom);
    }
}
