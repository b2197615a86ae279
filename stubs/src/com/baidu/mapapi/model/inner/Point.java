// Stand-in for the Baidu map SDK's projected Point (not served on Maven Central): a point in spherical Mercator metres.
package com.baidu.mapapi.model.inner;

public class Point {
    public double x;
    public double y;

    public Point(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
