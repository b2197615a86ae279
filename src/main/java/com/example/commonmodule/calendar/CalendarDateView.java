/*
 * Builds a month calendar that pages sideways. A MonthAdapter makes one CalendarView per page and
 * keys it in pages by adapter position until the pager destroys it. monthAt turns a position into
 * a year and month, counted from the month the view was made in. Every page shares one selected
 * grid position: a tap on one page marks the same cell on all loaded pages, and a month paged in
 * later opens on it. Listeners set on this view receive the taps, page changes and date changes
 * forwarded from the pages.
 */
package com.example.commonmodule.calendar;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.Calendar;

/**
 * Month calendar that pages sideways from month to month (50 years each way), opening on the
 * current month with today selected. The selected grid position stays the same when another month
 * is paged in, and the listener is told of it through onPageChange.
 */
public class CalendarDateView extends ViewPager {

    /**
     * 1201 pages with the current month on the middle page (600), leaving 600 months on each side
     * of it.
     */
    private static final int PAGE_COUNT = 1201;
    private static final int CENTER = PAGE_COUNT / 2;

    private final int baseYear;
    private final int baseMonth;
    /**
     * Holds only pages the pager has instantiated and not yet destroyed, so a lookup for any other
     * position returns null.
     */
    private final SparseArray<CalendarView> pages = new SparseArray<>();
    private ViewCreator viewCreator;
    private CalendarView.OnCalendarSelectListener selectListener;
    private DateChangeListener dateChangeListener;
    /**
     * A grid index 0..41 shared by all pages, so the same index can fall on a different date in
     * another month.
     */
    private int selectedPosition;

    public CalendarDateView(Context context) {
        this(context, null);
    }

    public CalendarDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Calendar today = Calendar.getInstance();
        baseYear = today.get(Calendar.YEAR);
        baseMonth = today.get(Calendar.MONTH) + 1;
        int day = today.get(Calendar.DATE);
        // Opens on today's cell. Cells with a nonzero monthOffset are skipped so that a spill-over
        // day with the same number is not picked; if nothing matches, position 0 stays.
        selectedPosition = 0;
        java.util.List<CalendarDay> grid = CalendarUtils.getMonthGrid(baseYear, baseMonth);
        for (int i = 0; i < grid.size(); i++) {
            if (grid.get(i).monthOffset == 0 && grid.get(i).day == day) {
                selectedPosition = i;
                break;
            }
        }
        setAdapter(new MonthAdapter());
        // The page-change listener is added only after this jump, so opening on the centre month
        // reports no page change.
        setCurrentItem(CENTER, false);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                CalendarView page = pages.get(position);
                // A page that is not instantiated yet is skipped, and the listeners are not told.
                if (page == null) {
                    return;
                }
                // The month shown next keeps the shared cell: position 17 stays row 2, column 3 in
                // every month.
                page.setSelectedPosition(selectedPosition);
                if (selectListener != null) {
                    selectListener.onPageChange(page.getCell(selectedPosition), selectedPosition, page.getDay(selectedPosition));
                }
                if (dateChangeListener != null) {
                    dateChangeListener.onDateChanged(page);
                }
            }
        });
    }

    public void setViewCreator(ViewCreator viewCreator) {
        this.viewCreator = viewCreator;
        // Existing pages rebuild their cells with the new creator; pages made later get it in
        // instantiateItem.
        for (int i = 0; i < pages.size(); i++) {
            pages.valueAt(i).setViewCreator(viewCreator);
        }
    }

    public void setOnCalendarSelectListener(CalendarView.OnCalendarSelectListener listener) {
        this.selectListener = listener;
    }

    /** Told with the month page whenever the selected day or the shown month changes. */
    public void setDateChangeListener(DateChangeListener listener) {
        this.dateChangeListener = listener;
    }

    /** Binds every cell of the months in memory again (after the data behind the cells changed). */
    public void refresh() {
        for (int i = 0; i < pages.size(); i++) {
            pages.valueAt(i).rebuild();
        }
    }

    /** Grid position (0..41) of the selected day. */
    public int getSelectedPosition() {
        return selectedPosition;
    }

    /** The month page on screen, or null before the first layout. */
    public CalendarView getCurrentCalendarView() {
        return pages.get(getCurrentItem());
    }

    /** Height of one week row, 0 before the first measure. */
    public int getRowHeight() {
        CalendarView page = getCurrentCalendarView();
        return page == null ? 0 : page.getRowHeight();
    }

    private int[] monthAt(int position) {
        // Counts months from year zero. With baseMonth 12 and position CENTER+1, index =
        // baseYear*12 + 11 + 1, which gives year baseYear+1 and month 1.
        int index = baseYear * 12 + (baseMonth - 1) + (position - CENTER);
        return new int[]{index / 12, index % 12 + 1};
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A ViewPager takes the height it is given; this one is as tall as its month pages.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Children are measured with unlimited height to find the tallest page. The pager is then
        // measured again at that height unless the parent fixed the height exactly; with no pages
        // yet, the first measure stands.
        int childWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = Math.max(height, child.getMeasuredHeight());
        }
        if (height > 0 && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            super.onMeasure(widthMeasureSpec,
                    MeasureSpec.makeMeasureSpec(height + getPaddingTop() + getPaddingBottom(), MeasureSpec.EXACTLY));
        }
    }

    private class MonthAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return PAGE_COUNT;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A new page is made for each position. setMonth runs before the creator is set, so
            // rebuild returns early there and the cells are built once, when setViewCreator calls
            // rebuild.
            CalendarView page = new CalendarView(container.getContext());
            int[] ym = monthAt(position);
            page.setMonth(ym[0], ym[1]);
            page.setSelectedPosition(selectedPosition);
            page.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
                @Override
                public void onItemClick(View view, int position, CalendarDay day) {
                    // A tap updates the shared position and every loaded page, so a neighbouring
                    // month swiped in next already has the same cell selected.
                    selectedPosition = position;
                    for (int i = 0; i < pages.size(); i++) {
                        pages.valueAt(i).setSelectedPosition(position);
                    }
                    if (selectListener != null) {
                        selectListener.onItemClick(view, position, day);
                    }
                }

                // Page changes are reported by the pager's own listener in the constructor, not by
                // the pages.
                @Override
                public void onPageChange(View view, int position, CalendarDay day) {
                }
            });
            page.setListener(new DateChangeListener() {
                @Override
                public void onDateChanged(CalendarHost calendarHost) {
                    if (dateChangeListener != null) {
                        dateChangeListener.onDateChanged(calendarHost);
                    }
                }
            });
            page.setViewCreator(viewCreator);
            container.addView(page);
            pages.put(position, page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            // Keeps pages limited to attached views, so refresh, setViewCreator and the listeners
            // never reach a removed page.
            pages.remove(position);
        }
    }
}
