// Stand-in for the Baidu Location SDK (com.baidu.location): one fix per start()/requestLocation(), taken from system properties app.location.*.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    /**
     * Delivers a single fix; unlike the SDK, no periodic updates follow, whatever the option sets.
     */
    public void start() {
        started = true;
        deliverFix();
    }

    public void requestLocation() {
        if (started) {
            deliverFix();
        }
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    private void deliverFix() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                BDLocation location = currentFix();
                for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    private BDLocation currentFix() {
        Address address = option.isNeedAddress
                ? new Address(System.getProperty("app.location.address", "深南大道10000号"), System.getProperty("app.location.countrycode", "0"),
                System.getProperty("app.location.city", "深圳市"), System.getProperty("app.location.district", "南山区"))
                : new Address(null, null, null, null);
        // Every fix is reported as a GPS fix with a fixed 10 m radius, and no error location types
        // are produced here.
        return new BDLocation(Double.parseDouble(System.getProperty("app.location.latitude", "22.5431")),
                Double.parseDouble(System.getProperty("app.location.longitude", "114.0579")),
                10f, BDLocation.TypeGpsLocation, "中国".equals(System.getProperty("app.location.country", "中国"))
                ? BDLocation.LOCATION_WHERE_IN_CN : BDLocation.LOCATION_WHERE_OUT_CN, address);
    }
}
