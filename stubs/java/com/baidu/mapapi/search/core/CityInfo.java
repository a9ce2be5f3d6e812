// Stand-in for the Baidu Map SDK search (com.baidu.mapapi.search.core).
package com.baidu.mapapi.search.core;

public class CityInfo {

    public String city;
}
