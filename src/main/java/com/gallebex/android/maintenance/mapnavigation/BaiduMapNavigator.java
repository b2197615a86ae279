package com.gallebex.android.maintenance.mapnavigation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.example.commonmodule.helper.ToastUtils;

import java.io.File;

public class BaiduMapNavigator
{
    /**
     * 克拉索夫斯基椭球参数
     * 长半径a=6378245
     */
    public static double PI = Math.PI;
    public static double PI_TIMES_50_DIV_3 = 52.35987755982988D;
    public static double EARTH_RADIUS = 6378245.0D;
    public static double ECCENTRICITY_SQUARED = 0.006693421622965943D;

    public static void openBaiduMapNavigation(Context context, String destinationLatitude, String destinationLongitude, String myLatitude,
                                              String myLongitude)
    {
        try
        {
            if (isAppInstalled("com.baidu.BaiduMap"))
            {
                // Only the destination is checked; the origin strings are concatenated into the
                // URI as given.
                if (destinationLatitude != null && destinationLongitude != null && destinationLatitude.length() > 0 && destinationLongitude.length() > 0)
                {
                    Intent intent = new Intent();
                    intent.setData(Uri.parse("baidumap://map/direction?origin=name:我的位置|latlng:" + myLatitude + "," + myLongitude + "&destination=" + destinationLatitude + "," + destinationLongitude
                            + "&mode=transit&sy=0&index=0&target=1"));

                    // Pinning the package keeps the intent from resolving to any other app that
                    // handles the scheme.
                    intent.setPackage("com.baidu.BaiduMap");
                    context.startActivity(intent);
                }
                else
                {
                    ToastUtils.showToast(context, "电梯地址未标注");
                }
            }
            else
            {
                ToastUtils.showToast(context, "没有安装百度地图客户端，请先下载该地图应用");
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            ToastUtils.showToast(context, "无法打开百度地图导航");
        }
    }

    public static boolean isAppInstalled(String uri)
    {
        // Returns true only when the path /data/data/<package> exists for this process.
        return new File("/data/data/" + uri).exists();
    }
}
