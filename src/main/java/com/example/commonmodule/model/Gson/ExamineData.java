/*
 * Describes one inspection entry for an elevator task. It holds elevator, accident, maintenance
 * and repair identifiers, coordinates, finish and audit times, units, elevator type, two boolean
 * states, a list of RepairRecordBean and a maintenance type. It implements Parcelable so it can
 * pass between Android components. writeToParcel flattens the fields, and the Parcel constructor
 * reads them back in exactly the same positional order. Each boolean travels as a single byte, and
 * the record list travels as a generic value list.
 */
package com.example.commonmodule.model.Gson;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ExamineData implements Parcelable {

    private String ElevatorCode;             // 电梯编码
    private String Location;                 // 所在位置
    private String AccidentID;               //   事故ID
    private String MaintenanceID;
    private String RepairID;
    private String Latitude ;                //地址纬度
    private String Longitude ;               // 地址经度
    private String FinishTime ;               //  完成时间
    private String AuditTime;                 //审核时间
    private String ServiceUnit;               //服务单位
    private String UserUnit;                  //使用单位
    private String ElevatorType;              //电梯型号
    /**
     * In the parcel, TaskState is written right after ElevatorType and RepairState after
     * MaintenanceType. So the two flags are neither adjacent nor in declaration order there.
     */
    private boolean RepairState;
    private boolean TaskState;
    private List<RepairRecordBean> RepairRecords;
    private String MaintenanceType;

    public ExamineData() {
    }

    /**
     * Reading must mirror writeToParcel step for step. A parcel carries no field names, so one
     * value read out of turn shifts every value after it.
     */
    protected ExamineData(Parcel in) {
        ElevatorCode = in.readString();
        Location = in.readString();
        AccidentID = in.readString();
        MaintenanceID = in.readString();
        RepairID = in.readString();
        Latitude = in.readString();
        Longitude = in.readString();
        FinishTime = in.readString();
        AuditTime = in.readString();
        ServiceUnit = in.readString();
        UserUnit = in.readString();
        ElevatorType = in.readString();
        // readByte() != 0 turns the byte written as 1 or 0 back into a boolean, and any non-zero
        // byte counts as true.
        TaskState = in.readByte() != 0;
        MaintenanceType = in.readString();
        RepairState = in.readByte() != 0;
        // A new empty list is made first because readList appends into an existing list instead of
        // returning one. A null list written by writeList is stored as length -1, so it comes back
        // here as an empty list, never null.
        RepairRecords = new ArrayList<>();
        // The RepairRecordBean class loader is passed so readList can resolve the element class
        // while rebuilding each record.
        in.readList(RepairRecords,RepairRecordBean.class.getClassLoader());
    }

    public static final Creator<ExamineData> CREATOR = new Creator<ExamineData>() {
        @Override
        public ExamineData createFromParcel(Parcel in) {
            return new ExamineData(in);
        }

        @Override
        public ExamineData[] newArray(int size) {
            return new ExamineData[size];
        }
    };

    public String getAccidentID() {
        return AccidentID;
    }

    public String getAuditTime() {
        return AuditTime;
    }

    public String getElevatorCode() {
        return ElevatorCode;
    }

    public String getElevatorType() {
        return ElevatorType;
    }

    public String getFinishTime() {
        return FinishTime;
    }

    public String getLatitude() {
        return Latitude;
    }

    public String getLocation() {
        return Location;
    }

    public String getLongitude() {
        return Longitude;
    }

    public String getMaintenanceID() {
        return MaintenanceID;
    }

    public String getMaintenanceType() {
        return MaintenanceType;
    }

    public String getRepairID() {
        return RepairID;
    }

    /**
     * Returns the held list itself, so changes the caller makes to it show up in this object.
     */
    public List<RepairRecordBean> getRepairRecords() {
        return RepairRecords;
    }

    public String getServiceUnit() {
        return ServiceUnit;
    }

    public String getUserUnit() {
        return UserUnit;
    }

    public boolean isRepairState() {
        return RepairState;
    }

    public boolean isTaskState() {
        return TaskState;
    }

    public void setAccidentID(String accidentID) {
        AccidentID = accidentID;
    }

    public void setAuditTime(String auditTime) {
        AuditTime = auditTime;
    }

    public void setElevatorCode(String elevatorCode) {
        ElevatorCode = elevatorCode;
    }

    public void setElevatorType(String elevatorType) {
        ElevatorType = elevatorType;
    }

    public void setFinishTime(String finishTime) {
        FinishTime = finishTime;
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

    public void setMaintenanceID(String maintenanceID) {
        MaintenanceID = maintenanceID;
    }

    public void setMaintenanceType(String maintenanceType) {
        MaintenanceType = maintenanceType;
    }

    public void setRepairID(String repairID) {
        RepairID = repairID;
    }

    public void setRepairRecords(List<RepairRecordBean> repairRecords) {
        RepairRecords = repairRecords;
    }

    public void setRepairState(boolean repairState) {
        RepairState = repairState;
    }

    public void setServiceUnit(String serviceUnit) {
        ServiceUnit = serviceUnit;
    }

    public void setTaskState(boolean taskState) {
        TaskState = taskState;
    }

    public void setUserUnit(String userUnit) {
        UserUnit = userUnit;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeString(ElevatorCode);
        dest.writeString(Location);
        dest.writeString(AccidentID);
        dest.writeString(MaintenanceID);
        dest.writeString(RepairID);
        dest.writeString(Latitude);
        dest.writeString(Longitude);
        dest.writeString(FinishTime);
        dest.writeString(AuditTime);
        dest.writeString(ServiceUnit);
        dest.writeString(UserUnit);
        dest.writeString(ElevatorType);
        // true is stored as byte 1 and false as 0, matching the readByte check in the Parcel
        // constructor.
        dest.writeByte((byte) (TaskState ? 1 : 0));
        dest.writeString(MaintenanceType);
        dest.writeByte((byte) (RepairState ? 1 : 0));
        // writeList writes each element as a generic value, so every element must be a type a
        // Parcel can write, such as a Parcelable or Serializable object.
        dest.writeList(RepairRecords);
    }
}
