// Stand-in for the Baidu Trace SDK (com.baidu.trace): gathers the device position (app.location.*) per entity, in memory.
package com.baidu.trace;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.trace.api.entity.LocRequest;
import com.baidu.trace.api.entity.OnEntityListener;
import com.baidu.trace.api.track.HistoryTrackRequest;
import com.baidu.trace.api.track.HistoryTrackResponse;
import com.baidu.trace.api.track.LatestPoint;
import com.baidu.trace.api.track.LatestPointRequest;
import com.baidu.trace.api.track.LatestPointResponse;
import com.baidu.trace.api.track.OnTrackListener;
import com.baidu.trace.api.track.TrackPoint;
import com.baidu.trace.model.LatLng;
import com.baidu.trace.model.OnTraceListener;
import com.baidu.trace.model.TraceLocation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Positions come from system properties with fixed defaults rather than from positioning on the
 * device, as they do in the Baidu Trace SDK. Points vanish when the process ends.
 */
public class LBSTraceClient {

    /**
     * 各终端（entity）采集到的轨迹点，按时间先后，进程内共享。
     */
    private static final Map<String, List<TrackPoint>> POINTS = new HashMap<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private int gatherInterval = 5;
    private Trace trace;
    private boolean gathering;

    private final Runnable gatherTask = new Runnable() {
        @Override
        public void run() {
            LatLng location = deviceLocation();
            synchronized (POINTS) {
                List<TrackPoint> points = POINTS.get(trace.entityName);
                if (points == null) {
                    points = new ArrayList<>();
                    POINTS.put(trace.entityName, points);
                }
                points.add(new TrackPoint(location, System.currentTimeMillis() / 1000));
            }
            handler.postDelayed(this, gatherInterval * 1000L);
        }
    };

    /**
     * The context is ignored here, and nothing binds to a service.
     */
    public LBSTraceClient(Context context) {
    }

    /**
     * @param gatherInterval 采集周期（秒）
     * @param packInterval   打包上传周期（秒），点在内存中，无需上传
     */
    public void setInterval(int gatherInterval, int packInterval) {
        this.gatherInterval = gatherInterval;
    }

    /**
     * Always reports success without binding any service, so onBindServiceCallback is never
     * called, unlike the SDK.
     */
    public void startTrace(Trace trace, final OnTraceListener listener) {
        this.trace = trace;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStartTraceCallback(0, "成功");
            }
        });
    }

    public void stopTrace(Trace trace, final OnTraceListener listener) {
        handler.removeCallbacks(gatherTask);
        gathering = false;
        this.trace = null;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStopTraceCallback(0, "成功");
            }
        });
    }

    public void startGather(final OnTraceListener listener) {
        final int errorNo = trace == null ? 12002 : 0;     // 12002：轨迹服务未开启
        if (trace != null && !gathering) {
            gathering = true;
            handler.post(gatherTask);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStartGatherCallback(errorNo, errorNo == 0 ? "成功" : "轨迹服务未开启");
            }
        });
    }

    public void stopGather(final OnTraceListener listener) {
        handler.removeCallbacks(gatherTask);
        gathering = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStopGatherCallback(0, "成功");
            }
        });
    }

    /**
     * 时间以秒计，页码从 1 开始。
     */
    public void queryHistoryTrack(HistoryTrackRequest request, final OnTrackListener listener) {
        // Filters the stored points by time alone; the SDK's server-side processing does not apply
        // here.
        List<TrackPoint> inRange = new ArrayList<>();
        synchronized (POINTS) {
            List<TrackPoint> points = POINTS.get(request.getEntityName());
            if (points != null) {
                for (TrackPoint point : points) {
                    if (point.getLocTime() >= request.getStartTime() && point.getLocTime() <= request.getEndTime()) {
                        inRange.add(point);
                    }
                }
            }
        }
        int from = Math.min((request.getPageIndex() - 1) * request.getPageSize(), inRange.size());
        int to = Math.min(from + request.getPageSize(), inRange.size());
        final HistoryTrackResponse response = new HistoryTrackResponse(request.getTag(), 0, "成功", inRange.size(),
                new ArrayList<>(inRange.subList(from, to)));
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onHistoryTrackCallback(response);
            }
        });
    }

    public void queryLatestPoint(LatestPointRequest request, final OnTrackListener listener) {
        TrackPoint last = null;
        synchronized (POINTS) {
            List<TrackPoint> points = POINTS.get(request.getEntityName());
            if (points != null && !points.isEmpty()) {
                last = points.get(points.size() - 1);
            }
        }
        final LatestPointResponse response = last == null
                ? new LatestPointResponse(3003, null)            // 终端没有轨迹点
                : new LatestPointResponse(0, new LatestPoint(last.getLocation(), last.getLocTime()));
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onLatestPointCallback(response);
            }
        });
    }

    /**
     * 本机的实时位置。
     */
    public void queryRealTimeLoc(LocRequest request, final OnEntityListener listener) {
        // Gives the same configured position used for gathering, with status 0 and a fixed radius
        // of 10, not a live fix.
        LatLng location = deviceLocation();
        final TraceLocation traceLocation = new TraceLocation(0, location.latitude, location.longitude, 10f);
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onReceiveLocation(traceLocation);
            }
        });
    }

    private static LatLng deviceLocation() {
        return new LatLng(Double.parseDouble(System.getProperty("app.location.latitude", "22.5431")),
                Double.parseDouble(System.getProperty("app.location.longitude", "114.0579")));
    }
}
