/*
 * Applies a fixed trigonometric shift to a coordinate pair, moving it from one map service's
 * coordinate system to another's.
 */
package com.example.commonmodule.helper;

/**
 * 用于高德地图和百度地图经纬度转换
 */
public class CoordinateConverter {

    public static double[] applyOffset(double y, double x) {
        try {
            // 高德 -> 百度
            double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * 52.35987755982988);
            double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * 52.35987755982988);
            x = z * Math.cos(theta) + 0.0065;
            y = z * Math.sin(theta) + 0.006;
            // The result keeps the parameter order: the shifted y goes at index 0 and the shifted
            // x at index 1.
            double[] lalng = new double[2];
            lalng[1] = x;
            lalng[0] = y;
            return lalng;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }
}
