/*
 * Static helpers that build, parse and compare date strings, mostly in the pattern year-month-day
 * hour:minute:second, with Chinese year/month/day text for display. Each call creates its own
 * SimpleDateFormat or Calendar, so no formatter state is shared between calls or threads.
 * getLastMonthDate relies on getDaysInMonth to clamp the day. getChineseDate and getLastMonthDate
 * read the clock in the GMT+8 zone, while the parsing methods use the device default zone.
 */
package com.example.commonmodule.helper;

import android.annotation.SuppressLint;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {


    private static String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
    private static String SLASH_DATE_TIME_PATTERN = "yyyy/MM/dd HH:mm:ss";
    private static String DATE_PATTERN = "yyyy-MM-dd";
    private static String CHINESE_DATE_PATTERN = "yyyy年MM月dd日";

    private static String TAG = "TimeUtils";


    /**
     * 得到一个月有多少天
     *
     * @param year  年
     * @param month 月
     * @return 这个月有多少天
     */
    public static int getDaysInMonth(int year, int month) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        // month is taken as 1 to 12 and shifted to Calendar's 0-based MONTH.
        cal.set(Calendar.MONTH, month - 1);
        // Day 1 exists in every month, so this set never spills into the next month; rolling it by
        // -1 then wraps within the same month, so a leap-year February goes from 1 to 29 and month
        // 12 gives 31.
        cal.set(Calendar.DATE, 1);
        cal.roll(Calendar.DATE, -1);// 滚动到当月最后一天
        return cal.get(Calendar.DATE);

    }

    /**
     * Whole days from smdate to bdate, both in year-month-day form and read in the default zone.
     * The millisecond gap is divided by 86,400,000 and truncated toward zero, so the first and
     * tenth of a month give 9, and the reverse order gives -9.
     */
    @SuppressLint("SimpleDateFormat")
    public static int daysBetween(String smdate, String bdate) {
        int aspDay = 0;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Calendar cal = Calendar.getInstance();
            cal.setTime(sdf.parse(smdate));
            long time1 = cal.getTimeInMillis();
            cal.setTime(sdf.parse(bdate));
            long time2 = cal.getTimeInMillis();
            long between_days = (time2 - time1) / (1000 * 3600 * 24);
            // The long-to-int step goes through a string, so a gap outside int range throws
            // NumberFormatException.
            aspDay = Integer.parseInt(String.valueOf(between_days));
        } catch (Exception e) {
            // Any parse failure, null argument or range failure reaches the caller as an
            // IllegalArgumentException wrapping the cause.
            throw new IllegalArgumentException(e);
        }
        return aspDay;
    }

    /**
     * Current local time in the full date-time pattern; gives the same text as getNowDateTime.
     */
    @SuppressLint("SimpleDateFormat")
    public static String getCurrentDateTime() {
        DateFormat format = new SimpleDateFormat(DATE_TIME_PATTERN, Locale.getDefault());
        return format.format(new Date());
    }

    /**
     * Turns a full date-time string into the Chinese date pattern with zero-padded month and day,
     * dropping the time; text that fails to parse yields an empty string.
     */
    @SuppressLint("SimpleDateFormat")
    public static String formatToChineseDate(String time) {
        SimpleDateFormat format = new SimpleDateFormat(DATE_TIME_PATTERN);
        SimpleDateFormat format2 = new SimpleDateFormat(CHINESE_DATE_PATTERN);
        String strDate = "";
        try {
            strDate = format2.format(format.parse(time));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return strDate;
    }

    @SuppressLint("SimpleDateFormat")
    public static long parseToMillis(String date, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);//给定一个字符串时间
        // This Date holds the time of the call, so when parsing fails the stack trace is printed
        // and the current time in milliseconds is returned.
        Date newDate = new Date();
        try {
            newDate = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long ms = newDate.getTime();//通过Date方法转为毫秒
        return ms;
    }

    public static String getNowDateTime() {
        SimpleDateFormat timeFormat = new SimpleDateFormat(DATE_TIME_PATTERN, Locale.getDefault());
        return timeFormat.format(new Date());
    }

    /**
     * Today's date in GMT+8 as year年month月day日, with no zero padding, so single-digit months and
     * days stay one digit.
     */
    public static String getChineseDate() {
        Calendar cal = Calendar.getInstance();
        cal.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));

        // Calendar.MONTH is 0-based, hence the +1.
        return String.valueOf(cal.get(Calendar.YEAR)) + "年" + String.valueOf(cal.get(Calendar.MONTH) + 1) + "月" + String.valueOf(cal.get(Calendar.DAY_OF_MONTH)) + "日";
    }

    /**
     * True when the two date-time strings lie at most five whole minutes apart in either
     * direction; text that fails to parse gives false.
     */
    public static boolean isWithinFiveMinutes(String before, String after) {
        DateFormat sdf = new SimpleDateFormat(DATE_TIME_PATTERN);

        try {

            Date afterDate = sdf.parse(before);
            Date beforeDate = sdf.parse(after);

            // diff is the first argument minus the second; days, hours and minutes are each
            // truncated toward zero, so a gap of 5 min 59 s gives minutes 5 or -5 and passes,
            // while 6 min 0 s gives 6 or -6 and fails.
            long diff = afterDate.getTime() - beforeDate.getTime();
            long days = diff / (1000 * 60 * 60 * 24);

            long hours = (diff - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
            long minutes = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60))
                    / (1000 * 60);
            long second = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60) - minutes
                    * (1000 * 60)) / 1000;

            // Math.abs keeps the test symmetric, since a negative diff makes every component zero
            // or negative.
            if (Math.abs(days) == 0 && Math.abs(hours) == 0 && Math.abs(minutes) <= 5) {
                return true;
            } else {
                return false;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 获取上一个月今天的日期，超出上月天数时取上月最后一天
     */
    public static String getLastMonthDate() {
        Calendar cal = Calendar.getInstance();
        cal.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        String str = "";

        int year = Integer.parseInt(String.valueOf(cal.get(Calendar.YEAR)));
        int month = Integer.parseInt(String.valueOf(cal.get(Calendar.MONTH) + 1));
        int day = Integer.parseInt(String.valueOf(cal.get(Calendar.DAY_OF_MONTH)));

        // February to December keep the year; on the 31st of March the day is clamped to
        // February's last day, 28 or 29.
        if (month > 1) {
            month--;
            int daysInMonth = getDaysInMonth(year, month);
            if (day <= daysInMonth) {
                str = year + "年" + month + "月" + day + "日";
            } else {
                str = year + "年" + month + "月" + daysInMonth + "日";
            }

        } else { //月份等于1
            // January wraps to December of the previous year; December has 31 days, so the clamp
            // branch is never taken here.
            year--;
            month = 12;
            int daysInMonth = getDaysInMonth(year, month);
            if (day <= daysInMonth) {
                str = year + "年" + month + "月" + day + "日";
            } else {
                str = year + "年" + month + "月" + daysInMonth + "日";
            }
        }

        return str;
    }
}
