// Stand-in for the Baidu trace SDK's HistoryTrackResponse (not served on Maven Central): the answer to a HistoryTrackRequest.
package com.baidu.trace.api.track;

import java.util.ArrayList;
import java.util.List;

public class HistoryTrackResponse {
    private final int tag;
    private final int status;
    private final String message;
    private final String entityName;
    private final List<TrackPoint> trackPoints;

    public HistoryTrackResponse(int tag, int status, String message, String entityName, List<TrackPoint> trackPoints) {
        this.tag = tag;
        this.status = status;
        this.message = message;
        this.entityName = entityName;
        this.trackPoints = trackPoints == null ? new ArrayList<TrackPoint>() : trackPoints;
    }

    public int getTag() { return tag; }
    /** 0 on success. */
    public int getStatus() { return status; }
    public String getMessage() { return message; }
    public String getEntityName() { return entityName; }
    /** Number of points in the whole window. */
    public int getTotal() { return trackPoints.size(); }
    public List<TrackPoint> getTrackPoints() { return trackPoints; }
}
