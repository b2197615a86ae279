/*
 * ScrollView that decides for itself when to take touch gestures away from its children. On down
 * it records the raw Y position and lets ScrollView decide. On move it intercepts once the content
 * is scrolled at least 380 pixels. It never intercepts the up event.
 */
package com.gallebex.android.maintenance.mapnavigation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {

    private int downY = 0;
    private int upY = 0;
    private int moveY = 0;
    private int mPull_Offset = 80;
    /**
     * Together with mPull_Offset this sets the move threshold: 300 + 80 = 380 pixels of scrollY.
     */
    private int mPullcriticalLimit = 300;

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int
            defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean isIntercept = false;
        int ac = ev.getAction();
        int scrollY = this.getScrollY();
        switch (ac) {
            // Calling super here lets ScrollView record the start of the gesture, which its own
            // scrolling relies on.
            case MotionEvent.ACTION_DOWN:
                downY = (int) ev.getRawY();
                isIntercept = super.onInterceptTouchEvent(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                moveY = (int) ev.getRawY();
                // Below 380 pixels of scroll, moves are left to the children. Once past it, the
                // scroll view takes over the gesture.
                if (scrollY >= (mPullcriticalLimit + mPull_Offset)) {
                    isIntercept = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                upY = (int) ev.getRawY();
                // A release within 9 pixels of the down position counts as a tap and returns at
                // once. Either way, up returns false.
                if (upY - downY < 10 &&
                        upY - downY > -10) {
                    return isIntercept;
                }
                break;
            // Other actions, such as cancel, fall back to ScrollView's default decision.
            default:
                isIntercept = super.onInterceptTouchEvent(ev);
                break;
        }
        return isIntercept;
    }
}
