/*
 * Wraps a wheel picker that shows only year, month and day, and hands the chosen date to a
 * DateCallback both as a Date and as a formatted string. Each constructor builds the picker at
 * once, with the current moment as its initial value and a fixed lower bound; the two differ only
 * in the upper bound. The listener is read when a date is picked, so setListener can be called
 * before or after show. A failed build leaves pickerView null, and show and dismiss then do
 * nothing.
 */
package com.example.commonmodule.helper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.pickerview.TimePickerView;
import com.example.commonmodule.R;
import com.example.commonmodule.callback.DateCallback;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DatePickerHelper {

    /**
     * 滚轮时间选择
     */
    private TimePickerView pickerView;
    /**
     * Read at selection time; while it is null, picks are ignored.
     */
    private DateCallback listener;

    /**
     * The upper bound uses selectYear combined with today's month and day.
     */
    public DatePickerHelper(Context context, int selectYear) {
        try {
            Calendar calendar = Calendar.getInstance();
            Calendar start = Calendar.getInstance();
            start.set(1900, 0, 1);
            Calendar end = Calendar.getInstance();
            Calendar cal = Calendar.getInstance();
            // Month and day are read in the GMT+8 zone, whatever the device zone is.
            cal.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
            end.set(selectYear, cal.get(Calendar.MONTH), cal.get(Calendar.DATE));
            // Errors thrown by the listener are printed here and do not reach the picker.
            pickerView = new TimePickerView.Builder(context, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View view) {
                    try {
                        if (listener != null) {
                            listener.onDateChosen(date, formatDate(date));
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            })
                    .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                    .b("取消")// 取消按钮文字
                    .a("确定")// 确认按钮文字
                    .e(16)
                    .f(context.getResources().getColor(R.color.title_text))
                    .b(false)
                    .a(true)
                    .a(context.getResources().getColor(R.color.cl_time_bt))
                    .b(context.getResources().getColor(R.color.cl_time_bt))
                    .d(context.getResources().getColor(R.color.white))
                    .c(context.getResources().getColor(R.color.white))
                    .setDate(calendar)// 默认选择时期
                    .setRangDate(start, end)// 日期起止时间
                    .setLabel("年", "月", "日", "", "", "")// 年月日时分秒显示值
                    .c(false)
                    .setDecorView((ViewGroup) null).build();
        } catch (Exception ex) {
            // Any failure while building is swallowed and leaves pickerView null.
            ex.printStackTrace();
        }
    }

    public DatePickerHelper(Context context) {
        try {
            Calendar calendar = Calendar.getInstance();
            Calendar start = Calendar.getInstance();
            start.set(1900, 0, 1);
            Calendar end = Calendar.getInstance();
            Calendar cal = Calendar.getInstance();
            cal.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
            // In this constructor the upper bound is today, as read in the GMT+8 zone.
            end.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE));
            pickerView = new TimePickerView.Builder(context, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View view) {
                    try {
                        if (listener != null) {
                            listener.onDateChosen(date, formatDate(date));
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            })
                    .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                    .b("取消")// 取消按钮文字
                    .a("确定")// 确认按钮文字
                    .e(16)
                    .f(context.getResources().getColor(R.color.title_text))
                    .b(false)
                    .a(true)
                    .a(context.getResources().getColor(R.color.cl_time_bt))
                    .b(context.getResources().getColor(R.color.cl_time_bt))
                    .d(context.getResources().getColor(R.color.white))
                    .c(context.getResources().getColor(R.color.white))
                    .setDate(calendar)// 默认选择时期
                    .setRangDate(start, end)// 日期起止时间
                    .setLabel("年", "月", "日", "", "", "")// 年月日时分秒显示值
                    .c(false)
                    .setDecorView((ViewGroup) null).build();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Uses the device's default zone, and gives a four-digit year with two-digit month and day
     * joined by hyphens; a new formatter is made on each call.
     */
    private String formatDate(Date dt) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        return df.format(dt);
    }

    /**
     * Opens the picker; the chosen date goes to the listener set with setListener.
     */
    public void show() {
        try {
            if (pickerView != null) {
                pickerView.show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Does nothing if the picker was never built.
     */
    public void dismiss() {
        try {
            if (pickerView != null) {
                pickerView.e();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Replaces any earlier listener; passing null stops the notifications.
     */
    public void setListener(DateCallback listener) {
        this.listener = listener;
    }
}
