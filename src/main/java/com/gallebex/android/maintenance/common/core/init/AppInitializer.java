package com.gallebex.android.maintenance.common.core.init;

import android.content.Context;

import com.gallebex.android.maintenance.event.PresenceCache;

import java.io.File;

/**
 * Start-up work of the app itself, after the IM SDK has been set up: a fresh presence cache and the
 * app's cache folder beside the SDK's.
 */
public class AppInitializer {

    public static void initialize(Context context) {
        PresenceCache.clearAll();
        File cacheDir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        new File(cacheDir, "app").mkdirs();
    }
}
