package com.gallebex.android.maintenance.maintenance.oss;

import java.net.URI;

/**
 * Object keys of the app's uploads and the public URL prefix of uploaded objects.
 * Keys are folders by kind of record, then account, elevator code and record id; the methods
 * named ...Path/...FolderPath/getObjectDir return a folder ending in "/" to which callers append a
 * file name, except maintenanceImagePath and patrolImagePath, which append the caller's tail.
 */
public class OssPathBuilder {

    /**
     * Public URL prefix of objects in {@link OssClientFactory#bucket}; callers append the object
     * key. Follows {@link OssClientFactory#endpoint}: bucket.host/ for an aliyuncs.com endpoint,
     * endpoint/bucket/ (path style) for any other object store.
     */
    public static String getBaseUrl() {
        String endpoint = OssClientFactory.endpoint.trim();
        while (endpoint.endsWith("/")) endpoint = endpoint.substring(0, endpoint.length() - 1);
        if (!endpoint.startsWith("http")) endpoint = "http://" + endpoint;
        String host = URI.create(endpoint).getHost();
        if (host != null && host.endsWith(".aliyuncs.com")) {
            int at = endpoint.indexOf("://") + 3;
            return endpoint.substring(0, at) + OssClientFactory.bucket + "." + endpoint.substring(at) + "/";
        }
        return endpoint + "/" + OssClientFactory.bucket + "/";
    }

    /** Head portraits of an account. */
    public static String headImagePath(String account) {
        return "Head/" + account + "/";
    }

    /** Certificate photos of an account. */
    public static String certificateImagePath(String account) {
        return "Certificate/" + account + "/";
    }

    /** Rescue photos ("Picture") or signatures ("Sign") of one rescue order. */
    public static String rescueImagePath(String account, String elevatorCode, String orderId, String kind) {
        return "Rescue/" + account + "/" + elevatorCode + "/" + orderId + "/" + kind + "/";
    }

    /** Repair photos or signatures of one repair, in a folder per upload (folder: a date). */
    public static String repairImagePath(String account, String elevatorCode, String repairId, String kind, String folder) {
        return "Repair/" + account + "/" + elevatorCode + "/" + repairId + "/" + kind + "/" + folder + "/";
    }

    /** Photos ("Picture") or signatures ("Autograph") of a maintenance review (trial nucleus). */
    public static String trialnucleusAutographPath(String account, String elevatorCode, String recordId, String kind) {
        return "Trialnucleus/" + account + "/" + elevatorCode + "/" + recordId + "/" + kind + "/";
    }

    /** Folder of one maintenance task's upload (folder: a date). */
    public static String maintenanceImageFolderPath(String account, String elevatorCode, String taskId, String kind, String folder) {
        return "Maintenance/" + account + "/" + elevatorCode + "/" + taskId + "/" + kind + "/" + folder + "/";
    }

    /** Full key of one maintenance task's file. */
    public static String maintenanceImagePath(String account, String elevatorCode, String taskId, String kind, String fileName) {
        return "Maintenance/" + account + "/" + elevatorCode + "/" + taskId + "/" + kind + "/" + fileName;
    }

    /** Fault and repair-report photos of an elevator; the caller's tail is appended as given. */
    public static String patrolImagePath(String account, String elevatorCode, String tail) {
        return "Patrol/" + account + "/" + elevatorCode + "/" + tail;
    }

    /** Folder of an elevator's patrol records of one kind (e.g. "Data"). */
    public static String getObjectDir(String account, String elevatorCode, String kind) {
        return "Patrol/" + account + "/" + elevatorCode + "/" + kind + "/";
    }
}
