package com.example.commonmodule.calendar;

import android.icu.util.ChineseCalendar;

import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * Chinese lunar date and solar term of a Gregorian day (China time). The lunar date comes from
 * the platform's ChineseCalendar; the solar terms are found from the sun's ecliptic longitude.
 */
public class LunarUtils {

    private static final String[] MONTH_NAMES = {
            "正月", "二月", "三月", "四月", "五月", "六月",
            "七月", "八月", "九月", "十月", "冬月", "腊月"
    };

    private static final String[] DAY_NAMES = {
            "初一", "初二", "初三", "初四", "初五", "初六", "初七", "初八", "初九", "初十",
            "十一", "十二", "十三", "十四", "十五", "十六", "十七", "十八", "十九", "二十",
            "廿一", "廿二", "廿三", "廿四", "廿五", "廿六", "廿七", "廿八", "廿九", "三十"
    };

    /**
     * Names of the 24 solar terms by sun longitude / 15 degrees, starting at 0 degrees (spring
     * equinox).
     */
    private static final String[] SOLAR_TERMS = {
            "春分", "清明", "谷雨", "立夏", "小满", "芒种", "夏至", "小暑", "大暑", "立秋", "处暑", "白露",
            "秋分", "寒露", "霜降", "立冬", "小雪", "大雪", "冬至", "小寒", "大寒", "立春", "雨水", "惊蛰"
    };

    private static final TimeZone CHINA = TimeZone.getTimeZone("GMT+8:00");

    /**
     * @param month 1..12
     * @return {lunar text, solar term}: the lunar text is the month name ("闰" in front for a
     * leap month) on the first day of a lunar month and the day name ("初二".."三十") on the
     * others; the solar term is the name of the term that begins on this day, or "".
     */
    public static String[] getLunarInfo(int year, int month, int day) {
        GregorianCalendar gregorian = new GregorianCalendar(CHINA);
        gregorian.clear();
        gregorian.set(year, month - 1, day, 12, 0, 0);
        long noon = gregorian.getTimeInMillis();

        String lunar = "";
        try {
            ChineseCalendar chinese = new ChineseCalendar(android.icu.util.TimeZone.getTimeZone("GMT+8:00"));
            chinese.setTimeInMillis(noon);
            int lunarMonth = chinese.get(ChineseCalendar.MONTH);          // 0-based
            int lunarDay = chinese.get(ChineseCalendar.DAY_OF_MONTH);     // 1-based
            boolean leap = chinese.get(ChineseCalendar.IS_LEAP_MONTH) == 1;
            if (lunarDay == 1) {
                lunar = (leap ? "闰" : "") + MONTH_NAMES[lunarMonth];
            } else {
                lunar = DAY_NAMES[lunarDay - 1];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The day runs from 00:00 to 24:00 China time; a term begins on it when the sun's
        // longitude passes a multiple of 15 degrees in between.
        long start = noon - 12L * 3600 * 1000;
        long end = start + 24L * 3600 * 1000;
        int before = (int) Math.floor(sunLongitude(start) / 15.0);
        int after = (int) Math.floor(sunLongitude(end) / 15.0);
        String term = before != after ? SOLAR_TERMS[((after % 24) + 24) % 24] : "";
        return new String[]{lunar, term};
    }

    /**
     * Apparent ecliptic longitude of the sun in degrees [0, 360) at the given instant, by the
     * low-precision solar formulas (about 0.01 degree).
     */
    private static double sunLongitude(long millis) {
        double jd = millis / 86400000.0 + 2440587.5;
        double t = (jd - 2451545.0) / 36525.0;
        double l0 = 280.46646 + 36000.76983 * t + 0.0003032 * t * t;
        double m = Math.toRadians(357.52911 + 35999.05029 * t - 0.0001537 * t * t);
        double c = (1.914602 - 0.004817 * t - 0.000014 * t * t) * Math.sin(m)
                + (0.019993 - 0.000101 * t) * Math.sin(2 * m)
                + 0.000289 * Math.sin(3 * m);
        double omega = Math.toRadians(125.04 - 1934.136 * t);
        double lambda = l0 + c - 0.00569 - 0.00478 * Math.sin(omega);
        lambda %= 360.0;
        if (lambda < 0) {
            lambda += 360.0;
        }
        return lambda;
    }
}
