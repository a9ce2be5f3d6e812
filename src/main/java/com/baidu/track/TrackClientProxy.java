/*
 * Wraps a single LBSTraceClient and its Trace for one entity, created once through newInstance
 * with the gather and pack intervals from Constant. Start and stop of the trace service are
 * guarded by a shared flag, so repeated calls in the same state do nothing. Queries build SDK
 * requests that carry a fresh tag from TrackSubmitInfoCreator.getTag(), the service ID from
 * Constant and the current entity name, and the results return through the listeners passed in.
 * Both history queries reuse and overwrite one HistoryTrackRequest and the stored entity name.
 */
package com.baidu.track;

import android.content.Context;
import android.util.Log;

import com.baidu.trace.LBSTraceClient;
import com.baidu.trace.Trace;
import com.baidu.trace.api.entity.LocRequest;
import com.baidu.trace.api.entity.OnEntityListener;
import com.baidu.trace.api.track.HistoryTrackRequest;
import com.baidu.trace.api.track.LatestPointRequest;
import com.baidu.trace.api.track.OnTrackListener;
import com.baidu.trace.model.OnTraceListener;
import com.baidu.trace.model.ProcessOption;
import com.valrovik.hongcangcouplet.utils.NetUtils;

/**
 * 这个类式用来控制百度鹰眼
 */
public class TrackClientProxy implements ITrackSource {
    private static final String TAG = TrackClientProxy.class.getSimpleName();
    /**
     * This holds the one shared instance; every caller gets it from newInstance.
     */
    private static TrackClientProxy trackClientProxy;
    private Context mContext = null;
    public Trace mTrace;                                        //轨迹服务类
    public LBSTraceClient mLBSTraceClient;                      //轨迹服务
    private LocRequest locRequest = null;                       //定位请求类

    private String entityName = "";
    private HistoryTrackRequest historyTrackRequest = new HistoryTrackRequest();

    /**
     * This is set by startTraceService and cleared by stopTraceService, so those two calls must
     * alternate to take effect.
     */
    private boolean isStartTraceService = false;
    public boolean isTraceServiceStarted = false;               //轨迹服务是否开启标记
    public boolean isGatherSampleStarted = false;               //采集服务是否开启标记


    /**
     * The client and Trace are bound to the entity name given here. LocRequest is built once and
     * reused by every offline location query.
     */
    private TrackClientProxy(Context context, String entityName) {
        mContext = context;
        this.entityName = entityName;
        mLBSTraceClient = new LBSTraceClient(context);                                              //轨迹服务
        mLBSTraceClient.setInterval(Constant.DEFAULT_GATHER_INTERVAL, Constant.DEFAULT_PACK_INTERVAL);  //设置定位和打包周期
        mTrace = new Trace(Constant.serviceId, entityName, false);          //实例化开启轨迹服务
        locRequest = new LocRequest(Constant.serviceId);
    }

    /**
     * Only the first call builds the instance. Later calls return it unchanged and ignore their
     * context and entityName arguments.
     */
    public static TrackClientProxy newInstance(Context context, String entityName) {
        if (trackClientProxy == null) {
            synchronized (TrackClientProxy.class) {
                if (trackClientProxy == null) {
                    trackClientProxy = new TrackClientProxy(context, entityName);
                }
            }
        }

        return trackClientProxy;
    }

    @Override
    public void startTraceService(OnTraceListener traceListener) {
        if (!isStartTraceService) {
            if (mLBSTraceClient != null) {
                Log.i(TAG, "start TraceService");
                mLBSTraceClient.startTrace(mTrace, traceListener);
            }
            // The flag flips even when the client is null, so a later start call is skipped until
            // stopTraceService runs.
            isStartTraceService = !isStartTraceService;
        }
    }

    @Override
    public void stopTraceService(OnTraceListener traceListener) {
        if (isStartTraceService) {
            if (mLBSTraceClient != null) {
                Log.i(TAG, "stop TraceService");
                mLBSTraceClient.stopTrace(mTrace, traceListener);
            }
            isStartTraceService = !isStartTraceService;
        }
    }

