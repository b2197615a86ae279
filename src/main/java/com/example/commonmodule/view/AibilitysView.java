/*
 * Draws a radar chart centered in the view: concentric polygon rings, spokes from the center, a
 * filled polygon for the values, and text labels around the outside. initParams derives the axis
 * count, fixed radius, ring count and angle step, and initGridPoints turns those into ring
 * vertices. The draw methods read these fields during onDraw, which first translates the canvas so
 * that (0, 0) is the view center. Any change to values or size must rerun initParams before
 * initGridPoints, because the points depend on count and angleStep. The grid, axes and value
 * polygon share one stroke Paint, so each draw method sets the style it needs.
 */
package com.example.commonmodule.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.example.commonmodule.helper.DensityUtil;

import java.util.ArrayList;

/**
 * 雷达图
 */
public class AibilitysView extends View {
    //    文字标题
    private String[] labels = new String[]{"停梯率", "困人率", "舒适度", "使用安全", "评价及投诉"};
    /**
     * Number of axes. Only initParams sets it, from values.length or 10 when values is null;
     * setValues calls initParams so the count follows new values.
     */
    private int count;      //轴数
    /**
     * Each entry is read through its string form as a percentage of radius, so every element must
     * print as something Float.valueOf accepts; a value of 50 puts that vertex halfway out.
     */
    private Object[] values;    //顶点值
    private float radius;   //雷达图半径
    /**
     * Kept as a float so (ringCount - i) / ringCount divides in floating point; with 4 rings the
     * ratios are 1, 0.75, 0.5 and 0.25.
     */
    private float ringCount;    //圈数
    private int measuredHeight;
    private int measuredWidth;
    private Paint textPaint;
    private Paint strokePaint;
    private ArrayList<PointF> valuePoints;
    private float angleStep;
    /**
     * The outer list holds one ring per index, with index 0 the outermost; each inner list holds
     * one vertex per axis, relative to the view center.
     */
    private ArrayList<ArrayList<PointF>> gridPoints;

    public AibilitysView(Context context) {
        this(context, null, 0);
    }

