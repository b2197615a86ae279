/*
 * Describes a rejected task: order and planned times, the elevator's code, type and location, the
 * using and service units, maintenance type and person, coordinates, the reject reason and a list
 * of repair records. All values are held as received, with no parsing. The two int codes default
 * to 0 and the boolean to false when never set. toString prints every field and nests the record
 * list through its own toString.
 */
package com.example.commonmodule.model.Gson;

import java.util.List;

public class RejectNewsData {
    private String OrderTime;
    /**
     * RejectType and TaskState are plain int codes whose meanings are not given here, and a code
     * that was never set cannot be told apart from 0.
     */
    private int RejectType;
    private int TaskState;
    /**
     * Defaults to false when unset; isState is its getter, following the boolean getter naming.
     */
    private boolean State;
    private String UseUnit;
    private String ElevatorCode;
    private String Location;
    private String ElevatorType;
    private String MaintenanceType;
    private String MaintenancePerson;
    private String PlantTime;
    private String TaskID;
    private String Type;
    /**
     * Coordinates are kept as text, so callers must parse them before doing arithmetic with them.
     */
    private String Latitude;
    private String Longitude;
    private String RejectedReason;
    private String ServiceUnitName;
    /**
     * setRepairRecord stores the caller's list without copying it, so changes made to that list
     * later are visible here.
     */
    private List<RepairRecordBean> RepairRecord;

    /**
     * Times arrive and leave as text; no format is enforced here.
     */
    public String getOrderTime() {
        return OrderTime;
    }

    public int getRejectType() {
        return RejectType;
    }

    public int getTaskState() {
        return TaskState;
    }

    public boolean isState() {
        return State;
    }

    public String getUseUnit() {
        return UseUnit;
    }

    public String getElevatorCode() {
        return ElevatorCode;
    }

    public String getLocation() {
        return Location;
    }

    public String getElevatorType() {
        return ElevatorType;
    }

    public String getMaintenanceType() {
        return MaintenanceType;
    }

    public String getMaintenancePerson() {
        return MaintenancePerson;
    }

    public String getPlantTime() {
        return PlantTime;
    }

    public String getTaskID() {
        return TaskID;
    }

    public String getType() {
        return Type;
    }

    public String getLatitude() {
        return Latitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    public String getRejectedReason() {
        return RejectedReason;
    }

    public String getServiceUnitName() {
        return ServiceUnitName;
    }

    /**
     * Returns the stored list itself, so a caller's edits change this object's records; the value
     * is null when never set.
     */
    public List<RepairRecordBean> getRepairRecord() {
        return RepairRecord;
    }

    public void setElevatorCode(String elevatorCode) {
        ElevatorCode = elevatorCode;
    }

    public void setElevatorType(String elevatorType) {
        ElevatorType = elevatorType;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public void setLocation(String location) {
        Location = location;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    public void setMaintenancePerson(String maintenancePerson) {
        MaintenancePerson = maintenancePerson;
    }

    public void setMaintenanceType(String maintenanceType) {
        MaintenanceType = maintenanceType;
    }

    public void setOrderTime(String orderTime) {
        OrderTime = orderTime;
    }

    public void setPlantTime(String plantTime) {
        PlantTime = plantTime;
    }

    public void setRejectType(int rejectType) {
        RejectType = rejectType;
    }

    public void setRejectedReason(String rejectedReason) {
        RejectedReason = rejectedReason;
    }

    public void setRepairRecord(List<RepairRecordBean> repairRecord) {
        RepairRecord = repairRecord;
    }

    public void setServiceUnitName(String serviceUnitName) {
        ServiceUnitName = serviceUnitName;
    }

    public void setState(boolean state) {
        State = state;
    }

    public void setTaskID(String taskID) {
        TaskID = taskID;
    }

    public void setTaskState(int taskState) {
        TaskState = taskState;
    }

    public void setType(String type) {
        Type = type;
    }

    public void setUseUnit(String useUnit) {
        UseUnit = useUnit;
    }

    /**
     * The printed order differs from the declaration order: ServiceUnitName comes right after
     * State. RepairRecord prints through List.toString, which calls each RepairRecordBean's
     * toString.
     */
    @Override
    public String toString() {
        return "RejectNewsData{" +
                "OrderTime='" + OrderTime + '\'' +
                ", RejectType=" + RejectType +
                ", TaskState=" + TaskState +
                ", State=" + State +
                ", ServiceUnitName='" + ServiceUnitName + '\'' +
                ", UseUnit='" + UseUnit + '\'' +
                ", ElevatorCode='" + ElevatorCode + '\'' +
                ", Location='" + Location + '\'' +
                ", ElevatorType='" + ElevatorType + '\'' +
                ", MaintenanceType='" + MaintenanceType + '\'' +
                ", MaintenancePerson='" + MaintenancePerson + '\'' +
                ", PlantTime='" + PlantTime + '\'' +
                ", TaskID='" + TaskID + '\'' +
                ", Type='" + Type + '\'' +
                ", Latitude='" + Latitude + '\'' +
                ", Longitude='" + Longitude + '\'' +
                ", RejectedReason='" + RejectedReason + '\'' +
                ", RepairRecord=" + RepairRecord +
                '}';
    }
}
