package com.example.commonmodule.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * One month as a grid of 6 rows x 7 days (Monday first), the days before and after the month
 * filling the first and last rows. Each cell is a view made by the ViewCreator; a tap on a cell
 * selects it and is reported with its grid position (0..41) and day.
 */
public class CalendarView extends ViewGroup implements CalendarHost {

    /**
     * Told when a day is tapped (onItemClick) and when another month is paged in (onPageChange).
     * position is the grid position of the selected cell (0..41); day is the day in that cell,
     * which may belong to the month before or after (see CalendarDay.monthOffset).
     */
    public interface OnCalendarSelectListener {
        void onItemClick(View view, int position, CalendarDay day);

        void onPageChange(View view, int position, CalendarDay day);
    }

    public static final int ROWS = 6;
    public static final int COLUMNS = 7;

    private int year;
    private int month;
    private List<CalendarDay> days = new ArrayList<>();
    private ViewCreator viewCreator;
    private int selectedPosition = -1;
    private DateChangeListener dateChangeListener;
    private OnCalendarSelectListener selectListener;
    private int rowHeight;

    public CalendarView(Context context) {
        super(context);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the month (1..12) of year. */
    public void setMonth(int year, int month) {
        this.year = year;
        this.month = month;
        this.days = CalendarUtils.getMonthGrid(year, month);
        rebuild();
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public void setViewCreator(ViewCreator viewCreator) {
        this.viewCreator = viewCreator;
        rebuild();
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        this.selectListener = listener;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    public CalendarDay getDay(int position) {
        return position >= 0 && position < days.size() ? days.get(position) : null;
    }

    public View getCell(int position) {
        return position >= 0 && position < getChildCount() ? getChildAt(position) : null;
    }

    public int getRowHeight() {
        return rowHeight;
    }

    /**
     * Asks the ViewCreator again for every cell, handing each its current view to reuse.
     */
    public void rebuild() {
        if (viewCreator == null) {
            return;
        }
        for (int i = 0; i < days.size(); i++) {
            View old = i < getChildCount() ? getChildAt(i) : null;
            View cell = viewCreator.createView(old, this, days.get(i));
            if (cell != old) {
                if (old != null) {
                    removeViewAt(i);
                }
                if (cell.getParent() instanceof ViewGroup) {
                    ((ViewGroup) cell.getParent()).removeView(cell);
                }
                addView(cell, i);
            }
            final int position = i;
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedPosition = position;
                    if (selectListener != null) {
                        selectListener.onItemClick(v, position, days.get(position));
                    }
                    if (dateChangeListener != null) {
                        dateChangeListener.onDateChanged(CalendarView.this);
                    }
                }
            });
        }
        while (getChildCount() > days.size()) {
            removeViewAt(getChildCount() - 1);
        }
        requestLayout();
        invalidate();
    }

    // ---- CalendarHost ----

    @Override
    public void setListener(DateChangeListener listener) {
        this.dateChangeListener = listener;
    }

    /** {year, month, day} of the selected cell, or null when none is selected. */
    @Override
    public int[] getSelectedDate() {
        CalendarDay day = getDay(selectedPosition);
        return day == null ? null : new int[]{day.year, day.month, day.day};
    }

    @Override
    public int getPosition() {
        return selectedPosition;
    }

    // ---- layout ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cellWidth = Math.max(0, (width - getPaddingLeft() - getPaddingRight()) / COLUMNS);
        int cellHeight = 0;
        int cellWidthSpec = MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(cellWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            cellHeight = Math.max(cellHeight, child.getMeasuredHeight());
        }
        if (cellHeight == 0) {
            cellHeight = cellWidth;
        }
        int cellHeightSpec = MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(cellWidthSpec, cellHeightSpec);
        }
        rowHeight = cellHeight;
        setMeasuredDimension(width, cellHeight * ROWS + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cellWidth = Math.max(0, (r - l - getPaddingLeft() - getPaddingRight()) / COLUMNS);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left = getPaddingLeft() + (i % COLUMNS) * cellWidth;
            int top = getPaddingTop() + (i / COLUMNS) * rowHeight;
            child.layout(left, top, left + cellWidth, top + rowHeight);
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }
}
