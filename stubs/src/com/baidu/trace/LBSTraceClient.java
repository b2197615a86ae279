// Stand-in for the Baidu trace SDK's LBSTraceClient (not served on Maven Central): no trace service is reachable, so a history query answers, on the main thread, an empty track for the entity and window asked, or a parameter error.
package com.baidu.trace;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.trace.api.track.HistoryTrackRequest;
import com.baidu.trace.api.track.HistoryTrackResponse;
import com.baidu.trace.api.track.OnTrackListener;
import com.baidu.trace.api.track.TrackPoint;

import java.util.ArrayList;

public class LBSTraceClient {

    public static final int STATUS_SUCCESS = 0;
    public static final int STATUS_PARAM_ERROR = 2;

    private final Context context;

    public LBSTraceClient(Context context) {
        this.context = context;
    }

    public void queryHistoryTrack(HistoryTrackRequest request, final OnTrackListener listener) {
        if (request == null || listener == null) {
            return;
        }
        final HistoryTrackResponse response;
        String entity = request.getEntityName();
        if (entity == null || entity.isEmpty()) {
            response = new HistoryTrackResponse(request.getTag(), STATUS_PARAM_ERROR, "entity_name is empty", entity, null);
        } else if (request.getEndTime() < request.getStartTime()) {
            response = new HistoryTrackResponse(request.getTag(), STATUS_PARAM_ERROR, "end_time is before start_time", entity, null);
        } else {
            response = new HistoryTrackResponse(request.getTag(), STATUS_SUCCESS, "成功", entity, new ArrayList<TrackPoint>());
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onHistoryTrackCallback(response);
            }
        });
    }
}
