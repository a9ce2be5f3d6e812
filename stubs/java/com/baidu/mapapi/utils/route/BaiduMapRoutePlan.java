// Stand-in for the Baidu Map SDK (com.baidu.mapapi.utils.route): reports that no Baidu Map app is installed.
package com.baidu.mapapi.utils.route;

import android.content.ActivityNotFoundException;
import android.content.Context;

public class BaiduMapRoutePlan {

    public static void openBaiduMapDrivingRoute(RouteParaOption option, Context context) {
        throw new ActivityNotFoundException("百度地图客户端未安装");
    }
}
