/*
 * Captures finger strokes as a signature and exports them as a JPEG file. Touch events build a
 * smoothed Path; when the finger lifts, the path is painted into an offscreen bitmap, and onDraw
 * shows that bitmap plus the stroke still in progress. The bitmap is created in onSizeChanged, so
 * touch handling and saveToFile depend on the view having been sized first. saveToFile can crop
 * the bitmap to the drawn area, then lowers JPEG quality until the output fits in about 100 KB
 * before writing it.
 */
package com.example.commonmodule.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.example.commonmodule.helper.ImageUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 签字版
 */
public class LinePathView extends View {
private Context context;

    /**
     * Holds every finished stroke; it is recreated on each size change, which discards earlier
     * strokes.
     */
    private Bitmap bitmap;
    private Canvas bufferCanvas;
    private final Paint paint = new Paint();
    /**
     * Holds only the stroke currently being drawn; it is emptied after being committed to the
     * bitmap.
     */
    private final Path path;
    private float lastX, lastY;
    /**
     * JPEG quality used by saveToFile, which lowers it; the lowered value stays for later saves.
     */
    private int quality = 90;
    private boolean drawing = false;
    private int strokeWidth = 10;
    private int paintColor = Color.BLACK;
    /**
     * The bitmap is filled with this color, and cropBitmap treats it as empty space.
     */
    private int canvasColor = Color.TRANSPARENT;
    private OnDrawingStateListener listener;

    public LinePathView(Context context) {
        super(context);
        path = new Path();
        init(context);
    }

    public LinePathView(Context context, AttributeSet attrs) {
        super(context, attrs);
        path = new Path();
        init(context);
    }

