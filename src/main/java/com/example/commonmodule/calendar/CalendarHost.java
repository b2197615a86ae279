/*
 * Contract for a calendar view: takes a date-change listener and reports its selected date and
 * position.
 */
package com.example.commonmodule.calendar;

public interface CalendarHost {

    void setListener(DateChangeListener listener);

    int[] getSelectedDate();

    int getPosition();
}
