/*
 * Builds 42-cell month grids of CalendarDay objects, six weeks that start on Monday, padded with
 * days from the previous and next months. getCalendarDay creates each cell and fills in its
 * weekday, lunar and solar-term text. getMonthGrid lays the cells out and caches each grid by year
 * and month for the life of the process.
 */
package com.example.commonmodule.calendar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * 获得右关于日历工具
 *
 */
public class CalendarUtils {

    /**
     * Entries are never evicted, and every caller asking for the same month gets the same list
     * instance, so changes made to it by one caller are seen by all.
     */
    private static HashMap<String, List<CalendarDay>> cache
            = new HashMap<String, List<CalendarDay>>();

    public static CalendarDay getCalendarDay(int year, int month, int day) {

        Calendar calendar = Calendar.getInstance();
        // The lenient Calendar rolls out-of-range days over, so day 0 becomes the last day of the
        // previous month and daysInMonth + 1 the first day of the next; the normalized values are
        // read back before use.
        calendar.set(year, month - 1, day);

        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DATE);

        CalendarDay calendarDay = new CalendarDay(year, month, day);
        calendarDay.weekday = DateUtils.getWeekday(year, month, day);

        String[] lunar = LunarUtils.getLunarInfo(year, month, day);
        calendarDay.lunar = lunar[0];
        calendarDay.solarTerm = lunar[1];

        return calendarDay;
    }

    public static List<CalendarDay> getMonthGrid(int year, int month) {

        // Year and month are concatenated without a separator to form the cache key.
        String key = "" + year + month;

        List<CalendarDay> grid = null;
        if (!cache.containsKey(key)) {
        } else {
            grid = cache.get(key);

            if (grid != null) {
                return grid;
            } else {
                cache.remove(key);
            }
        }

        grid = new ArrayList<CalendarDay>();
        // The list is cached before it is filled, and this same instance is the one returned.
        cache.put(key, grid);

        int firstWeekdayOfTheMonth = DateUtils.getWeekday(year, month, 1);
        int daysInMonth = DateUtils.getDaysInMonth(year, month);

        // Maps Calendar's Sunday-first numbering to a Monday-based column plus one: Monday (2)
        // gives 1, Wednesday (4) gives 3, and Sunday (1) gives 7, so previousDays - 1 leading
        // cells are needed.
        int previousDays = firstWeekdayOfTheMonth;
        if (previousDays == Calendar.SUNDAY) {
            previousDays = 7;
        } else {
            previousDays--;
        }

        // 填充这个月之前的日期数
        for (int i = previousDays - 1; i > 0; i--) {
            CalendarDay day = getCalendarDay(year, month, 1 - i);
            day.monthOffset = -1;
            grid.add(day);
        }

        // 填充这月的天数
        for (int i = 0; i < daysInMonth; i++) {
            grid.add(getCalendarDay(year, month, i + 1));
        }

        // 填充下个月的开始天数  42 = 7 * 6
        for (int i = 0; i < 42 - (previousDays - 1) - daysInMonth; i++) {
            CalendarDay day = getCalendarDay(year, month, daysInMonth + 1 + i);
            day.monthOffset = 1;
            grid.add(day);
        }

        return grid;
    }
}
