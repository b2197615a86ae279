/*
 * Draws its image clipped to a circle, a rounded rectangle or an oval, chosen by shapeType. Each
 * onDraw converts the drawable to a Bitmap, wraps it in a BitmapShader scaled by updateShader, and
 * fills the shape with that shader. onMeasure squares the view for the circle and stores diameter
 * and radius, while onSizeChanged stores the rectangle used by the other two shapes.
 */
package com.example.commonmodule.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ZQImageViewRoundOval extends ImageView {
    private Paint paint;
    private BitmapShader shader;
    private Matrix matrix;

    /**
     * radius and diameter are set only in onMeasure, and only when shapeType is 0.
     */
    private int radius;
    private int diameter;

    private RectF rect;
    private int cornerRadius; //圆角半径
    private int shapeType = 0;  // 0:圆形, 1:圆角矩形,  2:椭圆
    public ZQImageViewRoundOval(Context context) {
        this(context,null);
    }

    public ZQImageViewRoundOval(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ZQImageViewRoundOval(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }
    /**
     * A BitmapDrawable's own bitmap is returned. Any other drawable is drawn into a new ARGB_8888
     * bitmap at its intrinsic size, which must be positive or createBitmap throws.
     */
    private Bitmap toBitmap(Drawable drawable){
        if(drawable instanceof BitmapDrawable){
            return ((BitmapDrawable)drawable).getBitmap();
        }
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        Bitmap bitmap = Bitmap.createBitmap(width,height,Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0,0,width,height);
        drawable.draw(canvas);
        return bitmap;
    }

    private void initPaint(){
        paint = new Paint();
        paint.setAntiAlias(true);
        matrix = new Matrix();
        cornerRadius = 10;
    }
    /**
     * The shader is anchored at the top-left with no translation, so excess image is cut from the
     * right and bottom, and CLAMP repeats edge pixels where it falls short. For a circle, scale is
     * diameter over the shorter bitmap side: diameter 200 with a 400x600 bitmap gives 0.5, and the
     * top-left 200x200 shows. For the other two shapes the larger axis ratio covers the view: a
     * 300x150 view with a 600x600 bitmap gives max(0.5, 0.25) = 0.5. Any other type keeps scale 1.
     */
    private void updateShader(){
        Drawable drawable = getDrawable();
        if(drawable == null){
            return;
        }
        Bitmap bitmap = toBitmap(drawable);
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        float scale = 1.0f;
        if(shapeType == 0)
        {
            int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
            scale = diameter * 1.0f / size;
        }
        else if(shapeType == 1 || shapeType ==2)
        {
            float scaleWidth = getWidth() * 1.0f / bitmap.getWidth();
            float scaleHeight = getHeight() * 1.0f / bitmap.getHeight();
            scale = Math.max(scaleWidth, scaleHeight);
        }

        matrix.setScale(scale, scale);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
    }
    public void setShapeType(int type){
        // Only invalidates, so the square sizing in onMeasure follows a new type only at the next
        // measure pass.
        if(type != shapeType){
            shapeType = type;
            invalidate();
        }
    }
    public void setCornerRadius(int radius){
        if(radius != cornerRadius){
            this.cornerRadius = radius;
            this.invalidate();
        }
    }
    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if(drawable == null){
            return;
        }
        // The bitmap and shader are rebuilt on every draw, so a new drawable or size shows without
        // further calls.
        updateShader();
        if(shapeType == 0){
            // Centre and radius both come from onMeasure.
            canvas.drawCircle(radius,radius,radius,paint);
        }else if(shapeType == 1){
            paint.setColor(Color.RED);
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        }
        else if(shapeType == 2){
            canvas.drawOval(rect,paint);
        }


    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // For the circle the view is cut to a square on its shorter measured side: 200x300 becomes
        // 200x200 with radius 100.
        if(shapeType ==0){
            diameter =  Math.min(getMeasuredWidth(), getMeasuredHeight());
            radius = diameter/2;
            setMeasuredDimension(diameter,diameter);
        }

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // onSizeChanged runs during layout, before the first draw, so this rect is ready for the
        // rounded-rectangle and oval branches of onDraw.
        rect = new RectF(0,0,getWidth(),getHeight());
    }
}
