// Stand-in for the Baidu Trace SDK (com.baidu.trace.api.entity).
package com.baidu.trace.api.entity;

public class LocRequest {

    public LocRequest(long serviceId) {
    }
}
