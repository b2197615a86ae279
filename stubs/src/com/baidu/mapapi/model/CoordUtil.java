// Stand-in for the Baidu map SDK's CoordUtil (not served on Maven Central): projects latitude/longitude to Mercator points and measures between them.
package com.baidu.mapapi.model;

import com.baidu.mapapi.model.inner.Point;
import com.baidu.mapapi.utils.DistanceUtil;

public class CoordUtil {
    private static final double R = 6378137.0;

    /** Spherical Mercator projection; null for a null or out-of-range point. */
    public static Point ll2point(LatLng latLng) {
        if (latLng == null || Math.abs(latLng.latitude) >= 85.06 || Math.abs(latLng.longitude) > 180) {
            return null;
        }
        double x = Math.toRadians(latLng.longitude) * R;
        double y = Math.log(Math.tan(Math.PI / 4 + Math.toRadians(latLng.latitude) / 2)) * R;
        return new Point(x, y);
    }

    public static LatLng point2ll(Point point) {
        double lng = Math.toDegrees(point.x / R);
        double lat = Math.toDegrees(2 * Math.atan(Math.exp(point.y / R)) - Math.PI / 2);
        return new LatLng(lat, lng);
    }

    /** Ground distance in metres between two projected points. */
    public static double getDistance(Point p1, Point p2) {
        return DistanceUtil.getDistance(point2ll(p1), point2ll(p2));
    }
}
