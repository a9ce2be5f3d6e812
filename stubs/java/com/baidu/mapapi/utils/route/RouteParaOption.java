// Stand-in for the Baidu Map SDK (com.baidu.mapapi.utils.route): no navigation app is here to take the route.
package com.baidu.mapapi.utils.route;

import com.baidu.mapapi.model.LatLng;

public class RouteParaOption {

    public RouteParaOption startPoint(LatLng point) {
        return this;
    }

    public RouteParaOption startName(String name) {
        return this;
    }

    public RouteParaOption endPoint(LatLng point) {
        return this;
    }

    public RouteParaOption endName(String name) {
        return this;
    }
}