    @Override
    public void startGatherLocationSample(OnTraceListener traceListener) {
        if (mLBSTraceClient != null) {
            mLBSTraceClient.startGather(traceListener);
        }
    }

    @Override
    public void stopGatherLocationSample(OnTraceListener traceListener) {
        if (mLBSTraceClient != null) {
            mLBSTraceClient.stopGather(traceListener);
        }
    }

    @Override
    public void queryCurrentLocation(OnEntityListener onEntityListener, OnTrackListener trackListener) {
        // With a network, the server's latest point is queried with denoising on, and points whose
        // accuracy is worse than 10 m are dropped; that result goes to trackListener. Without a
        // network, a real-time location request goes to onEntityListener instead, so callers
        // should pass both listeners.
        if (NetUtils.isNetworkAvailable(mContext)) {
            // Each request takes a new tag from an atomic counter (1, 2, 3 …), so two requests
            // never share a tag.
            LatestPointRequest request = new LatestPointRequest(TrackSubmitInfoCreator.getTag(), Constant.serviceId,
                    entityName);
            ProcessOption processOption = new ProcessOption();
            processOption.setNeedDenoise(true);                 // 是否需要去噪
            processOption.setRadiusThreshold(10);                // 设置定位精度的有效范围，大于该值的定位点将被过滤 单位为米
            request.setProcessOption(processOption);
            if (mLBSTraceClient != null) {
                mLBSTraceClient.queryLatestPoint(request, trackListener);
            }
        } else {
            // 直接发送获取实时位置的请求
            if (mLBSTraceClient != null) {
                mLBSTraceClient.queryRealTimeLoc(locRequest, onEntityListener);
            }
        }
    }

    @Override
    public void queryHistroyTrack(String entityName, long startTime, long endTime, int pageIndex,
                                  OnTrackListener trackListener) {
        // This overwrites the stored entity name, so later queryCurrentLocation calls use it too.
        this.entityName = entityName;
        historyTrackRequest.setTag(TrackSubmitInfoCreator.getTag());
        historyTrackRequest.setServiceId(Constant.serviceId);
        historyTrackRequest.setEntityName(entityName);
        // Callers pass milliseconds and the request takes seconds, so 1,500,000,000,000 ms becomes
        // 1,500,000,000.
        historyTrackRequest.setStartTime(startTime / 1000);
        historyTrackRequest.setEndTime(endTime / 1000);
        historyTrackRequest.setPageIndex(pageIndex);
        // Each page holds up to Constant.PAGE_SIZE, which is 5000 points; callers step pageIndex
        // to read further.
        historyTrackRequest.setPageSize(Constant.PAGE_SIZE);

        Log.i(TAG, "startTime:" + CommonUtil.formatTime(startTime) + "\tendTime:" + CommonUtil.formatTime(endTime) + "\tpageIndex:" + pageIndex +
                "\tentityName:" + this.entityName);
        if (mLBSTraceClient != null) {
            mLBSTraceClient.queryHistoryTrack(historyTrackRequest, trackListener);
        }
    }

    @Override
    public void queryHistoryTrack(String entityName,
                                  int activefilter, long startTime, long endTime,
                                  int pageIndex,
                                  OnTrackListener trackListener) {
        // Unlike queryHistroyTrack, the times here go to the request as given, so callers must
        // already pass them in the unit the request expects.
        this.entityName = entityName;
        historyTrackRequest.setTag(TrackSubmitInfoCreator.getTag());
        historyTrackRequest.setServiceId(Constant.serviceId);
        historyTrackRequest.setEntityName(this.entityName);
        historyTrackRequest.setStartTime(startTime);                    // 设置开始时间
        historyTrackRequest.setEndTime(endTime);                        // 设置结束时间
        historyTrackRequest.setPageIndex(pageIndex);                        // 设置分页索引
        historyTrackRequest.setPageSize(Constant.PAGE_SIZE);                         // 设置分页大小

        if (mLBSTraceClient != null) {
            mLBSTraceClient.queryHistoryTrack(historyTrackRequest, trackListener);
        }
    }
}
