package com.example.commonmodule.helper;

/**
 * Fixed tables of the review screens.
 */
public class Constants {

    /**
     * Steps of the maintenance timeline, in order (same table as TaskStateResources.maintenanceSteps).
     */
    public static final String[] TASK_STATE_NAMES = TaskStateResources.maintenanceSteps;
}
