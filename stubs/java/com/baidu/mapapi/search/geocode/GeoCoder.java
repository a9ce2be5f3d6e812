// Stand-in for the Baidu Map SDK search (com.baidu.mapapi.search.geocode): asks the Baidu web geocoder (app.baidu.url) and answers from its reply.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Every search here goes through the web geocoder on one background thread shared by all
 * instances, and the result is posted to the main thread. Any failure, including an unreachable
 * server, comes back as RESULT_NOT_FOUND in this stub, whereas the Baidu SDK reports network and
 * key errors with their own ERRORNO codes.
 */
public class GeoCoder {

    /** One search at a time: answers come back in the order asked. */
    private static final ExecutorService SEARCH = Executors.newSingleThreadExecutor();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /** Answers still on their way reach no listener after this. */
    public void destroy() {
        listener = null;
    }

    /**
     * 所问城市里名称或地址含该地址的地点；没有地址或找不到时为 RESULT_NOT_FOUND。
     */
    public boolean geocode(final GeoCodeOption option) {
        final GeoCodeResult result = new GeoCodeResult();
        result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        SEARCH.execute(new Runnable() {
            @Override
            public void run() {
                JsonObject reply = TextUtils.isEmpty(option.address) ? null
                        : ask("address=" + encode(option.address) + "&city=" + encode(option.city));
                if (reply != null) {
                    JsonObject location = reply.getAsJsonObject("location");
                    result.location = new LatLng(location.get("lat").getAsDouble(), location.get("lng").getAsDouble());
                    result.error = SearchResult.ERRORNO.NO_ERROR;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onGetGeoCodeResult(result);
                        }
                    }
                });
            }
        });
        return true;
    }

    /**
     * 所问的点：最近城市的国家、省、市、区，以及该城市的地点（由近及远）。
     */
    public boolean reverseGeoCode(final ReverseGeoCodeOption option) {
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        result.location = option.location;
        SEARCH.execute(new Runnable() {
            @Override
            public void run() {
                JsonObject reply = ask("location=" + option.location.latitude + "," + option.location.longitude);
                if (reply == null) {
                    result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
                } else {
                    JsonObject area = reply.getAsJsonObject("addressComponent");
                    result.addressDetail.countryName = area.get("country").getAsString();
                    result.addressDetail.province = area.get("province").getAsString();
                    result.addressDetail.city = area.get("city").getAsString();
                    result.addressDetail.district = area.get("district").getAsString();
                    for (JsonElement e : reply.getAsJsonArray("pois")) {
                        JsonObject p = e.getAsJsonObject();
                        PoiInfo poi = new PoiInfo();
                        poi.name = p.get("name").getAsString();
                        poi.address = p.get("addr").getAsString();
                        poi.uid = p.get("uid").getAsString();
                        poi.province = result.addressDetail.province;
                        poi.city = result.addressDetail.city;
                        poi.area = result.addressDetail.district;
                        JsonObject point = p.getAsJsonObject("point");
                        poi.location = new LatLng(point.get("y").getAsDouble(), point.get("x").getAsDouble());
                        result.poiList.add(poi);
                    }
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onGetReverseGeoCodeResult(result);
                        }
                    }
                });
            }
        });
        return true;
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s == null ? "" : s, "UTF-8");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The web geocoder's result for the query, or null when it finds nothing or cannot be reached. */
    private static JsonObject ask(String query) {
        try (Reader in = new InputStreamReader(new URL(System.getProperty("app.baidu.url", "http://api.map.baidu.com/")
                + "geocoder/v2/?output=json&pois=1&" + query).openStream(), "UTF-8")) {
            JsonObject reply = new JsonParser().parse(in).getAsJsonObject();
            return reply.get("status").getAsInt() == 0 ? reply.getAsJsonObject("result") : null;
        } catch (Exception e) {
            return null;
        }
    }
}
