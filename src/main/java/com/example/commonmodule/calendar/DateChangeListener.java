/*
 * Notifies a listener with the calendar host whose selected date changed.
 */
package com.example.commonmodule.calendar;

/**
 * 点击日历每个日期的监听接口
 *
 */
public interface DateChangeListener {

    void onDateChanged(CalendarHost calendarHost);
}
