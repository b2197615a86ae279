/*
 * Computes great-circle distances with the haversine formula on a sphere of radius 6378.137 km and
 * returns whole metres. isWithinDistance repeats the same computation with the target given as
 * strings and compares the result to a threshold. When alert is set, it shows a toast explaining a
 * false result.
 */
package com.gallebex.android.maintenance.mapnavigation;

import android.content.Context;

import com.example.commonmodule.helper.ToastUtils;
import com.gallebex.android.maintenance.R;

/**
 * Geo距离计算
 * 
 */
public class GeoDistance {
    
    private static double rad(double d)  
    {  
       return d * Math.PI / 180.0;  
    }  
    
    /**
     * 计算两点间的球面距离，单位米
     */
    public static double calculateDistance(double latitude1, double longitude1,  
    double latitude2, double longitude2)  
    {  
       double a;  
       double b;  
       double radLat1 = rad(latitude1);  
       double radLat2 = rad(latitude2);  
       a = radLat1 - radLat2;  
       b = rad(longitude1)-rad(longitude2);  
       double s = Math.asin(Math.sqrt(Math.pow(Math.sin(a/2), 2) +  
                                   Math.cos(radLat1)*Math.cos(radLat2)*Math.pow(Math.sin(b/2), 2)));  
       // s*2*6378.137 is kilometres, and multiplying by 10000 gives tenths of a metre; Math.round
       // makes a long and the long division by 10 drops the fraction, e.g. 0.12345 km -> 1234.5 ->
       // 1235 -> 123 m.
       return Math.round(s * 2 * 6378.137 * 10000) / 10;  
    }  
    /**
     * 判断是否在距离范围内
     */
    public static boolean isWithinDistance(Context context, double currentLatitude, double currentLongitude,  
            String targetLatitude, String targetLongitude, int distance, boolean alert)  
    {  
       double a;  
       double b;  
       try{
       // A null or empty target returns false, with a toast only when alert is set.
       if (targetLatitude == null || targetLongitude == null || targetLatitude.length() <= 0 || targetLongitude.length() <= 0) {
    	   if (alert) {
    		   ToastUtils.showToastRes(context, R.string.sign_location_empty);   
    	   }
    	   return false;
       }
       
       double radLat1 = rad(currentLatitude);  
       // A non-numeric string throws NumberFormatException here, and the catch below turns it into
       // false with no toast.
       double radLat2 = rad(Double.valueOf(targetLatitude));  
       a = radLat1 - radLat2;  
       b = rad(currentLongitude)-rad(Double.valueOf(targetLongitude));  
       double s = Math.asin(Math.sqrt(Math.pow(Math.sin(a/2), 2) +  
                                   Math.cos(radLat1)*Math.cos(radLat2)*Math.pow(Math.sin(b/2), 2)));  
       s = Math.round(s * 2 * 6378.137 * 10000) / 10;  
       // A distance equal to the threshold counts as within range.
       if (s>distance) {
    	   if (alert) {
        	   ToastUtils.showToastRes(context, R.string.sign_distance);
    	   }
    	   return false;
       } else {
    	   return true;
       }
       } catch (Exception e) {
    	   e.printStackTrace();
       }
       return false;  
    }  

}
