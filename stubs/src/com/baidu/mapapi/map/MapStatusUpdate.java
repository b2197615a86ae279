// Stand-in for the Baidu map SDK's MapStatusUpdate (not served on Maven Central): a change of the map's centre and zoom, applied by BaiduMap.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdate {
    final LatLng target;
    final float zoom;
    final LatLngBounds bounds;

    MapStatusUpdate(LatLng target, float zoom, LatLngBounds bounds) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
    }

    /** The status that results from applying this update to a map showing current at widthPx by heightPx. */
    MapStatus apply(MapStatus current, int widthPx, int heightPx) {
        if (bounds != null) {
            LatLng center = bounds.getCenter();
            double cos = Math.max(0.01, Math.cos(Math.toRadians(center.latitude)));
            double spanX = Math.toRadians(bounds.northeast.longitude - bounds.southwest.longitude) * 6378137.0 * cos;
            double spanY = Math.toRadians(bounds.northeast.latitude - bounds.southwest.latitude) * 6378137.0;
            int w = widthPx > 0 ? widthPx : 1080;
            int h = heightPx > 0 ? heightPx : 1080;
            double zoomX = spanX <= 0 ? 21 : log2(156543.03392 * cos * w / spanX);
            double zoomY = spanY <= 0 ? 21 : log2(156543.03392 * cos * h / spanY);
            float fit = (float) Math.max(3, Math.min(21, Math.floor(Math.min(zoomX, zoomY))));
            return new MapStatus(center, fit);
        }
        LatLng newTarget = target != null ? target : current.target;
        float newZoom = Float.isNaN(zoom) ? current.zoom : Math.max(3, Math.min(21, zoom));
        return new MapStatus(newTarget, newZoom);
    }

    private static double log2(double v) {
        return Math.log(v) / Math.log(2);
    }
}