    public LinePathView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        path = new Path();
        init(context);
    }

    private Bitmap cropBitmap(Bitmap bitmap,int pandding) {
        int w = bitmap.getWidth(),
            h = bitmap.getHeight();

        int top = 0,
            left = 0,
            right = 0,
            bottom = 0;

        boolean isExit = false;

        //裁剪上边距
        int[] pixel = new int[w];
        // Rows are scanned from the top, and the first row with any pixel different from
        // canvasColor becomes top. The other three loops do the same from the bottom, left and
        // right. If every pixel equals canvasColor, all four bounds stay 0.
        for (int heigh = 0; heigh < h; heigh++) {
            bitmap.getPixels(pixel, 0, w, 0, heigh, w, 1);
            isExit = false;
            for (int i : pixel) {
                if (i != canvasColor)
                {
                    top = heigh;
                    isExit = true;
                    break;
                }
            }
            if (isExit)
            {
                break;
            }
        }
        //裁剪下边距
        for (int heigh = h-1; heigh >= 0; heigh--) {
            bitmap.getPixels(pixel, 0, w, 0, heigh, w, 1);
            isExit = false;
            for (int i : pixel) {
                if (i != canvasColor)
                {
                    bottom = heigh;
                    isExit = true;
                    break;
                }
            }
            if (isExit)
            {
                break;
            }
        }
        //裁剪左边距
        int[] pixelWidth = new int[h];
        for (int width = 0; width < w; width++) {
            // Reads one column of h pixels with stride 1, so pixelWidth holds the column from top
            // to bottom.
            bitmap.getPixels(pixelWidth, 0, 1, width, 0, 1, h);
            isExit = false;
            for (int i : pixelWidth) {

                if (i != canvasColor)
                {
                    left = width;
                    isExit = true;
                    break;
                }
            }
            if (isExit)
            {
                break;
            }
        }
        //裁剪右边距
        for (int width = w-1; width > 0; width--) {
            bitmap.getPixels(pixelWidth, 0, 1, width, 0, 1, h);
            isExit = false;
            for (int i : pixelWidth) {
                if (i != canvasColor)
                {
                    right = width;
                    isExit = true;
                    break;
                }
            }
            if (isExit)
            {
                break;
            }
        }
        if (pandding < 0) {
            pandding = 0;
        }
        // Example: left 10, right 50, padding 5 gives x 5 and width 51, covering columns 5 to 55.
        // The rightmost column is included because width is right minus left plus one.
        int pLeft = left - pandding,
            pTop = top - pandding,
            pRight = right+pandding,
            pBottom = bottom+pandding;
        // Clamping keeps the padded rectangle inside the bitmap, so createBitmap gets bounds
        // within its source.
        pLeft = pLeft < 0 ? 0 :  pLeft;
        pTop = pTop < 0 ? 0 : pTop;
        pRight = pRight > w-1 ? w-1 : pRight;
        pBottom = pBottom > h-1 ? h-1 : pBottom;
        return Bitmap.createBitmap(bitmap, pLeft, pTop, pRight - pLeft + 1, pBottom - pTop + 1);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new bitmap of the new size replaces the old one, so previous ink is lost and drawing
        // goes back to false.
        bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        bufferCanvas = new Canvas(bitmap);
        bufferCanvas.drawColor(canvasColor);
        drawing = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The bitmap holds committed strokes, and the live path is drawn on top of it until
        // ACTION_UP moves it into the bitmap.
        canvas.drawBitmap(bitmap, 0, 0, paint);
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The listener gets true for every event, and for each move it also gets false right
        // after.
        if(listener != null)listener.onStateChanged(true);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStart(event);
                break;
            case MotionEvent.ACTION_MOVE:
                drawing = true;
                if(listener != null)listener.onStateChanged(false);
                touchMove(event);
                break;
            case MotionEvent.ACTION_UP:
                // 抬起时将路径绘制到缓冲画布上
                bufferCanvas.drawPath(path, paint);
                // Resetting after the commit keeps the live path from being drawn twice and from
                // growing across strokes.
                path.reset();
                break;
        }
        invalidate();
        // Returning true keeps this view receiving the MOVE and UP events of the gesture.
        return true;
    }

    private void touchStart(MotionEvent event) {
        path.reset();
        float x = event.getX(), y = event.getY();
        lastX = x;
        lastY = y;
        path.moveTo(x, y);
    }

    private void touchMove(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        final float previousX = lastX;
        final float previousY = lastY;

        // Example: last point (0, 0) and new point (10, 4) give dx 10, so quadTo uses (0, 0) as
        // the control and ends at (5, 2). Moves under 3 px on both axes leave lastX and lastY
        // unchanged, so they add up until the threshold is crossed.
        final float dx = Math.abs(x - previousX);
        final float dy = Math.abs(y - previousY);

        // 两点在x或y方向上的距离大于等于3时，生成贝塞尔绘制曲线
        if (dx >= 3 || dy >= 3) {
            // 设置贝塞尔曲线的操作点为起点和终点的一半
            float cX = (x + previousX) / 2;
            float cY = (y + previousY) / 2;

            // 二次贝塞尔，实现平滑曲线；previousX, previousY为操作点，cX, cY为终点
            path.quadTo(previousX, previousY, cX, cY);
            // 第二次执行时，第一次结束调用的坐标值将作为第二次调用的初始坐标值
            lastX = x;
            lastY = y;
        }

    }

    public void clear() {
        if (bufferCanvas != null) {
            drawing = false;
            paint.setColor(paintColor);
            // SRC mode replaces pixels including alpha, so a transparent canvasColor really
            // erases; the default blend would draw transparent over the ink and change nothing.
            bufferCanvas.drawColor(canvasColor, PorterDuff.Mode.SRC);
            paint.setColor(paintColor);
            invalidate();
        }
    }

    //设置签字版线宽
    public void setStrokeWidth(int width){
        // Zero or negative widths fall back to 10.
        width = width > 0 ? width : 10;
        strokeWidth = width;
        paint.setStrokeWidth(width);
    }

    public void init(Context context){
        this.context = context;

        // 设置画笔
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(paintColor);
    }

    //保存为文件
    public void saveToFile(String filename,boolean isCropBitmap,int pandding) throws IOException {
        Bitmap bitmap = this.bitmap;
        if (isCropBitmap)bitmap = cropBitmap(bitmap,pandding);
        // The bitmap is passed with white to ImageUtils.withBackgroundColor before JPEG encoding,
        // and JPEG has no alpha channel.
        bitmap = ImageUtils.withBackgroundColor(Color.WHITE, bitmap);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        boolean runnable = true;
        while (runnable) {
            if(quality > 10) {
                // Because of integer division, the loop continues while the output is at least
                // 102400 bytes. Example: starting at 90, each pass that is still too large drops
                // quality by 10 and re-encodes; once the output is under the limit, or quality
                // reaches 10, one more encode produces the final bytes.
                if (baos.toByteArray().length / 1024 > 100) {
                    quality -= 10;
                    baos.reset();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                } else {
                    baos.reset();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                    runnable = false;
                }
            }else{
                baos.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                runnable = false;
            }
        }
        byte[] buffer = baos.toByteArray();
        OutputStream outputStream;
        if ((buffer != null)) {
            File file = new File(filename);
            // Any existing file is deleted first, and the finally block closes the stream even if
            // write throws.
            if (file.exists()) file.delete();
           outputStream = new FileOutputStream(file);
            try {
                outputStream.write(buffer);
            } finally {
                outputStream.close();
            }
        }
    }

    //设置画板背景色
    public void setCanvasColor(@ColorInt int canvasColor){
        // Only later onSizeChanged, clear and cropping use this color; the current bitmap is not
        // repainted.
        this.canvasColor = canvasColor;
    }

    public boolean isDrawing(){
        // True after any ACTION_MOVE since the last clear or resize.
        return drawing;
    }

    //设置画笔颜色
    public void setPaintColor(int color){
        paintColor = color;
        paint.setColor(color);
    }

    public interface OnDrawingStateListener{
        void onStateChanged(boolean isStart);
    }
}
