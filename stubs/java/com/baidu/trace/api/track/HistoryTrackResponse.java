// Stand-in for the Baidu Trace SDK (com.baidu.trace.api.track).
package com.baidu.trace.api.track;

import java.util.List;

public class HistoryTrackResponse {

    private final int tag;
    private final int status;
    private final String message;
    private final int total;
    private final List<TrackPoint> trackPoints;

    public HistoryTrackResponse(int tag, int status, String message, int total, List<TrackPoint> trackPoints) {
        this.tag = tag;
        this.status = status;
        this.message = message;
        this.total = total;
        this.trackPoints = trackPoints;
    }

    public int getStatus() {
        return status;
    }

    public int getTotal() {
        return total;
    }

    public List<TrackPoint> getTrackPoints() {
        return trackPoints;
    }

    @Override
    public String toString() {
        return "HistoryTrackResponse [tag=" + tag + ", status=" + status + ", message=" + message + ", total=" + total
                + ", size=" + trackPoints.size() + "]";
    }
}
