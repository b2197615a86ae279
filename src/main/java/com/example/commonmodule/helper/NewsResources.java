/*
 * Static tables of drawable resource ids and display titles for news entries: four icon arrays of
 * two, four, eight and eight entries, and fourteen titles. All four icon arrays begin with the
 * same main drawable. The arrays are public and not final, so any caller can change them for the
 * whole process.
 */
package com.example.commonmodule.helper;

import com.example.commonmodule.R;

public class NewsResources {
    /**
     * The shortest set: the main drawable and the fault drawable.
     */
    public static int[] basicIcons = new int[]{
            R.drawable.bg_news_main,
            R.drawable.bg_news_fault};

    /**
     * Four entries, with alarm and captivity added between and after the two basic ones.
     */
    public static int[] alarmIcons = new int[]{
            R.drawable.bg_news_main,
            R.drawable.bg_news_alarm,
            R.drawable.bg_news_fault,
            R.drawable.bg_news_captivity
    };

    /**
     * Eight entries, mixing the main drawables with the report-repair, yearly and inspection ones.
     */
    public static int[] fullIcons = new int[]{
            R.drawable.bg_news_main,
            R.drawable.ea_reportrepair,
            R.drawable.bg_news_alarm,
            R.drawable.bg_news_emergency,
            R.drawable.ea_yearly,
            R.drawable.ea_inspection,
            R.drawable.bg_news_captivity,
            R.drawable.bg_news_remind};

    /**
     * Eight entries; like fullIcons, but without the inspection drawable and with the reject
     * drawable added at the end.
     */
    public static int[] reviewIcons = new int[]{
            R.drawable.bg_news_main,
            R.drawable.ea_reportrepair,
            R.drawable.bg_news_alarm,
            R.drawable.bg_news_emergency,
            R.drawable.ea_yearly,
            R.drawable.bg_news_captivity,
            R.drawable.bg_news_remind,
            R.drawable.ea_reject
    };

    /**
     * Fourteen display titles, more than any icon array holds.
     */
    public static String[] newsTitles = new String[]{
            "救援",
            "维修",
            "维保",
            "救援审核",
            "维修审核",
            "维保审核",
            "公告",
            "电梯故障",
            "昨日告警",
            "应急转派",
            "年检通知",
            "困人故障",
            "报修通知",
            "驳回工单"
    };
}
