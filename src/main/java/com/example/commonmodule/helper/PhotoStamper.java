/*
 * Prepares camera photos for upload and as thumbnails. It decodes the file downsampled to the
 * configured size, turns it upright from its EXIF orientation, optionally stamps the capture time
 * and registration code, then re-encodes JPEG at falling quality until it fits a size limit.
 * saveImage goes through correctImageFile and compressForUpload, which also overwrites the source
 * file with the upright copy. saveThumbnail goes through decodeScaledImage and compressThumbnail,
 * which add the watermark when a registration code is set and leave the source untouched. Most
 * failures are logged and turn into a null bitmap.
 */
package com.example.commonmodule.helper;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.provider.MediaStore;

import com.example.commonmodule.R;
import com.netease.nim.uikit.common.util.media.BitmapUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class PhotoStamper {

    private Context context;
    /**
     * Size limits for both decode paths. correctImageFile hands them to BitmapUtil, while
     * decodeScaledImage compares the image height with maxWidth and its width with maxHeight.
     */
    private int maxWidth;
    private int maxHeight;

    /**
     * Text for the upper watermark line; null or empty turns watermarking off in
     * decodeScaledImage.
     */
    private String registrationCode;

    public PhotoStamper(Context context, int maxWidth, int maxHeight, String registrationCode) {
        this.context = context;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.registrationCode = registrationCode;
    }

    /**
     * Returns a rotated copy, or the input itself when creation fails. The input is recycled only
     * when a distinct bitmap came back, because createBitmap may return the source unchanged, for
     * example at 0 degrees, and recycling it then would hand the caller a dead bitmap.
     */
    private Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        Bitmap ret = null;
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        try {
            ret = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (OutOfMemoryError ex) {
            ex.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if(ret == null) {
            ret = bitmap;
        }
        if (bitmap != ret) {
            bitmap.recycle();
        }

        return ret;
    }

    /**
     * Maps the EXIF orientation tag to clockwise degrees. Mirrored and transposed orientations and
     * unreadable files give 0, so those images stay as decoded.
     */
    private int readExifRotation(String imagePath) {

        int rotate = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(imagePath);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
                default:
                    rotate = 0;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return rotate;
    }

    /**
     * Draws src onto a new RGB_565 bitmap of the same size and writes two text lines at its bottom
     * left. src is not recycled, and a failure returns null. The font size is a twentieth of the
     * width, e.g. 54 px for a 1080-wide image. The time line sits on baseline h-5 and the
     * registration line one font height above it.
     */
    public Bitmap addWatermark(Bitmap src) {
        Bitmap newb = null;
        try {
            int w = src.getWidth();
            int h = src.getHeight();

            newb = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
            Canvas cv = new Canvas(newb);

            Paint paint = new Paint();
            int fontSize = w / 20;
            paint.setColor(context.getResources().getColor(R.color.color_gray_EBEBEB));
            paint.setTextSize(fontSize);
            paint.setAntiAlias(true);
            cv.drawBitmap(src, 0, 0, paint);
            cv.drawText("拍照时间：" + DateUtils.getNowDateTime(), 5, h - 5, paint);
            cv.drawText("注册编码：" + registrationCode, 5, h - fontSize - 5, paint);
            cv.save();
            cv.restore();
        } catch (Exception e) {
            e.printStackTrace();
            newb = null;
        }
        return newb;
    }

    /**
     * Loads the upright image through correctImageFile and searches for a JPEG quality. It encodes
     * at 100, then drops the quality by 10 and re-encodes while the output exceeds the limit,
     * stopping at 10. Once it fits, it re-encodes at the current quality, so a 300 KB first pass
     * ends at 90. The bytes are decoded back into a Bitmap, so the caller gets the quality loss
     * but not the compressed size.
     */
    public Bitmap compressForUpload(String path) {
        Bitmap ret = null;
        try {
            ByteArrayOutputStream baos=new ByteArrayOutputStream();
            boolean isChange = true;
            int quality = 90;
            Bitmap bitmap = correctImageFile(path);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            while(isChange) {
                if(quality > 10){
                    // Integer division makes the real limit 501 KiB: 513,023 bytes still counts as
                    // 500 and passes.
                    if(baos.toByteArray().length / 1024 > 500) {
                        quality = quality -10;
                        baos.reset();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                    } else {
                        baos.reset();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                        isChange = false;
                    }
                } else {
                    baos.reset();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                    isChange = false;
                }
            }
            ret = BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()), null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * Writes the compressed upload image to publicImagePath as JPEG quality 70, replacing any
     * existing file, and optionally inserts it into the gallery. A null result from
     * compressForUpload makes bitmap.compress throw a NullPointerException, which these catches do
     * not take, so it reaches the caller.
     */
    public void saveImage(ContentResolver cr, boolean saveGallery, String imagePath, String publicImagePath) {
        try {
            Bitmap bitmap = compressForUpload(imagePath);

            File f = new File(publicImagePath);
            if (f.exists()) {
                f.delete();
            }

            FileOutputStream out = new FileOutputStream(f);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 70, out);
                out.flush();
            } finally {
                out.close();
            }
            if(saveGallery) {
                MediaStore.Images.Media.insertImage(cr, bitmap, "title", "description");
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Decodes path downsampled by BitmapUtil.calculateInSampleSize in RGB_565, rotates it upright
     * and overwrites the original file with the result as JPEG quality 100. Bitmap.compress writes
     * no EXIF orientation, so the rewritten file reads back as 0 degrees and a second call does
     * not rotate it twice. Returns null with a toast when an exception occurs, or without one when
     * decoding yields nothing.
     */
    public Bitmap correctImageFile(String path) {
        Bitmap bitmap = null;
        try {
            int rotate = readExifRotation(path);

            BitmapFactory.Options options = new BitmapFactory.Options();
            // Bounds-only pass: decodeFile returns null here and only fills outWidth and outHeight
            // for the sample-size calculation.
            options.inJustDecodeBounds = true;
            Bitmap bit = BitmapFactory.decodeFile(path, options);
            options.inSampleSize = BitmapUtil.calculateInSampleSize(options, maxHeight, maxWidth);
            options.inJustDecodeBounds = false;
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            options.inDither = true;
            bit = BitmapFactory.decodeFile(path, options);
            if (bit != null) {
                Bitmap rotateResult = rotateBitmap(bit, rotate);
                if(rotateResult != null) {
                    FileOutputStream fos = new FileOutputStream(new File(path));
                    try {
                        rotateResult.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                        fos.flush();
                    } finally {
                        fos.close();
                    }
                    bitmap = rotateResult;
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToast(context, "图片加载失败");
        }
        return bitmap;
    }

    /**
     * Thumbnail counterpart of saveImage, with the same file replacement, quality 70 and gallery
     * steps, and the same uncaught NullPointerException when compression returns null.
     */
    public void saveThumbnail(ContentResolver cr, boolean saveGallery, String imagePath, String thumbnailPath) {
        try {
            Bitmap bitmap = compressThumbnail(imagePath);

            File f = new File(thumbnailPath);
            if (f.exists()) {
                f.delete();
            }

            FileOutputStream out = new FileOutputStream(f);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 70, out);
                out.flush();
            } finally {
                out.close();
            }
            if(saveGallery) {
                MediaStore.Images.Media.insertImage(cr, bitmap, "title", "description");
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same quality search as compressForUpload, but on decodeScaledImage's result and with a 100
     * KB limit, which integer division makes effectively 101 KiB.
     */
    public Bitmap compressThumbnail(String path) {
        Bitmap ret = null;
        try {
            ByteArrayOutputStream baos=new ByteArrayOutputStream();
            boolean isChange = true;
            int quality = 90;
            Bitmap bitmap = decodeScaledImage(path);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            while(isChange) {
                if(quality > 10){
                    if(baos.toByteArray().length / 1024 > 100) {
                        quality = quality -10;
                        baos.reset();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                    } else {
                        baos.reset();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                        isChange = false;
                    }
                } else {
                    baos.reset();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                    isChange = false;
                }
            }
            ret = BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()), null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * Decodes path downsampled without touching the file, rotates only when EXIF asks for it, and
     * watermarks when a registration code is set; any exception gives null.
     */
    public Bitmap decodeScaledImage(String path) {
        Bitmap ret = null;

        try {
            int rotate = readExifRotation(path);

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            Bitmap bit = BitmapFactory.decodeFile(path, options);

            int height = options.outHeight;
            int width = options.outWidth;
            int inSampleSize = 1;

            // The sample size is the smaller rounded ratio, so the result stays near or above one
            // limit. Example: a 4000x3000 photo with maxWidth 800 and maxHeight 600 gives a height
            // ratio of round(3.75) = 4 and a width ratio of round(6.67) = 7. The smaller, 4,
            // decodes about 1000x750.
            if (height > maxWidth || width > maxHeight) {
                int heightRatio = Math.round((float) height / (float) maxWidth);
                int widthRatio = Math.round((float) width / (float) maxHeight);
                inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
            }

            options.inSampleSize = inSampleSize;
            options.inJustDecodeBounds = false;
            options.inPreferredConfig = Bitmap.Config.RGB_565;

            ret = BitmapFactory.decodeFile(path, options);

            if (ret != null && rotate != 0) {
                ret = rotateBitmap(ret, rotate);
            }
            if(registrationCode != null && registrationCode.length() > 0) {
                // addWatermark returns a new bitmap and leaves the scaled one unrecycled. If ret
                // is null here, addWatermark's own catch returns null.
                ret = addWatermark(ret);
            }

        } catch (Exception e) {
            e.printStackTrace();
            ret = null;
        }
        return ret;
    }

}
