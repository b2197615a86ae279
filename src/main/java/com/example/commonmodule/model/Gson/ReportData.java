/*
 * Pairs two lists of ReportBean rows under separate names, ElevatorArea and TaskTime, and only
 * stores and returns the list references it is given.
 */
package com.example.commonmodule.model.Gson;

import java.util.List;

public class ReportData {
    /**
     * Both lists stay null until set, and toString then prints them as null.
     */
    private List<ReportBean> ElevatorArea;
    private List<ReportBean> TaskTime;

    public List<ReportBean> getElevatorArea() {
        return ElevatorArea;
    }

    public List<ReportBean> getTaskTime() {
        return TaskTime;
    }

    public void setElevatorArea(List<ReportBean> elevatorArea) {
        ElevatorArea = elevatorArea;
    }

    public void setTaskTime(List<ReportBean> taskTime) {
        TaskTime = taskTime;
    }

    @Override
    public String toString() {
        return "ReportData{" +
                "ElevatorArea=" + ElevatorArea +
                ", TaskTime=" + TaskTime +
                '}';
    }
}
