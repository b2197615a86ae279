/*
 * Describes one rescue case and lets it be passed between Android components as a Parcelable. It
 * holds the elevator, location and coordinates, the units involved, fault and warning types,
 * several time strings, two integer statuses and accident identifiers. writeToParcel writes
 * sixteen strings and two ints in one fixed order, and the Parcel constructor reads them back in
 * that same order. CREATOR is the entry point the framework calls to rebuild instances. The public
 * no-argument constructor builds an empty instance for the setters to fill.
 */
package com.example.commonmodule.model.Gson;

import android.os.Parcel;
import android.os.Parcelable;

public class RescueData implements Parcelable {

    private String ElevatorCode;
    private String Location;
    private String Latitude;
    private String Longitude;
    private String MaintenanceUnit;
    private String UserUnit;
    private String ServiceUnitName;
    private String FaultType;
    private String RescueID;
    /**
     * AccidentID and AccidentId differ only in case but are two separate fields, each with its own
     * getter and setter, and both are parcelled. A value set through one is not visible through
     * the other.
     */
    private String AccidentID;
    /**
     * Status and SignStatus are primitives, so they default to 0 when unset and travel through the
     * parcel as ints rather than strings.
     */
    private int Status;
    private int SignStatus;
    private String AccidentId;
    private String Time;
    private String TitleTime;
    private String ElevatorType;
    private String CalledTime;
    private String WarmType;

    /**
     * Reads values in exactly the order writeToParcel writes them, with strings and ints at the
     * same positions. Adding, removing or reordering a field on one side alone shifts every later
     * read and corrupts the rebuilt object. readString returns null where a null was written, so
     * unset string fields survive the round trip.
     */
    protected RescueData(Parcel in) {
        ElevatorCode = in.readString();
        Location = in.readString();
        Latitude = in.readString();
        Longitude = in.readString();
        MaintenanceUnit = in.readString();
        UserUnit = in.readString();
        ServiceUnitName = in.readString();
        FaultType = in.readString();
        RescueID = in.readString();
        AccidentID = in.readString();
        // The two ints sit between AccidentID and AccidentId in the stream, so they must be read
        // with readInt at exactly this point.
        Status = in.readInt();
        SignStatus = in.readInt();
        AccidentId = in.readString();
        Time = in.readString();
        TitleTime = in.readString();
        ElevatorType = in.readString();
        CalledTime = in.readString();
        WarmType = in.readString();
    }

    /**
     * The Android framework looks this static field up by name to recreate instances from a
     * Parcel, and newArray supplies typed arrays for parcelled collections. It must stay public
     * static final and be named CREATOR.
     */
    public static final Creator<RescueData> CREATOR = new Creator<RescueData>() {
        @Override
        public RescueData createFromParcel(Parcel in) {
            return new RescueData(in);
        }

        @Override
        public RescueData[] newArray(int size) {
            return new RescueData[size];
        }
    };

    /**
     * Declaring the Parcel constructor removes Java's implicit default constructor, so this empty
     * one is what allows new RescueData() followed by the setters.
     */
    public RescueData() {

    }

    public String getAccidentID() {
        return AccidentID;
    }

    public String getAccidentId() {
        return AccidentId;
    }

    public String getCalledTime() {
        return CalledTime;
    }

    public String getElevatorCode() {
        return ElevatorCode;
    }

    public String getElevatorType() {
        return ElevatorType;
    }

    public String getFaultType() {
        return FaultType;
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

    public String getMaintenanceUnit() {
        return MaintenanceUnit;
    }

    public String getRescueID() {
        return RescueID;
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

    public String getUserUnit() {
        return UserUnit;
    }

    public String getWarmType() {
        return WarmType;
    }

    public void setAccidentID(String accidentID) {
        AccidentID = accidentID;
    }

    public void setAccidentId(String accidentId) {
        AccidentId = accidentId;
    }

    public void setCalledTime(String calledTime) {
        CalledTime = calledTime;
    }

    public void setElevatorCode(String elevatorCode) {
        ElevatorCode = elevatorCode;
    }

    public void setElevatorType(String elevatorType) {
        ElevatorType = elevatorType;
    }

    public void setFaultType(String faultType) {
        FaultType = faultType;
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

    public void setMaintenanceUnit(String maintenanceUnit) {
        MaintenanceUnit = maintenanceUnit;
    }

    public void setRescueID(String rescueID) {
        RescueID = rescueID;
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

    public void setTime(String time) {
        Time = time;
    }

    public void setTitleTime(String titleTime) {
        TitleTime = titleTime;
    }

    public void setUserUnit(String userUnit) {
        UserUnit = userUnit;
    }

    public void setWarmType(String warmType) {
        WarmType = warmType;
    }

    @Override
    public String toString() {
        return "RescueData{" + "ElevatorCode='" + ElevatorCode + '\'' + ", Location='" + Location + '\'' + ", Latitude='" + Latitude + '\'' + ", Longitude='" + Longitude + '\'' + ", MaintenanceUnit='" + MaintenanceUnit + '\'' + ", UserUnit='" + UserUnit + '\'' + ", ServiceUnitName='" + ServiceUnitName + '\'' + ", FaultType='" + FaultType + '\'' + ", RescueID='" + RescueID + '\'' + ", AccidentID='" + AccidentID + '\'' + ", Status=" + Status + ", SignStatus=" + SignStatus + ", AccidentId='" + AccidentId + '\'' + ", Time='" + Time + '\'' + ", TitleTime='" + TitleTime + '\'' + ", ElevatorType='" + ElevatorType + '\'' + ", CalledTime='" + CalledTime + '\'' + ", WarmType='" + WarmType + '\'' + '}';
    }

    /**
     * Returning 0 declares that the parcelled contents hold no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the field values in the order the Parcel constructor reads them; the flags argument
     * is not consulted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ElevatorCode);
        dest.writeString(Location);
        dest.writeString(Latitude);
        dest.writeString(Longitude);
        dest.writeString(MaintenanceUnit);
        dest.writeString(UserUnit);
        dest.writeString(ServiceUnitName);
        dest.writeString(FaultType);
        dest.writeString(RescueID);
        dest.writeString(AccidentID);
        dest.writeInt(Status);
        dest.writeInt(SignStatus);
        dest.writeString(AccidentId);
        dest.writeString(Time);
        dest.writeString(TitleTime);
        dest.writeString(ElevatorType);
        dest.writeString(CalledTime);
        dest.writeString(WarmType);
    }
}
