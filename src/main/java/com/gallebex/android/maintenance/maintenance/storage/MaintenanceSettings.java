/*
 * Global mutable switches for caching and uploading, and a length limit.
 */
package com.gallebex.android.maintenance.maintenance.storage;

public class MaintenanceSettings {
    public static boolean enableCache = true;
    public static boolean enableUpload = true;
    public static int maxLength = 500;
}
