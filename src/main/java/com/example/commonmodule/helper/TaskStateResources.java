package com.example.commonmodule.helper;

import com.example.commonmodule.R;

/**
 * Fixed ordered tables read by index. Inserting or reordering an entry shifts the meaning of every
 * later index.
 */
public class TaskStateResources {
    /**
     * Five entries. fullStateIcons has six and reuses the sign, approved and closing drawables at
     * other indexes.
     */
    public static int[] mainStateIcons = {
            R.drawable.bg_task_state_started,
            R.drawable.bg_task_state_sign,
            R.drawable.bg_task_state_approved,
            R.drawable.bg_task_state_complete,
            R.drawable.bg_task_state_closing
    };

    public static int[] fullStateIcons = {
            R.drawable.bg_task_state_undelivered,
            R.drawable.bg_task_state_receipt,
            R.drawable.bg_task_state_sign,
            R.drawable.bg_task_state_approved,
            R.drawable.bg_task_state_reviewed,
            R.drawable.bg_task_state_closing
    };

    /**
     * Four lift categories. periodNames likewise holds four maintenance periods.
     */
    public static String[] categoryNames = {
            "曳引与强制驱动电梯",
            "液压驱动电梯",
            "杂物电梯",
            "自动扶梯与自动人行道"
    };

    public static String[] periodNames = {
            "半月维保",
            "季度维保",
            "半年维保",
            "年度维保"
    };

    public static int[] reviewIcons = {
            R.drawable.bg_task_state_approved,
            R.drawable.bg_task_state_reviewed
    };

    public static int[] alarmIcons = {
            R.drawable.bg_task_state_undelivered,
            R.drawable.bg_task_state_receipt,
            R.drawable.bg_task_state_abnormal
    };

    /**
     * repairSteps and maintenanceSteps each list five steps, while alarmSteps lists seven.
     */
    public static String[] repairSteps = {
            "报修时间",
            "维修人员签到",
            "维修已完成",
            "维保单位审核",
            "使用单位确认"
    };

    public static String[] maintenanceSteps = {
            "维保时间",
            "维保人员签到",
            "维保人员已完成",
            "维保单位审核",
            "使用单位确认"
    };

    public static String[] alarmSteps = {
            "接警时间",
            "救援已派遣",
            "救援已到达",
            "救援已完成",
            "维保单位审核",
            "使用单位确认",
            "救援结案"
    };

    // The screens read the tables above under the names below; each name is the same array.

    /** Six task states (undelivered, receipt, sign, approved, reviewed, closing), by state index. */
    public static int[] stateImages = fullStateIcons;
    /** Five task stages (started, sign, approved, complete, closing), by stage or type index. */
    public static int[] stateDrawables = mainStateIcons;
    public static int[] TASK_STATE_BACKGROUNDS = mainStateIcons;
    /** Review states: 0 = approved, 1 = reviewed. */
    public static int[] STATE_IMAGES = reviewIcons;
    /** Alarm message states: 0 = undelivered, 1 = receipt, 2 = abnormal. */
    public static int[] CAPTIVITY_STATE_IMAGES = alarmIcons;
    public static int[] EMERGENCY_STATE_IMAGES = alarmIcons;

    /** Lift categories, read with the 1-based type code minus one. */
    public static String[] ELEVATOR_TYPES = categoryNames;
    public static String[] ELEVATOR_TYPE_NAMES = categoryNames;
    /** Maintenance periods, read with the 1-based type code minus one. */
    public static String[] MAINTENANCE_TYPES = periodNames;
    public static String[] MAINTENANCE_TYPE_NAMES = periodNames;
    public static String[] typeNames = periodNames;

    /** Repair timeline steps. */
    public static String[] stateNames = repairSteps;
    public static String[] TASK_STATE_NAMES = repairSteps;
    /** Rescue (alarm) timeline steps. */
    public static String[] labels = alarmSteps;
    public static String[] names = alarmSteps;
    public static String[] taskNames = alarmSteps;
}
