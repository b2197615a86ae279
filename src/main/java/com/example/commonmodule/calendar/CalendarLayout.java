/*
 * Stacks a calendar above a list and folds the calendar between a full month and a single week
 * row. onMeasure, onLayout and drawChild all use visibleCalendarHeight and calendarShift, which
 * read the expanded flag and the CalendarDateView found under the first child. When collapsed, the
 * first child is moved up so the selected row sits at the top, then clipped to one row's height.
 * onInterceptTouchEvent takes vertical drags from the children and onTouchEvent turns them into a
 * collapse or an expand. Only these drag changes reach the expand callback.
 */
package com.example.commonmodule.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stacks its children top to bottom: first the calendar (a CalendarDateView, or a view holding
 * one), then any others, the last one (the list) taking the height left over. Expanded, the whole
 * month shows; collapsed, only the week row of the selected day, and the list moves up.
 * A swipe up over the layout collapses it, a swipe down (with the list scrolled to its top)
 * expands it; these changes are reported to the expand callback.
 */
public class CalendarLayout extends FrameLayout {

    /**
     * Starts expanded. Only setExpanded changes this flag, and each change asks for a new measure,
     * layout and draw.
     */
    private boolean expanded = true;
    private BooleanCallback expandCallback;
    private CalendarDateView calendarDateView;
    private final int touchSlop;
    private float downX, downY;

    public CalendarLayout(Context context) {
        this(context, null);
    }

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setExpandCallback(BooleanCallback callback) {
        this.expandCallback = callback;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void expand() {
        // expand and collapse change the state without calling the expand callback; only a drag
        // notifies it.
        setExpanded(true, false);
    }

    public void collapse() {
        setExpanded(false, false);
    }

    private void setExpanded(boolean value, boolean notify) {
        // Setting the state it already has does nothing, so the callback fires once per real
        // change.
        if (expanded == value) {
            return;
        }
        expanded = value;
        requestLayout();
        invalidate();
        if (notify && expandCallback != null) {
            expandCallback.onResult(value);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            // The search goes depth first, so the calendar may sit inside a header view. If no
            // calendar is found, collapsing leaves the first child at full height with no shift.
            calendarDateView = findCalendar(getChildAt(0));
        }
        if (calendarDateView != null) {
            // This takes the calendar's only date-change listener. Setting another one on the same
            // CalendarDateView later would stop the collapsed row from following the selection.
            calendarDateView.setDateChangeListener(new DateChangeListener() {
                @Override
                public void onDateChanged(CalendarHost calendarHost) {
                    // The collapsed row follows the selected day.
                    if (!expanded) {
                        requestLayout();
                    }
                }
            });
        }
    }

    private static CalendarDateView findCalendar(View view) {
        if (view instanceof CalendarDateView) {
            return (CalendarDateView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                CalendarDateView found = findCalendar(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Height of the calendar part now shown. */
    private int visibleCalendarHeight() {
        if (getChildCount() == 0) {
            return 0;
        }
        int full = getChildAt(0).getMeasuredHeight();
        // Before the calendar is measured its row height is 0, so the full height is used.
        if (expanded || calendarDateView == null || calendarDateView.getRowHeight() <= 0) {
            return full;
        }
        // Keeps one calendar row and drops the rest. A first child 420 high that is the calendar
        // itself, with 70-pixel rows, shows 70 when collapsed.
        return Math.min(full, full - calendarDateView.getMeasuredHeight() + calendarDateView.getRowHeight());
    }

    /** How far the calendar is moved up so that the selected row shows when collapsed. */
    private int calendarShift() {
        if (expanded || calendarDateView == null) {
            return 0;
        }
        // Rows above the selected one. Selected position 17 is row 17/7 = 2, so with 70-pixel rows
        // the calendar moves up 140 and that row's top meets the layout's top edge.
        return (calendarDateView.getSelectedPosition() / CalendarView.COLUMNS) * calendarDateView.getRowHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int childWidthSpec = MeasureSpec.makeMeasureSpec(
                Math.max(0, width - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY);
        int used = getPaddingTop() + getPaddingBottom();
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // The last child is skipped here and measured after the others, since it gets whatever
            // height is left; a lone child is measured like the calendar.
            if (child.getVisibility() == GONE || (i == count - 1 && i > 0)) {
                continue;
            }
            child.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // The calendar counts only with its visible part, so collapsing frees height for the
            // list.
            used += i == 0 ? visibleCalendarHeight() : child.getMeasuredHeight();
        }
        int height;
        // Under an unspecified height, such as inside a scroll view, the list keeps its own height
        // and the layout wraps everything.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            if (count > 1) {
                View last = getChildAt(count - 1);
                last.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                used += last.getMeasuredHeight();
            }
            height = used;
        } else {
            height = MeasureSpec.getSize(heightMeasureSpec);
            if (count > 1) {
                // For example, with 800 given, a collapsed calendar of 70 and no padding, the list
                // is measured at exactly 730.
                getChildAt(count - 1).measure(childWidthSpec,
                        MeasureSpec.makeMeasureSpec(Math.max(0, height - used), MeasureSpec.EXACTLY));
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (i == 0) {
                int shift = calendarShift();
                // The calendar keeps its full measured height but starts shift pixels higher; the
                // next child starts after only its visible part.
                child.layout(left, top - shift, left + child.getMeasuredWidth(), top - shift + child.getMeasuredHeight());
                top += visibleCalendarHeight();
            } else {
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
                top += child.getMeasuredHeight();
            }
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        if (getChildCount() > 0 && child == getChildAt(0)) {
            // Only the shown part of the calendar is drawn.
            int save = canvas.save();
            // The clip hides the rows pushed above the top and the rows below the shown one, which
            // would otherwise overlap the list.
            canvas.clipRect(0, getPaddingTop(), getWidth(), getPaddingTop() + visibleCalendarHeight());
            boolean result = super.drawChild(canvas, child, drawingTime);
            canvas.restoreToCount(save);
            return result;
        }
        return super.drawChild(canvas, child, drawingTime);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                // Only a drag that is mostly vertical and past the touch slop is taken; horizontal
                // drags still reach the month pager.
                if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)) {
                    if (dy < 0 && expanded) {
                        return true;
                    }
                    // A downward drag expands the calendar only once the list is at its top; until
                    // then the list scrolls.
                    if (dy > 0 && !expanded && !listCanScrollUp()) {
                        return true;
                    }
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                // Claiming the down event keeps the rest of the gesture here when no child took
                // it. After an intercept, downY is the value stored in onInterceptTouchEvent.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                // The offset is measured from the down point, so one drag changes the state once.
                // It changes back only if the finger returns past the start by more than the slop.
                if (dy < -touchSlop && expanded) {
                    setExpanded(false, true);
                } else if (dy > touchSlop && !expanded) {
                    setExpanded(true, true);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private boolean listCanScrollUp() {
        if (getChildCount() < 2) {
            return false;
        }
        // canScrollVertically(-1) is true while the last child can still scroll toward its top.
        return getChildAt(getChildCount() - 1).canScrollVertically(-1);
    }
}
