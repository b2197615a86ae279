/*
 * Draws a vertical wheel of PickersModel entries on a canvas and lets the user drag it, then
 * animates it back so one entry sits centred. The list itself is rotated so the selected entry
 * stays at index size/2. The drag offset moves the drawing, and each time the offset passes half
 * an entry spacing the list is rotated one step. Entries shrink and fade with distance from the
 * centre. On finger up, a TimerTask sends a message every 10 ms to a Handler that pulls the offset
 * back toward zero. When it is done, the handler reports the centred entry to the
 * OnItemSelectedListener. Text sizes, and so the spacing, come from the measured height.
 */
package com.example.commonmodule.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.example.commonmodule.model.PickersModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class PickerScrollView extends View {
    /** 选中的Item改变 **/
    public interface OnItemSelectedListener {
        void onItemSelected(PickersModel item);
    }

    private int viewWidth;
    private int viewHeight;

    /**
     * Overwritten in onMeasure with values derived from the view height. drawing waits for that
     * through the measured flag.
     */
    private float maxTextSize = 20f;
    private float minTextSize = 10f;

    private float maxAlpha = 255;
    private float minAlpha = 120;

    private OnItemSelectedListener listener;

    /**
     * Rotated in place by dragging and setSelectedIndex, so the list passed to setItems is itself
     * reordered.
     */
    private List<PickersModel> items;

    private Paint paint;

    // 选中的Item
    private int selectedIndex;

    private int textColor = 0x333333;

    // 手指按下时的Y值
    private float lastY;

    // 移动的偏移量
    private float moveOffset = 0;

    /**
     * The settling animation in progress, or null when none runs. It is cancelled whenever a new
     * touch starts or the view is detached.
     */
    private ScrollTask scroller;
    private Timer timer;

    private boolean measured = false;

    public PickerScrollView(Context context) {
        super(context);
        init();
    }

    public PickerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * 按距离计算缩放比例
     *
     * @param r
     *            参考距离
     * @param dis
     *            直线距离
     */
    private float calculateScale(float r, float dis) {
        // Falls from 1 at the centre to 0 at distance r, with a square curve, and is clamped at 0
        // beyond r. Example: r 100 and dis 50 give 1 - 0.25 = 0.75.
        float scale = (float) (1f - Math.pow(dis / r, 2));
        if (scale < 0) {
            scale = 0f;
        }
        return scale;
    }

    /**
     * 通知选中的item
     */
    private void notifySelected() {
        if (listener != null) {
            listener.onItemSelected(items.get(selectedIndex));
        }
    }

    /**
     * 绘制当前项目及其它项目
     *
     * @param canvas
     */
    private void drawCenterItem(Canvas canvas) {
        // The scale radius is a quarter of the view height. The centred entry is drawn at full
        // size only when moveOffset is 0.
        float dis = viewHeight / 4f;
        float scale = calculateScale(dis, moveOffset);
        float textSize = (minTextSize + (maxTextSize - minTextSize) * scale);
        paint.setTextSize(textSize);
        paint.setAlpha((int) (minAlpha + (maxAlpha - minAlpha) * scale));
        float x = (float) (viewWidth / 2.0);
        float y = (float) (viewHeight / 2.0 + moveOffset);
        Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
        // Subtracting the midpoint of the font's top and bottom centres the text vertically on y,
        // not on its baseline.
        float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));
        canvas.drawText(items.get(selectedIndex).getShowConetnt()+"km", x, baseline, paint);

        int step = 1;
        // Draws every entry above the selected one, then every entry below it. Those far from the
        // centre end up at minimum size and alpha.
        while (selectedIndex - step >= 0) {
            drawItem(canvas, step, -1);
            step++;
        }

        step = 1;
        while (selectedIndex + step < items.size()) {
            drawItem(canvas, step, 1);
            step++;
        }
    }

    /**
     * 绘制其它项目
     *
     * @param canvas
     * @param position
     *            与当前项目的距离，例如1，2
     * @param type
     *            方向（-1为上，1为下）
     */
    private void drawItem(Canvas canvas, int position, int type) {
        // Each step away is 2.8 × minTextSize pixels, shifted by the drag. Example: minTextSize
        // 25, position 1, offset 0 gives d = 70 px from the centre.
        float d = (2.8f * minTextSize * position) + (type * moveOffset);
        float scale = calculateScale(viewHeight / 4f, d);

        float textSize = (minTextSize + (maxTextSize - minTextSize) * scale);
        paint.setTextSize(textSize);
        paint.setAlpha((int) (minAlpha + (maxAlpha - minAlpha) * scale));

        float y = (float) (viewHeight / 2.0 + type * d);
        Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
        float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));
        canvas.drawText(items.get(selectedIndex + type * position).getShowConetnt()+"km", (float) (viewWidth / 2.0), baseline, paint);
    }

    /**
     * This Handler is created with no Looper argument, so it binds to the thread that constructs
     * the view. The Timer thread's messages therefore run their offset changes and invalidate() on
     * that thread.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Each tick moves the offset 2 px toward zero. Example: 7 goes to 5, then 3, then 1,
            // and below 2 it snaps to 0. The task is then cancelled and the listener is told once.
            if (Math.abs(moveOffset) < 2f) {
                moveOffset = 0;
                if (scroller != null) {
                    scroller.cancel();
                    scroller = null;
                    notifySelected();
                }
            } else {
                moveOffset -= moveOffset / Math.abs(moveOffset) * 2;
            }
            invalidate();
        }
    };

    /**
     * 初始化Paint，Timer
     */
    private void init() {
        timer = new Timer();
        items = new ArrayList<PickersModel>();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(textColor);
    }

    /**
     * Rotates the list until the entry at index lands in the middle slot, size/2. Example: size 5
     * and index 4 give moveCount -2, so it rotates forward twice and selectedIndex ends at 2.
     */
    public void setSelectedIndex(int index) {
        selectedIndex = index;
        int moveCount = items.size() / 2 - selectedIndex;
        if (moveCount < 0) {
            for (int i = 0; i < -moveCount; i++) {
                rotateItemsForward();
                selectedIndex--;
            }
        } else if (moveCount > 0) {
            for (int i = 0; i < moveCount; i++) {
                rotateItemsBackward();
                selectedIndex++;
            }
        }
        invalidate();
    }


    /**
     * OnItem选中事件
     *
     * @param listener
     */
    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /** 设置Item **/
    public void setItems(List<PickersModel> list) {
        items = list;
        // Starts with the middle entry selected, which matches the slot that rotation keeps the
        // selection in.
        selectedIndex = list.size() / 2;
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A cancelled Timer cannot schedule tasks, so after a detach a fresh one is needed for the
        // settling animation.
        if (timer == null) {
            timer = new Timer();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (scroller != null) {
            scroller.cancel();
            scroller = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (measured) {
            drawCenterItem(canvas);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewHeight = getMeasuredHeight();
        viewWidth = getMeasuredWidth();
        // 按照View的高度计算字体大小
        maxTextSize = viewHeight / 8f;
        minTextSize = maxTextSize / 2f;
        measured = true;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                handleActionDown(event);
                break;
            case MotionEvent.ACTION_UP:
                handleActionUp(event);
                break;
            case MotionEvent.ACTION_MOVE:
                handleActionMove(event);
                break;
        }
        // Returning true for every event keeps MOVE and UP events coming after DOWN.
        return true;
    }

    class ScrollTask extends TimerTask {
        Handler handler;

        public ScrollTask(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void run() {
            handler.sendMessage(handler.obtainMessage());
        }
    }

    private void handleActionUp(MotionEvent event) {
        // A release with almost no offset is snapped to rest without animation and without
        // notifying the listener.
        if (Math.abs(moveOffset) < 0.0001) {
            moveOffset = 0;
        } else {
            if (scroller != null) {
                scroller.cancel();
                scroller = null;
            }
            scroller = new ScrollTask(handler);
            // Any earlier animation is replaced. The new one starts at once and repeats every 10
            // ms until the handler cancels it.
            timer.schedule(scroller, 0, 10);
        }
    }

    /**
     * 滚动
     *
     * @param event
     */
    private void handleActionMove(MotionEvent event) {
        moveOffset += event.getY() - lastY;
        // Passing half an entry spacing rotates the list one step. The spacing is then taken off
        // the offset so the drawn entries do not jump. Example: spacing 70 and offset 40 become
        // offset -30 after rotating the list backward.
        if (moveOffset > 2.8f * minTextSize / 2) {
            rotateItemsBackward();
            moveOffset -= 2.8f * minTextSize;
        } else if (moveOffset < -2.8f * minTextSize / 2) {
            rotateItemsForward();
            moveOffset += 2.8f * minTextSize;
        }
        lastY = event.getY();
        invalidate();
    }

    /**
     * 把最后一项移到最前
     */
    private void rotateItemsBackward() {
        PickersModel item = items.get(items.size() - 1);
        items.remove(items.size() - 1);
        items.add(0, item);
    }

    /**
     * 把第一项移到最后
     */
    private void rotateItemsForward() {
        PickersModel item = items.get(0);
        items.remove(0);
        items.add(item);
    }

    /**
     * 用户开始滚动
     *
     * @param event
     */
    private void handleActionDown(MotionEvent event) {
        // Stopping a running settle lets the new drag continue from the current offset. The
        // interrupted settle does not notify the listener.
        if (scroller != null) {
            scroller.cancel();
            scroller = null;
        }
        lastY = event.getY();
    }
}
