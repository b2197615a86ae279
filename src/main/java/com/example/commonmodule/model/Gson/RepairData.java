/*
 * Holds one repair task and passes it between Android components as a Parcelable. It carries the
 * elevator and its units, the sign and task status codes, coordinates, the reject reason, the task
 * id, times, a type code, a state flag and a list of repair records. writeToParcel and the Parcel
 * constructor walk the fields in one fixed order. Because a Parcel carries no names, each read
 * must match the write at the same position, and a new field must be added to both at the same
 * spot.
 */
package com.example.commonmodule.model.Gson;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class RepairData implements Parcelable {
    private String ElevatorCode; // 电梯编号
    private String Location; // 电梯地址
    private String UserUnit;// 电梯所在单位名称
    private String ServiceUnitName; // 电梯服务单位名称
    /**
     * SignStatus, Type and Status are int codes whose meanings are not defined here; any that are
     * never set read as 0.
     */
    private int SignStatus; // 任务书签字状态
    private String Latitude; // 纬度
    private String Longitude; // 经度
    private String RejectedReason; // 驳回原因
    private String RepairID; // 维修任务ID
    private String Time; // 服务发起时间
    private int Type; // 任务类型
    private int Status; // 维修任务状态
    private boolean TaskState; // 维修状态
    private String TitleTime;
    private List<RepairRecordBean> RepairRecord;// 维修进度详情

    public RepairData() {
    }

    /**
     * Reads in exactly the write order: four strings, SignStatus as an int, five strings, Type and
     * Status as ints, then the flag byte and the record list. Swapping two reads of the same kind
     * would not fail; it would silently put values into the wrong fields.
     */
    protected RepairData(Parcel in) {
        ElevatorCode = in.readString();
        Location = in.readString();
        UserUnit = in.readString();
        ServiceUnitName = in.readString();
        SignStatus = in.readInt();
        Latitude = in.readString();
        Longitude = in.readString();
        RejectedReason = in.readString();
        RepairID = in.readString();
        Time = in.readString();
        Type = in.readInt();
        Status = in.readInt();
        // A non-zero byte means true; writeToParcel writes 1 or 0.
        TaskState = in.readByte() != 0;
        // The list starts empty, so a null list written on the other side arrives as an empty
        // list. The class loader passed is the one that loaded RepairRecordBean, and it is used to
        // resolve the list's element values.
        RepairRecord = new ArrayList<>();
        in.readList(RepairRecord, RepairRecordBean.class.getClassLoader());
    }

    /**
     * The framework finds this public static CREATOR by name; newArray gives an array of nulls of
     * the requested size.
     */
    public static final Creator<RepairData> CREATOR = new Creator<RepairData>() {
        @Override
        public RepairData createFromParcel(Parcel in) {
            return new RepairData(in);
        }

        @Override
        public RepairData[] newArray(int size) {
            return new RepairData[size];
        }
    };

    public String getElevatorCode() {
        return ElevatorCode;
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

    public String getRejectedReason() {
        return RejectedReason;
    }

    public String getRepairID() {
        return RepairID;
    }

    public List<RepairRecordBean> getRepairRecord() {
        return RepairRecord;
    }

    public String getServiceUnitName() {
        return ServiceUnitName;
    }

    public int getSignStatus() {
        return SignStatus;
    }

    public int getStatus() {
        return Status;
    }

    public String getTime() {
        return Time;
    }

    public String getTitleTime() {
        return TitleTime;
    }

    public int getType() {
        return Type;
    }

    public String getUserUnit() {
        return UserUnit;
    }

    public boolean isTaskState() {
        return TaskState;
    }

    public void setElevatorCode(String elevatorCode) {
        ElevatorCode = elevatorCode;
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

    public void setRejectedReason(String rejectedReason) {
        RejectedReason = rejectedReason;
    }

    public void setRepairID(String repairID) {
        RepairID = repairID;
    }

    public void setRepairRecord(List<RepairRecordBean> repairRecord) {
        RepairRecord = repairRecord;
    }

    public void setServiceUnitName(String serviceUnitName) {
        ServiceUnitName = serviceUnitName;
    }

    public void setSignStatus(int signStatus) {
        SignStatus = signStatus;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public void setTaskState(boolean taskState) {
        TaskState = taskState;
    }

    public void setTime(String time) {
        Time = time;
    }

    public void setTitleTime(String titleTime) {
        TitleTime = titleTime;
    }

    public void setType(int type) {
        Type = type;
    }

    public void setUserUnit(String userUnit) {
        UserUnit = userUnit;
    }

    /**
     * Builds one line of text from every field except TitleTime; the record list prints through
     * List.toString.
     */
    @Override
    public String toString() {
        return "RepairData{" +
                "ElevatorCode='" + ElevatorCode + '\'' +
                ", Location='" + Location + '\'' +
                ", UserUnit='" + UserUnit + '\'' +
                ", ServiceUnitName='" + ServiceUnitName + '\'' +
                ", SignStatus='" + SignStatus + '\'' +
                ", Latitude='" + Latitude + '\'' +
                ", Longitude='" + Longitude + '\'' +
                ", RejectedReason='" + RejectedReason + '\'' +
                ", RepairID='" + RepairID + '\'' +
                ", Time='" + Time + '\'' +
                ", Type=" + Type +
                ", Status='" + Status + '\'' +
                ", TaskState=" + TaskState +
                ", RepairRecord=" + RepairRecord +
                '}';
    }

    /**
     * Returns 0 because none of the written values is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is not consulted, so the output is the same whether or not the object is a return
     * value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ElevatorCode);
        dest.writeString(Location);
        dest.writeString(UserUnit);
        dest.writeString(ServiceUnitName);
        dest.writeInt(SignStatus);
        dest.writeString(Latitude);
        dest.writeString(Longitude);
        dest.writeString(RejectedReason);
        dest.writeString(RepairID);
        dest.writeString(Time);
        dest.writeInt(Type);
        dest.writeInt(Status);
        dest.writeByte((byte) (TaskState ? 1 : 0));
        dest.writeList(RepairRecord);
    }
}
