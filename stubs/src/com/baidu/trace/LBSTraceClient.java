// Stand-in for the Baidu trace SDK's LBSTraceClient (not served on Maven Central): a history query asks the trace service at serviceUrl (the stubs/ server, which keeps the points recorded for each rescuer) and answers on the main thread.
package com.baidu.trace;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.trace.api.track.HistoryTrackRequest;
import com.baidu.trace.api.track.HistoryTrackResponse;
import com.baidu.trace.api.track.OnTrackListener;
import com.baidu.trace.api.track.TrackPoint;
import com.baidu.trace.model.LatLng;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class LBSTraceClient {

    public static final int STATUS_SUCCESS = 0;
    public static final int STATUS_PARAM_ERROR = 2;
    public static final int STATUS_NETWORK_ERROR = 3;

    /** Base URL of the trace service (ends in "/"); its "track/gethistory" answers a history query. */
    public static String serviceUrl = "http://127.0.0.1:8813/elevatorApi/Api/";

    private final Context context;

    public LBSTraceClient(Context context) {
        this.context = context;
    }

    public void queryHistoryTrack(final HistoryTrackRequest request, final OnTrackListener listener) {
        if (request == null || listener == null) {
            return;
        }
        final String entity = request.getEntityName();
        if (entity == null || entity.isEmpty()) {
            answer(listener, new HistoryTrackResponse(request.getTag(), STATUS_PARAM_ERROR, "entity_name is empty", entity, null));
        } else if (request.getEndTime() < request.getStartTime()) {
            answer(listener, new HistoryTrackResponse(request.getTag(), STATUS_PARAM_ERROR, "end_time is before start_time", entity, null));
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    answer(listener, query(request));
                }
            }, "trace-query").start();
        }
    }

    private static HistoryTrackResponse query(HistoryTrackRequest request) {
        try {
            // Only service_id, entity_name and the time window are sent. isProcessed, the
            // ProcessOption and the SupplementMode of the request are never read. The Baidu trace
            // service can denoise, thin, map-match and fill gaps when asked, but this stub returns
            // the stored points as they are.
            URL url = new URL(serviceUrl + "track/gethistory?service_id=" + request.getServiceId()
                    + "&entity_name=" + URLEncoder.encode(request.getEntityName(), "UTF-8")
                    + "&start_time=" + request.getStartTime() + "&end_time=" + request.getEndTime());
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            String body;
            try (InputStream in = connection.getInputStream()) {
                body = new String(readAll(in), StandardCharsets.UTF_8);
            } finally {
                connection.disconnect();
            }
            JsonObject envelope = JsonParser.parseString(body).getAsJsonObject();
            if (envelope.get("Result").getAsInt() != 200) {
                return new HistoryTrackResponse(request.getTag(), STATUS_PARAM_ERROR, envelope.get("Description").getAsString(), request.getEntityName(), null);
            }
            List<TrackPoint> points = new ArrayList<>();
            for (JsonElement e : envelope.getAsJsonObject("Data").getAsJsonArray("Points")) {
                JsonObject p = e.getAsJsonObject();
                points.add(new TrackPoint(new LatLng(p.get("Latitude").getAsDouble(), p.get("Longitude").getAsDouble()), p.get("LocTime").getAsLong()));
            }
            // Pages of pageSize points, pageIndex counting from 1.
            int from = Math.min(points.size(), (request.getPageIndex() - 1) * request.getPageSize());
            int to = Math.min(points.size(), from + request.getPageSize());
            // Only the requested page is passed on, so getTotal of the response counts the points
            // of this page. The Baidu service instead reports the total for the whole window.
            return new HistoryTrackResponse(request.getTag(), STATUS_SUCCESS, "成功", request.getEntityName(), new ArrayList<>(points.subList(from, to)));
        } catch (Exception e) {
            return new HistoryTrackResponse(request.getTag(), STATUS_NETWORK_ERROR, "网络请求失败: " + e, request.getEntityName(), null);
        }
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void answer(final OnTrackListener listener, final HistoryTrackResponse response) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onHistoryTrackCallback(response);
            }
        });
    }
}
