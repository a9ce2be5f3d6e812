// Stand-in for the Baidu Trace SDK (com.baidu.trace.api.track).
package com.baidu.trace.api.track;

import com.baidu.trace.model.ProcessOption;

public class LatestPointRequest {

    private final String entityName;

    public LatestPointRequest(int tag, long serviceId, String entityName) {
        this.entityName = entityName;
    }

    public String getEntityName() {
        return entityName;
    }

    /**
     * Ignored in this stub.
     */
    public void setProcessOption(ProcessOption processOption) {
    }
}
