/*
 * Checks whether two map apps are installed, looking up their package names through the package
 * manager. It can also open one of them with a driving route between two points. The route is sent
 * as a URI that the map app reads, with the place names URL-encoded.
 */
package com.valrovik.hongcangcouplet.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.valrovik.hongcangcouplet.app.ValroVikApplication;

/**
 * 调起第三方地图导航
 */
public class MapNaviUtils {

    private static final String PN_GAODE_MAP = "com.autonavi.minimap";
    private static final String PN_BAIDU_MAP = "com.baidu.BaiduMap";

    public static boolean isGdMapInstalled() {
        return isInstalled(PN_GAODE_MAP);
    }

    public static boolean isBaiduMapInstalled() {
        return isInstalled(PN_BAIDU_MAP);
    }

    /**
     * A NameNotFoundException means the package is absent; the application context is used, so
     * callers need not pass a context.
     */
    private static boolean isInstalled(String packageName) {
        try {
            ValroVikApplication.getContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 打开高德地图的驾车路线规划，起点 (sLat, sLng)，终点 (eLat, eLng)
     */
    public static void openGaoDeNavi(Context context, double sLat, double sLng, String sName,
                                     double eLat, double eLng, String eName) {
        // Latitudes and longitudes go in as Java's default double text, and dev=0 and t=0 are
        // always sent as fixed values.
        String uri = "amapuri://route/plan/?sourceApplication=" + context.getPackageName()
                + "&slat=" + sLat + "&slon=" + sLng + "&sname=" + Uri.encode(sName)
                + "&dlat=" + eLat + "&dlon=" + eLng + "&dname=" + Uri.encode(eName)
                + "&dev=0&t=0";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // Binding the intent to the package makes startActivity throw ActivityNotFoundException if
        // that app is missing, so callers check isGdMapInstalled first.
        intent.setPackage(PN_GAODE_MAP);
        context.startActivity(intent);
    }
}
