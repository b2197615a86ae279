/*
 * Keeps per-user JSON snapshots of maintenance, repair and rescue records, plus news and
 * jurisdiction values, in preference files through PreferenceUtils. Each record's file name is a
 * fixed prefix joined to the user and the elevator code, and the record ID is the key inside that
 * file. The save methods and loadUserData/clearUserData therefore meet only when they build the
 * same prefix, user and code. Every method except clearUserData catches exceptions and prints
 * them, and the reads then return an empty string.
 */
package com.gallebex.android.maintenance.maintenance.storage;

import android.content.Context;

import com.example.commonmodule.base.mvp.BaseModel;
import com.example.commonmodule.helper.PreferenceUtils;
import com.example.commonmodule.model.Gson.MaintenanceUploadData;
import com.example.commonmodule.model.Gson.NewsData;
import com.example.commonmodule.model.Gson.RepairUploadData;
import com.example.commonmodule.model.Gson.RescueHistoryData;
import com.google.gson.Gson;

import java.util.List;

public class MaintenanceCache {
    /**
     * The type picks the prefix: 0 is the maintenance file, 1 the repair file, and any other value
     * the rescue file that saveRescueHistory writes. For example, type 1 with user "u1" and data
     * "E9" reads the file "Repair-Useru1E9" at key id, and a missing key returns the empty
     * default.
     */
    public static String loadUserData(Context context, String user, int type, String data, String id) {
        String value = "";
        try {
            String fs = "";
            if (type == 0) {
                fs = "Maintenance-User";
            } else if (type == 1) {
                fs = "Repair-User";
            } else {
                fs = "Reason-User";
            }
            value = PreferenceUtils.getPreference(context, fs + user + data, id, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * True reads the news cache written by saveNews; false reads the jurisdiction value written by
     * saveJurisdiction. Both are keyed by id.
     */
    public static String loadNewsOrJurisdiction(Context context, String id, boolean f) {
        String value = "";
        try {
            value = PreferenceUtils.getPreference(context, f ? "News-User" : "Jurisdiction-User", id, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    public static void saveNews(Context context, String id, BaseModel<List<NewsData>> json) {
        try {
            PreferenceUtils.putPreference(context, "News-User", id, new Gson().toJson(json));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The elevator code and maintenance ID come from the record itself, so loadUserData with type
     * 0 needs that same code and ID to read it back.
     */
    public static void saveMaintenance(Context context, String user, MaintenanceUploadData data) {
        try {
            PreferenceUtils.putPreference(context, "Maintenance-User" + user + data.getElevatorCode(), data.getMaintenanceID(), new Gson().toJson(data));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void saveRepair(Context context, String user, RepairUploadData data) {
        try {
            PreferenceUtils.putPreference(context, "Repair-User" + user + data.getElevatorCode(), data.getRepairID(), new Gson().toJson(data));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other record saves, the elevator code and alarm ID are passed in rather than read
     * from the data, and they form the file suffix and the key.
     */
    public static void saveRescueHistory(Context context, String user, RescueHistoryData data, String elevatorCode,String alarmID) {
        try {
            PreferenceUtils.putPreference(context, "Reason-User" + user + elevatorCode, alarmID, new Gson().toJson(data));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void saveJurisdiction(Context context, String id, String value) {
        try {
            PreferenceUtils.putPreference(context, "Jurisdiction-User", id, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the same file name as loadUserData and removes only the one key; exceptions from the
     * removal are not caught here.
     */
    public static void clearUserData(Context context, String user, int type, String data, String id) {
        String fs = "";
        if (type == 0) {
            fs = "Maintenance-User";
        } else if (type == 1) {
            fs = "Repair-User";
        } else {
            fs = "Reason-User";
        }
        PreferenceUtils.removePreference(context, fs + user + data, id);
    }
}
