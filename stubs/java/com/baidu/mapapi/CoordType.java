// Stand-in for the Baidu Map SDK (com.baidu.mapapi).
package com.baidu.mapapi;

public enum CoordType {
    GCJ02
}
