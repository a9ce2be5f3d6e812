// Stand-in for the Baidu Trace SDK (com.baidu.trace).
package com.baidu.trace;

public class Trace {

    final String entityName;

    public Trace(long serviceId, String entityName, boolean isNeedObjectStorage) {
        this.entityName = entityName;
    }
}
