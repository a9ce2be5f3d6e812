/*
 * Declares what a trace client offers: starting and stopping the trace service and location
 * gathering, querying the current location, and paging through a history track. Each result comes
 * back through the SDK listener passed into the call, and TrackClientProxy implements the
 * contract.
 */
package com.baidu.track;

import com.baidu.trace.api.entity.OnEntityListener;
import com.baidu.trace.api.track.OnTrackListener;
import com.baidu.trace.model.OnTraceListener;

/**
 * 鹰眼的接口
 */
public interface ITrackSource {
    void startTraceService(OnTraceListener listener);

    void stopTraceService(OnTraceListener traceListener);

    /**
     * Gathering is a separate switch from the trace service itself, so callers start and stop each
     * one on its own.
     */
    void startGatherLocationSample(OnTraceListener traceListener);

    //	停止轨迹采集
    void stopGatherLocationSample(OnTraceListener traceListener);

    //	查询实时位置
    void queryCurrentLocation(OnEntityListener entityListener, OnTrackListener trackListener);

    //查询轨迹（时间单位为毫秒）
    void queryHistroyTrack(String entityName, long startTime, long endTime,
                           int pageIndex, OnTrackListener trackListener);

    //  查询历史轨迹
    void queryHistoryTrack(String entityName,
                           int activefilter, long startTime, long endTime,
                           int pageIndex,
                           OnTrackListener trackListener);

}
