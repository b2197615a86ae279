/*
 * Static lookup tables of state drawables and Chinese labels that callers index by position; some
 * drawables, such as the sign and approved backgrounds, appear in more than one table.
 */
package com.example.commonmodule.helper;

import com.example.commonmodule.R;

public class TaskStateResources {
    /**
     * Five icons for the main flow, in order started, sign, approved, complete, closing.
     */
    public static int[] mainStateIcons = {
            R.drawable.bg_task_state_started,
            R.drawable.bg_task_state_sign,
            R.drawable.bg_task_state_approved,
            R.drawable.bg_task_state_complete,
            R.drawable.bg_task_state_closing
    };

    /**
     * Six icons, in order undelivered, receipt, sign, approved, reviewed, closing.
     */
    public static int[] fullStateIcons = {
            R.drawable.bg_task_state_undelivered,
            R.drawable.bg_task_state_receipt,
            R.drawable.bg_task_state_sign,
            R.drawable.bg_task_state_approved,
            R.drawable.bg_task_state_reviewed,
            R.drawable.bg_task_state_closing
    };

    /**
     * Four elevator categories: traction and forced-drive elevators, hydraulic elevators,
     * dumbwaiters, escalators and moving walks.
     */
    public static String[] categoryNames = {
            "曳引与强制驱动电梯",
            "液压驱动电梯",
            "杂物电梯",
            "自动扶梯与自动人行道"
    };

    /**
     * Four maintenance periods: half-monthly, quarterly, half-yearly and yearly.
     */
    public static String[] periodNames = {
            "半月维保",
            "季度维保",
            "半年维保",
            "年度维保"
    };

    /**
     * Two icons, approved then reviewed.
     */
    public static int[] reviewIcons = {
            R.drawable.bg_task_state_approved,
            R.drawable.bg_task_state_reviewed
    };

    /**
     * Three alarm icons: undelivered, receipt, abnormal.
     */
    public static int[] alarmIcons = {
            R.drawable.bg_task_state_undelivered,
            R.drawable.bg_task_state_receipt,
            R.drawable.bg_task_state_abnormal
    };

    /**
     * Five repair timeline labels: report time, repairer check-in, repair done, maintenance unit
     * review, using unit confirmation.
     */
    public static String[] repairSteps = {
            "报修时间",
            "维修人员签到",
            "维修已完成",
            "维保单位审核",
            "使用单位确认"
    };

    /**
     * Five maintenance timeline labels in the same order as repairSteps.
     */
    public static String[] maintenanceSteps = {
            "维保时间",
            "维保人员签到",
            "维保人员已完成",
            "维保单位审核",
            "使用单位确认"
    };

    /**
     * Seven rescue timeline labels, from alarm received through dispatch, arrival and completion,
     * the two reviews, to case closed.
     */
    public static String[] alarmSteps = {
            "接警时间",
            "救援已派遣",
            "救援已到达",
            "救援已完成",
            "维保单位审核",
            "使用单位确认",
            "救援结案"
    };
}
