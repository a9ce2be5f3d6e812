// Stand-in for the Baidu Map SDK search (com.baidu.mapapi.search.geocode): answers from the request and the device's area (app.location.*).
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

public class GeoCoder {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /**
     * 所问的地址落在本机所在的位置；没有地址时找不到结果。
     */
    public boolean geocode(GeoCodeOption option) {
        final GeoCodeResult result = new GeoCodeResult();
        if (TextUtils.isEmpty(option.address)) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            result.location = new LatLng(Double.parseDouble(System.getProperty("app.location.latitude", "22.5431")),
                    Double.parseDouble(System.getProperty("app.location.longitude", "114.0579")));
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    /**
     * 一个结果：所问的点，行政区为本机所在地区。
     */
    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        result.location = option.location;
        result.addressDetail.countryName = System.getProperty("app.location.country", "中国");
        result.addressDetail.province = System.getProperty("app.location.province", "广东省");
        result.addressDetail.city = System.getProperty("app.location.city", "深圳市");
        result.addressDetail.district = System.getProperty("app.location.district", "南山区");
        PoiInfo poi = new PoiInfo();
        poi.address = System.getProperty("app.location.address", "深南大道10000号");
        poi.name = poi.address;
        poi.province = result.addressDetail.province;
        poi.city = result.addressDetail.city;
        poi.area = result.addressDetail.district;
        poi.location = option.location;
        result.poiList.add(poi);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }
}
