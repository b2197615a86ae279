/*
 * Checks whether the app holds location permission. Below API 23 it always returns true, since
 * permissions are granted at install there. From API 23 on, both coarse and fine location must be
 * granted.
 */
package com.example.commonmodule.helper;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

/**
 * 定位权限检查
 */
public class LocationPermissionChecker {

    private Context context;

    public LocationPermissionChecker(Context context) {
        this.context = context;
    }

    /**
     * 检查6.0以上权限是否被授权
     */
    public boolean hasLocationPermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            int checkSelfPermission1 = ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_COARSE_LOCATION);
            int checkSelfPermission2 = ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION);

            // If either permission is missing, the result is false.
            if (checkSelfPermission1 != PackageManager.PERMISSION_GRANTED || checkSelfPermission2 != PackageManager.PERMISSION_GRANTED) {
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }
}
