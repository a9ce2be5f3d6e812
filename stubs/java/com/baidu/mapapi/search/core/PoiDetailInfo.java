// Stand-in for the Baidu Map SDK search (com.baidu.mapapi.search.core): the stand-in search gives no POI details.
package com.baidu.mapapi.search.core;

public class PoiDetailInfo {
}
