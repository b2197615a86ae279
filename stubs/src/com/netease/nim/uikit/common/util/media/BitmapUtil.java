// Stand-in for the NetEase NIM UIKit's BitmapUtil (not served on Maven Central): picks a decode sample size.
package com.netease.nim.uikit.common.util.media;

import android.graphics.BitmapFactory;

public class BitmapUtil {
    /**
     * The largest power of two that keeps the decoded image at least reqWidth x reqHeight, read
     * from the bounds in options (outWidth/outHeight); 1 when the bounds are unknown.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int width = options.outWidth;
        int height = options.outHeight;
        int sampleSize = 1;
        if (width <= 0 || height <= 0 || reqWidth <= 0 || reqHeight <= 0) {
            return sampleSize;
        }
        while (width / (sampleSize * 2) >= reqWidth && height / (sampleSize * 2) >= reqHeight) {
            sampleSize *= 2;
        }
        return sampleSize;
    }
}
