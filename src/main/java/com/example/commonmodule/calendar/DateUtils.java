/*
 * Thin wrappers over java.util.Calendar that take and return 1-based months and use the device's
 * default time zone.
 */
package com.example.commonmodule.calendar;

import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    // 获得这个月有多少天
    public static int getDaysInMonth(int year, int month) {

        Calendar calendar = Calendar.getInstance();
        // The month is shifted to Calendar's 0-based form, and getActualMaximum accounts for
        // leap-year February.
        calendar.set(year, month - 1, 1);

        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    // 获得某年某月某日是星期几
    public static int getWeekday(int year, int month, int date) {

        Calendar cal = Calendar.getInstance();
        cal.set(year, month - 1, date);

        // Returns Calendar.DAY_OF_WEEK, from 1 for Sunday to 7 for Saturday.
        return cal.get(Calendar.DAY_OF_WEEK);
    }

    // 从date类型的时间中获得年月日
    public static int[] toDateParts(Date date) {

        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        // Order is year, then 1-based month, then day of month.
        return new int[]{
                cal.get(Calendar.YEAR),
                cal.get(Calendar.MONTH) + 1,
                cal.get(Calendar.DATE)
        };
    }

}
