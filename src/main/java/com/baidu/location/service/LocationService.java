/*
 * Wraps one LocationClient that the constructor sets up for gcj02 coordinates with address lookup.
 * Callers register a listener and then call start. A second start while the client runs asks for
 * another location instead of restarting it, and stop acts only on a running client.
 */
package com.baidu.location.service;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 定位服务：包装百度定位的LocationClient，使用默认定位参数
 */
public class LocationService {

    private LocationClient client = null;

    public LocationService(Context locationContext) {
        client = new LocationClient(locationContext);
        // The options are set before any start, so the first callback already uses gcj02 and
        // carries address fields.
        client.setLocOption(getDefaultLocationClientOption());
    }

    /**
     * 注册定位监听，start之前调用
     */
    public boolean registerListener(BDAbstractLocationListener listener) {
        if (listener == null) {
            // A null listener registers nothing and reports false.
            return false;
        }
        client.registerLocationListener(listener);
        return true;
    }

    public void unregisterListener(BDAbstractLocationListener listener) {
        if (listener != null) {
            client.unRegisterLocationListener(listener);
        }
    }

    /**
     * 默认定位参数：坐标系须与SDKInitializer.setCoordType(CoordType.GCJ02)一致，并返回地址信息
     */
    private LocationClientOption getDefaultLocationClientOption() {
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("gcj02");
        option.setIsNeedAddress(true);
        return option;
    }

    /**
     * 开始定位；已在定位时再请求一次定位
     */
    public void start() {
        // A client that is already running is not started again; requestLocation asks it for one
        // more location result.
        if (client.isStarted()) {
            client.requestLocation();
        } else {
            client.start();
        }
    }

    public void stop() {
        if (client.isStarted()) {
            client.stop();
        }
    }

    public boolean isStart() {
        return client.isStarted();
    }
}
