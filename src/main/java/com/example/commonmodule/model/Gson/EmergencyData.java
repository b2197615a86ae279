/*
 * Holds one emergency record as strings: place, coordinates, accident ID, elevator code, service
 * unit, using units and time. It implements Parcelable so it can pass between Android components.
 * A Parcel has no keys, so the Parcel constructor and writeToParcel must handle the same fields in
 * the same order, because values are read back purely by position. The platform rebuilds instances
 * through CREATOR.
 */
package com.example.commonmodule.model.Gson;

import android.os.Parcel;
import android.os.Parcelable;

public class EmergencyData implements Parcelable {
    private String Location;
    private String Latitude;
    private String Longitude;
    private String AccidentID;       //事故组的事故ID


    private String ElevatorCode;
    private String ServiceUnitName;


    private String Time;

    /**
     * UseUnitName and UserUnitName are separate fields with separate accessors. Neither is written
     * to or read from the parcel, so an instance rebuilt through CREATOR holds null in both.
     */
    private String UseUnitName;

    private String UserUnitName;


    public EmergencyData() {
    }

    /**
     * Reads in the order writeToParcel writes: ElevatorCode, Location, Latitude, Longitude,
     * AccidentID, ServiceUnitName, then Time. Swapping two reads in only one of the methods
     * silently puts values into the wrong fields.
     */
    protected EmergencyData(Parcel in) {
        ElevatorCode = in.readString();
        Location = in.readString();
        Latitude = in.readString();
        Longitude = in.readString();
        AccidentID = in.readString();
        ServiceUnitName = in.readString();
        Time = in.readString();
    }

    public static final Creator<EmergencyData> CREATOR = new Creator<EmergencyData>() {
        @Override
        public EmergencyData createFromParcel(Parcel in) {
            return new EmergencyData(in);
        }

        @Override
        public EmergencyData[] newArray(int size) {
            return new EmergencyData[size];
        }
    };

    public String getAccidentID() {
        return AccidentID;
    }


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

    public String getServiceUnitName() {
        return ServiceUnitName;
    }

    public String getTime() {
        return Time;
    }

    public void setAccidentID(String accidentID) {
        AccidentID = accidentID;
    }

    /**
     * Reads the same AccidentID field as getAccidentID, so the two spellings are interchangeable;
     * setAccidentID and setAccidentId likewise both write that one field.
     */
    public String getAccidentId() {
        return AccidentID;
    }

    public String getUseUnitName() {
        return UseUnitName;
    }

    public String getUserUnitName() {
        return UserUnitName;
    }

    public void setUserUnitName(String userUnitName) {
        UserUnitName = userUnitName;
    }

    public void setUseUnitName(String useUnitName) {
        UseUnitName = useUnitName;
    }

    public void setAccidentId(String accidentId) {
        AccidentID = accidentId;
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

    public void setServiceUnitName(String serviceUnitName) {
        ServiceUnitName = serviceUnitName;
    }

    public void setTime(String time) {
        Time = time;
    }

    @Override
    public String toString() {
        return "EmergencyData{" +
                "ElevatorCode='" + ElevatorCode + '\'' +
                ", Location='" + Location + '\'' +
                ", Latitude='" + Latitude + '\'' +
                ", Longitude='" + Longitude + '\'' +
                ", AccidentId='" + AccidentID + '\'' +
                ", ServiceUnitName='" + ServiceUnitName + '\'' +
                '}';
    }


    @Override
    public int describeContents() {
        // Zero means the flattened contents hold no file descriptors, since only strings are
        // written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        // writeString accepts null and readString returns it as null, so unset fields come back as
        // null after the round trip.
        dest.writeString(ElevatorCode);
        dest.writeString(Location);
        dest.writeString(Latitude);
        dest.writeString(Longitude);
        dest.writeString(AccidentID);
        dest.writeString(ServiceUnitName);
        dest.writeString(Time);
    }
}
