/*
 * Picks a base directory for app files and returns its path as a string, or an empty string if
 * anything fails. Both overloads apply the same rules; the first takes its Context from
 * AppContext, the second from the caller.
 */
package com.example.commonmodule.helper;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import com.example.commonmodule.AppContext;

import java.io.File;

public class StorageUtils {

    public static String getStoragePath() {
        String path = "";
        try {
            File file = null;
            // With mounted external storage, API 29 and up gets the app-specific Documents
            // directory and older versions the shared external storage root; otherwise the system
            // root directory is used.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                if (Build.VERSION.SDK_INT >= 29) {
                    file = AppContext.getContext().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
                } else {
                    file = Environment.getExternalStorageDirectory();
                }
            } else {
                file = Environment.getRootDirectory();
            }
            // getExternalFilesDir may return null; the resulting NullPointerException is caught
            // and the empty string returned.
            path = file.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return path;
    }

    /**
     * Same rules as the no-argument version, with the caller's Context.
     */
    public static String getStoragePath(Context context) {
        String path = "";
        try {
            File file = null;
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                if (Build.VERSION.SDK_INT >= 29) {
                    file = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
                } else {
                    file = Environment.getExternalStorageDirectory();
                }
            } else {
                file = Environment.getRootDirectory();
            }
            path = file.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return path;
    }
}
