/*
 * File and bitmap helpers for saving photos and signatures. Two methods build timestamped .jpg
 * paths under the storage root and create the folder first. One prunes a list of paths.
 * saveToGallery flattens a bitmap onto white, writes it as a JPEG, and registers it with the
 * system gallery. The storage root comes from StorageUtils.
 */
package com.example.commonmodule.helper;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class ImageUtils {

    /**
     * The result has the source's size and config; because the rectangle paints every pixel first,
     * transparent areas of the source come out in the given color once the bitmap is drawn over
     * it.
     */
    public static Bitmap withBackgroundColor(int color, Bitmap bitmap) {
        Paint paint = new Paint();
        paint.setColor(color);
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(),
                bitmap.getConfig());
        Canvas c = new Canvas(result);
        c.drawRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), paint);
        c.drawBitmap(bitmap, 0, 0, paint);
        return result;
    }

    /**
     * Only the folder is created; the returned file path itself is not created.
     */
    public static String getPicturePath() {
        String imageStoragePath;
        imageStoragePath = StorageUtils.getStoragePath() + "/sampleco/Picture";
        File destDir = new File(imageStoragePath);
        if (!destDir.exists())
            destDir.mkdirs();
        imageStoragePath = imageStoragePath + "/"
                + com.example.commonmodule.helper.DateUtils.getNowDateTime()
                + ".jpg";
        return imageStoragePath;
    }

    /**
     * Removes, in place, every entry whose file already exists, and keeps null, empty and
     * missing-file entries; the decrement after remove re-checks the element that shifted into
     * slot i. Example: [a, b] with both files present removes a at i = 0, i goes to -1 and then 0,
     * and b is removed too.
     */
    public static void removeExistingFiles(List<String> paths) {
        try {
            if (paths != null) {
                for (int i = 0; i < paths.size(); ++i) {
                    if (paths.get(i) != null && paths.get(i).length() > 0) {
                        File file = new File(paths.get(i));
                        if (file.exists()) {
                            paths.remove(i);
                            i--;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean saveToGallery(Context context, Bitmap sourceBitmap) {

        // Turns false only if opening or writing the file fails.
        boolean isSave = true;

        // 背景颜色替换，白色
        sourceBitmap = ImageUtils.withBackgroundColor(Color.WHITE, sourceBitmap);

        // Uses mkdir, so the storage root itself must already exist.
        File appDir = new File(StorageUtils.getStoragePath(), "Boohee");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // Files are named by the current millisecond clock.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            try {
                sourceBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
            } finally {
                // Closing in finally releases the stream even if compress or flush throws.
                fos.close();
            }
        } catch (FileNotFoundException e) {
            isSave = false;
            e.printStackTrace();
        } catch (IOException e) {
            isSave = false;
            e.printStackTrace();
        }
        // 其次把文件插入到系统图库
        try {
            // A failed gallery insert is printed but does not change the returned result.
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        // Asks the media scanner to index the written file.
        Uri uri = Uri.fromFile(new File(file.getPath()));
        // 通知图库更新
        context.sendBroadcast(
                new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        return isSave;
    }

    public static String getSignPath() {
        String imageStoragePath;
        imageStoragePath = StorageUtils.getStoragePath() + "/sampleco/Sign";
        File destDir = new File(imageStoragePath);
        if (!destDir.exists())
            destDir.mkdirs();
        imageStoragePath = imageStoragePath + "/"
                + com.example.commonmodule.helper.DateUtils.getNowDateTime()
                + ".jpg";
        return imageStoragePath;
    }
}
