/*
 * Carries one elevator's codes, place, coordinates, online and video status, and using unit
 * between Android components as a Parcelable. CREATOR rebuilds an object from a Parcel through the
 * protected constructor. The public no-arg constructor instead starts empty, to be filled by the
 * setters.
 */
package com.example.commonmodule.model.Gson;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Elevator summary that survives Parcel transfer. Its eight strings are written and read in one
 * fixed order.
 */
public class ElevatorData implements Parcelable {

    private String ElevatorCode;//电梯编号
    private String RescueCode;//救援编号
    private String Location;//设备位置
    /**
     * Both coordinates are text, so any map use must parse them. An unset value is null, not 0.
     */
    private String Latitude;//纬度
    private String Longitude;//经度
    /**
     * Both status fields are text, and this class lists no allowed values for them.
     */
    private String EqiupmentStatus;//在线状态
    private String VideoStatus;//视频状态
    private String UseUnit;//使用单位

    /**
     * Order must match writeToParcel: ElevatorCode, RescueCode, Location, Latitude, Longitude,
     * EqiupmentStatus, VideoStatus, UseUnit. Here Latitude comes before Longitude, the reverse of
     * ElevatorDetailsData.
     */
    protected ElevatorData(Parcel in) {
        // readString gives back null for a field that was written as null, so unset fields stay
        // null across the transfer.
        ElevatorCode  = in.readString();
        RescueCode    = in.readString();
        Location      = in.readString();
        Latitude      = in.readString();
        Longitude     = in.readString();
        EqiupmentStatus     = in.readString();
        VideoStatus     = in.readString();
        UseUnit     = in.readString();
    }

    /**
     * Android finds this field by the exact name CREATOR when unparcelling, so renaming it breaks
     * reading ElevatorData back.
     */
    public static final Creator<ElevatorData> CREATOR = new Creator<ElevatorData>() {
        @Override
        public ElevatorData createFromParcel(Parcel in) {
            return new ElevatorData(in);
        }

        @Override
        public ElevatorData[] newArray(int size) {
            // The new array holds only nulls.
            return new ElevatorData[size];
        }
    };

    /**
     * Leaves all eight fields null for building by the setters.
     */
    public ElevatorData() {
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors in the parcel.
        return 0;
    }

    public String getElevatorCode() {
        return ElevatorCode;
    }

    public String getRescueCode() {
        return RescueCode;
    }

    public String getLocation() {
        return Location;
    }

    public String getLatitude() {
        return Latitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    public String getEqiupmentStatus() {
        return EqiupmentStatus;
    }

    public String getVideoStatus() {
        return VideoStatus;
    }

    public String getUseUnit() {
        return UseUnit;
    }

    public void setElevatorCode(String ElevatorCode) {
        this.ElevatorCode = ElevatorCode;
    }

    public void setRescueCode(String RescueCode) {
        this.RescueCode = RescueCode;
    }

    public void RescueCode(String RescueCode) {
        this.RescueCode = RescueCode;
    }

    public void setLocation(String Location) {
        this.Location = Location;
    }

    public void setLatitude(String Latitude) {
        this.Latitude = Latitude;
    }

    public void setLongitude(String Longitude) {
        this.Longitude = Longitude;
    }

    public void setEqiupmentStatus(String EqiupmentStatus) {
        this.EqiupmentStatus = EqiupmentStatus;
    }

    public void setVideoStatus(String VideoStatus) {
        this.VideoStatus = VideoStatus;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Adding a field means adding a write here and a read at the same position in the
        // constructor. Because every field is a string, a mismatch raises no error and silently
        // moves later values into the wrong fields.
        dest.writeString(ElevatorCode);
        dest.writeString(RescueCode);
        dest.writeString(Location);
        dest.writeString(Latitude);
        dest.writeString(Longitude);
        dest.writeString(EqiupmentStatus);
        dest.writeString(VideoStatus);
        dest.writeString(UseUnit);
    }

    @Override
    public String toString() {
        return "ElevatorData{" +
                "ElevatorCode='" + ElevatorCode + '\'' +
                ", RescueCode='" + RescueCode + '\'' +
                ", Location='" + Location + '\'' +
                ", Latitude='" + Latitude + '\'' +
                ", Longitude='" + Longitude + '\'' +
                ", EqiupmentStatus='" + EqiupmentStatus + '\'' +
                ", VideoStatus='" + VideoStatus + '\'' +
                '}';
    }
}
