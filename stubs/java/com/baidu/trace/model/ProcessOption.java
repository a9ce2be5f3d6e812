// Stand-in for the Baidu Trace SDK (com.baidu.trace.model): the stand-in's points need no denoising.
package com.baidu.trace.model;

public class ProcessOption {

    public void setNeedDenoise(boolean needDenoise) {
    }

    public void setRadiusThreshold(int radiusThreshold) {
    }
}