    public AibilitysView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AibilitysView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initParams();
        initGridPoints();
        initPaints();
    }


    /**
     * dp转px
     *
     * @param dp dp
     * @return px
     */
    public static int dpToPx(Context context, float dp) {
        // The int cast truncates, so 1.5 px becomes 1.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * dp转px
     *
     * @param dp dp
     * @return px
     */
    public static float dpToPxFloat(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * sp转px
     *
     * @param sp sp
     * @return px
     */
    public static float spToPx(Context context, float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }


    /**
     * 初始化参数
     */
    private void initParams() {
        if (values == null) {
            count = 10;
        } else {
            count = values.length;
        }
        // The radius is a fixed 70dp and does not follow the measured size; onSizeChanged only
        // recomputes the same value.
        radius = dpToPxFloat(getContext(), 70);
        ringCount = 4;
        // Angle between neighbouring axes in radians; with 5 values it is 2π/5, which is 72
        // degrees.
        angleStep = (float) (2 * Math.PI / count);
    }

    /**
     * 初始化网格点坐标
     * 确定雷达图大网格和小网格中各个点的坐标
     */
    private void initGridPoints() {
        // The list is reused when present, so repeated calls from setValues and onSizeChanged
        // replace the rings instead of appending more.
        if (gridPoints == null) {
            gridPoints = new ArrayList<>();
        } else {
            gridPoints.clear();
        }
        for (int i = 0; i < ringCount; i++) {
            ArrayList<PointF> tmpPointFList = new ArrayList<>();
            for (int j = 0; j < count; j++) {
                // Subtracting π/2 puts axis 0 straight up, and because screen y grows downward,
                // later axes go clockwise. For ring 1 of 4 and axis 0 this gives (0, -0.75 *
                // radius).
                float x = (float) (radius * ((ringCount - i) / ringCount) * Math.cos(j * angleStep - Math.PI / 2));
                float y = (float) (radius * ((ringCount - i) / ringCount) * Math.sin(j * angleStep - Math.PI / 2));
                tmpPointFList.add(new PointF(x, y));
            }
            gridPoints.add(tmpPointFList);
        }
    }


    /**
     * 初始化画笔
     */
    private void initPaints() {
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStrokeWidth(dpToPx(getContext(), 1));

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(spToPx(getContext(), 14));
    }
    /**
     * 绘制雷达图表层
     *
     * @param canvas 画布
     */
    private void drawValuePolygon(Canvas canvas) {
        if (values != null) {
            canvas.save();
            valuePoints = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                // Example: a value of 80 on axis 0 gives (0, -0.8 * radius). The loop reads
                // values[0] to values[count - 1], and count equals values.length once setValues
                // has run.
                float x = (float) (radius * (Float.valueOf(values[i] + "") / 100) * Math.cos(i * angleStep - Math.PI / 2));//此处求出各点在初始x坐标位置上的投影坐标
                float y = (float) (radius * (Float.valueOf(values[i] + "") / 100) * Math.sin(i * angleStep - Math.PI / 2));
                valuePoints.add(new PointF(x, y));
            }

            strokePaint.setStrokeWidth(dpToPx(getContext(), 2));
            strokePaint.setColor(Color.parseColor("#FFBA00"));
            // Fill and stroke together give a solid area with a 2dp border; alpha 200 of 255 lets
            // the grid show through.
            strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
            strokePaint.setAlpha(200);
            Path path = new Path();
            for (int i = 0; i < count; i++) {
                float x = valuePoints.get(i).x;
                float y = valuePoints.get(i).y;
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            path.close();
            canvas.drawPath(path, strokePaint);

            canvas.restore();
        }
    }

    /**
     * 绘制雷达图网格层，由多层同心多边形构成
     *
     * @param canvas 画布
     */
    private void drawGrid(Canvas canvas) {
        canvas.save();
        // Style and width are reset here because drawValuePolygon leaves the shared paint filled
        // and 2dp wide from the previous frame.
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(dpToPx(getContext(), 1));
        Path path = new Path();
        for (int i = 0; i < ringCount; i++) {
            strokePaint.setColor(Color.parseColor("#e2a569"));
            for (int j = 0; j < count; j++) {
                float x = gridPoints.get(i).get(j).x;
                float y = gridPoints.get(i).get(j).y;
                if (j == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            path.close();
            canvas.drawPath(path, strokePaint);
            // Reset clears the finished ring so the next ring starts a new contour instead of
            // joining the previous one.
            path.reset();
        }
        canvas.restore();
    }
    /**
     * 绘制雷达图坐标轴，由中心点向四周发射出的线段
     *
     * @param canvas 画布
     */
    private void drawAxes(Canvas canvas) {
        canvas.save();
        strokePaint.setColor(Color.parseColor("#e2a569"));
        strokePaint.setStyle(Paint.Style.STROKE);
        Path path = new Path();
        for (int i = 0; i < count; i++) {
            // Ring 0 is the outermost ring, so each spoke ends on the outer polygon.
            float x = gridPoints.get(0).get(i).x;
            float y = gridPoints.get(0).get(i).y;
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
        canvas.drawPath(path, strokePaint);

        for (int i = 0; i < count; i++) {
            // After the translate in onDraw, (0, 0) is the view center, so each line runs from the
            // center to an outer vertex.
            canvas.drawLine(0, 0, gridPoints.get(0).get(i).x, gridPoints.get(0).get(i).y, strokePaint);
        }
        canvas.restore();
    }

    /**
     * 绘制文字
     *
     * @param canvas 画布
     */
    private void drawLabels(Canvas canvas) {
        canvas.save();
        ArrayList<PointF> textPoints = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Labels sit 15dp beyond the outer ring, on the same angle as their axis.
            float length = radius + dpToPxFloat(getContext(), 15);
            float x = (float) (length * Math.cos(i * angleStep - Math.PI / 2));
            float y = (float) (length * Math.sin(i * angleStep - Math.PI / 2));
            textPoints.add(new PointF(x, y));
        }
        int textSize = DensityUtil.dip2px(getContext(), 12);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // ascent is negative and descent positive, so subtracting half their sum from the anchor y
        // moves the baseline down and centers the text vertically on the point.
        float fontHeight = fontMetrics.ascent + fontMetrics.descent;
        textPaint.setColor(Color.parseColor("#A3A3A3"));
        textPaint.setTextSize(textSize);
        for (int i = 0; i < count && i < labels.length; i++) {
            float x = textPoints.get(i).x;
            // Index 1 and index 4 get horizontal nudges of one and two text sizes; with five axes
            // these are the upper-right and upper-left labels.
            if (i == 1){
                x += textSize;
            }
            if (i == 4){
                x -= textSize * 2;
            }
            float y = textPoints.get(i).y - fontHeight / 2;
            // labels has five entries, so axes beyond the fifth get no label.
            canvas.drawText(labels[i] + "", x, y, textPaint);
        }
        canvas.restore();
    }

    /**
     * 设置雷达图顶点数据
     *
     * @param values 顶点数据
     */
    public void setValues(Object[] values) {
        // A null argument is ignored, and the previous values and geometry are kept.
        if (values != null) {
            this.values = values;
            // count may change with the new array length, so the angle step and grid points are
            // recomputed before invalidate schedules a redraw.
            initParams();
            initGridPoints();
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Moving the origin to the center makes every point computed relative to (0, 0) land in
        // the middle of the view. The call order then puts the value polygon over the grid and the
        // labels on top.
        canvas.translate(measuredWidth / 2, measuredHeight / 2);
        drawGrid(canvas);
        drawAxes(canvas);
        drawValuePolygon(canvas);
        drawLabels(canvas);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int defaultWidthSize = getSuggestedMinimumWidth();
        // getDefaultSize returns the spec size for AT_MOST and EXACTLY, and the suggested minimum
        // for UNSPECIFIED; the results are kept for centering in onDraw.
        measuredWidth = getDefaultSize(defaultWidthSize, widthMeasureSpec);
        int defaultHeightSize = getSuggestedMinimumHeight();
        measuredHeight = getDefaultSize(defaultHeightSize, heightMeasureSpec);
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        initParams();
        initGridPoints();
    }
}
