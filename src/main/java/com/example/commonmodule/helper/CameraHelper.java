package com.example.commonmodule.helper;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;

/**
 * Starts the camera, the gallery and the crop screen for one activity. Results come back to that
 * activity's onActivityResult under fixed request codes, which the screens switch on:
 * 1 = photo taken, 2 = gallery pick (its Uri in the result data), 10 = crop written to the path.
 * When the camera permission is missing it is asked for with request code 5, and the screen's
 * onRequestPermissionsResult opens the camera again after a grant.
 * The screens call these steps under several names; the aliases are listed with each step.
 */
public class CameraHelper {

    public static final int REQUEST_CAMERA = 1;
    public static final int REQUEST_GALLERY = 2;
    public static final int REQUEST_CROP = 10;
    public static final int REQUEST_PERMISSION = 5;

    private final Activity activity;

    public CameraHelper(Activity activity) {
        this.activity = activity;
    }

    // ---- camera ----

    /** Takes a photo into path (request code 1), asking for the camera permission first if needed. */
    public void openCamera(String path) {
        takePhoto(path, REQUEST_CAMERA);
    }

    /** Takes a photo into path, answered under requestCode. */
    public void takePhoto(String path, int requestCode) {
        if (path == null || path.length() == 0) {
            return;
        }
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSION);
            return;
        }
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uriFor(file));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        start(intent, requestCode);
    }

    // ---- gallery ----

    /** Picks an existing picture from the gallery (request code 2). */
    public void choosePhoto() {
        pickPhoto(REQUEST_GALLERY);
    }

    /** Picks an existing picture, answered under requestCode. */
    public void pickPhoto(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        start(intent, requestCode);
    }

    // ---- picked picture -> path ----

    /**
     * Crops the picked picture into path (request code 10). Without a crop screen on the device
     * the picture is copied to path unchanged and answered as a crop would be.
     */
    public void cropImage(Uri uri, String path) {
        cropImageForResult(uri, path, REQUEST_CROP);
    }

    /** Crops the picked picture into path, answered under requestCode. */
    public void cropImageForResult(Uri uri, String path, int requestCode) {
        if (uri == null || path == null || path.length() == 0) {
            return;
        }
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        Uri output = uriFor(file);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.setClipData(ClipData.newRawUri(MediaStore.EXTRA_OUTPUT, output));
        intent.putExtra("outputFormat", "JPEG");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            start(intent, requestCode);
        } else {
            copy(uri, file);
            if (file.exists()) {
                answerCropped(requestCode);
            }
        }
    }

    /** Hands RESULT_OK under requestCode to the activity's (protected) onActivityResult, as the crop screen would. */
    private void answerCropped(int requestCode) {
        try {
            Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            onActivityResult.setAccessible(true);
            onActivityResult.invoke(activity, requestCode, Activity.RESULT_OK, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void copy(Uri uri, File target) {
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(target)) {
            if (in == null) {
                target.delete();
                return;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            e.printStackTrace();
            target.delete();
        }
    }

    /** A content Uri through the app's FileProvider, or a file Uri for paths it does not cover. */
    private Uri uriFor(File file) {
        try {
            return FileProvider.getUriForFile(activity, activity.getPackageName() + ".hzsafer_fileprovider", file);
        } catch (Exception e) {
            return Uri.fromFile(file);
        }
    }

    private void start(Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
