/*
 * Builds one tab-separated debug line from a BDLocation's type, coordinates, radius, city,
 * district and address text, writes it to logcat under the class's simple name and returns it; a
 * null location is only logged and gives null.
 */
package com.baidu.location;

import android.util.Log;

/**
 * 打印百度定位结果（调试用）
 */
public class BaiduInfoPrinter {

    private static final String TAG = BaiduInfoPrinter.class.getSimpleName();

    public static String getLocationInfo(BDLocation location) {
        if (location == null) {
            Log.i(TAG, "location is null");
            return null;
        }
        String info = "locType: " + location.getLocType()
                + "\tlatitude: " + location.getLatitude()
                + "\tlongitude: " + location.getLongitude()
                + "\tradius: " + location.getRadius()
                + "\tcity: " + location.getCity()
                + "\tdistrict: " + location.getDistrict()
                + "\taddress: " + location.getAddress().address;
        Log.i(TAG, info);
        return info;
    }
}
