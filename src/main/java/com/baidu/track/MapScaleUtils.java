/*
 * Picks a map zoom level for a set of points. It finds the bounding box of their latitudes and
 * longitudes, measures the distance between the box's two opposite corners with
 * GeoHasher.GetDistance, and then places that distance on a fixed ladder of scale thresholds.
 */
package com.baidu.track;

import com.baidu.mapapi.model.LatLng;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 地图缩放工具类
 */
public class MapScaleUtils {
    /**
     * The list must not be empty, because Collections.max and Collections.min throw
     * NoSuchElementException on an empty collection; the result stays 0 when the scaled distance
     * is not below the last threshold.
     */
    public static int getLevel(@NonNull ArrayList<LatLng> latLngsList) {
        int level = 0;

        List<Double> latitudeList = new ArrayList<>();                      // 纬度数组
        List<Double> longitudeList = new ArrayList<>();                     // 经度数组

        // 由于是点集合，无法确定距离，需要从点之间扣点计算
        for (int i = 0; i < latLngsList.size(); i++) {
            double latitude = latLngsList.get(i).latitude;                  // 得到纬度
            double longitude = latLngsList.get(i).longitude;                // 得到经度
            latitudeList.add(latitude);
            longitudeList.add(longitude);
        }

        double maxLatitude = Collections.max(latitudeList);                 // 得到纬度最大的点
        double minLatitude = Collections.min(latitudeList);                 // 得到纬度最小的点
        double maxLongitude = Collections.max(longitudeList);               // 得到经度最大的点
        double minLongitude = Collections.min(longitudeList);               // 得到经度最小的点
        double distance = GeoHasher.GetDistance(maxLatitude, maxLongitude, minLatitude, minLongitude);

        // The first threshold greater than distance × 1000 sets the level to 24 minus its index,
        // so a scaled distance of 150 first falls below 200 at index 4 and gives level 20.
        int[] distances = {10, 20, 50, 100, 200, 500, 1000, 2000, 5000, 10000, 20000, 25000, 50000, 100000, 200000, 500000, 1000000, 2000000};
        for(int i = 0; i < distances.length; i++) {
            double resultDistance = distances[i];
            if ((resultDistance - distance * 1000) > 0) {
                level = 18 - i + 6;
                break;
            }
        }

        return level;
    }
}
