// Stand-in for the Baidu Map SDK (com.baidu.mapapi.map): keeps the overlays, map status and location data set on it.
package com.baidu.mapapi.map;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    public static final int MAP_TYPE_NORMAL = 1;

    private static final float MIN_ZOOM = 4f;
    private static final float MAX_ZOOM = 21f;

    private final MapView mapView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Overlay> overlays = new ArrayList<>();
    private MapStatus mapStatus = new MapStatus(new LatLng(39.915, 116.404), 12f, 0f);
    private MyLocationData locationData;
    private OnMapStatusChangeListener statusChangeListener;
    private OnMapDoubleClickListener doubleClickListener;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        overlay.map = this;
        overlays.add(overlay);
        return overlay;
    }

    void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
    }

    /**
     * 替身专有：地图上现有的覆盖物（供测试查看）。
     */
    public List<Overlay> getOverlays() {
        return new ArrayList<>(overlays);
    }

    public void clear() {
        for (Overlay overlay : overlays) {
            overlay.map = null;
        }
        overlays.clear();
    }

    public MapStatus getMapStatus() {
        return mapStatus;
    }

    public Projection getProjection() {
        return new Projection(mapStatus, mapView.getWidth() / 2, mapView.getHeight() / 2);
    }

    public void setMapStatus(MapStatusUpdate update) {
        changeMapStatus(update.status);
    }

    /**
     * Unlike the SDK, nothing is animated: the status changes at once, and the listener gets
     * start, change and finish together in one posted run.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        changeMapStatus(update.status);
    }

    // 未设置的项保持当前值，缩放级别限制在地图支持的范围内
    private void changeMapStatus(MapStatus change) {
        LatLng target = change.target != null ? change.target : mapStatus.target;
        float zoom = Float.isNaN(change.zoom) ? mapStatus.zoom : Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, change.zoom));
        float overlook = Float.isNaN(change.overlook) ? mapStatus.overlook : change.overlook;
        final MapStatus status = new MapStatus(target, zoom, overlook);
        mapStatus = status;
        final OnMapStatusChangeListener listener = statusChangeListener;
        if (listener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Only the one-argument start callback is made; the overload that takes a
                    // reason is never called here.
                    listener.onMapStatusChangeStart(status);
                    listener.onMapStatusChange(status);
                    listener.onMapStatusChangeFinish(status);
                }
            });
        }
    }

    /**
     * Map type, location layer configuration and the enabled flag are ignored, since this map
     * draws nothing.
     */
    public void setMapType(int mapType) {
    }

    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
    }

    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setMyLocationData(MyLocationData data) {
        locationData = data;
    }

    public void setOnMapDoubleClickListener(OnMapDoubleClickListener listener) {
        doubleClickListener = listener;
    }

    void doubleClick(Point point) {
        if (doubleClickListener != null) {
            doubleClickListener.onMapDoubleClick(getProjection().fromScreenLocation(point));
        }
    }

    /**
     * 地图没有要加载的内容，回调随即在主线程送达。
     */
    public void setOnMapLoadedCallback(final OnMapLoadedCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onMapLoaded();
            }
        });
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusChangeListener = listener;
    }

    public interface OnMapDoubleClickListener {
        void onMapDoubleClick(LatLng latLng);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus mapStatus);

        void onMapStatusChangeStart(MapStatus mapStatus, int reason);

        void onMapStatusChange(MapStatus mapStatus);

        void onMapStatusChangeFinish(MapStatus mapStatus);
    }
}
