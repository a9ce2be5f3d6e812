// Stand-in for the Baidu Trace SDK (com.baidu.trace.model).
package com.baidu.trace.model;

public class TraceLocation {

    private final int status;
    private final double latitude;
    private final double longitude;
    private final float radius;

    public TraceLocation(int status, double latitude, double longitude, float radius) {
        this.status = status;
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
    }

    public int getStatus() {
        return status;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }
}
