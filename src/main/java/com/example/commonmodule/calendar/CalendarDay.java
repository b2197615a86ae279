/*
 * Plain holder for one cell of a month grid: its date, which month it belongs to relative to the
 * shown one, its weekday, and its lunar and solar-term text.
 */
package com.example.commonmodule.calendar;

public class CalendarDay {

    /**
     * -1 = before
     * 0 = month
     * 1 = next
     */
    public int monthOffset;

    public int year, month, day;

    public String solarTerm, lunar;
    // 1 = sunday
    public int weekday;

    public CalendarDay(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    @Override
    public String toString() {
        return year + "/" + month + "/" + day;
    }
}
