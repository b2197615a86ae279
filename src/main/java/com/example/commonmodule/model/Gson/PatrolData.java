/*
 * Plain bean for one patrol record: six string fields (elevator code, location, coordinates, time
 * and state) with accessors and a toString.
 */
package com.example.commonmodule.model.Gson;

/**
 * 巡检公共返回类
 */

public class PatrolData {

    private String ElevatorCode;
    private String Location;
    /**
     * Latitude and Longitude are stored as strings, so a caller that needs numbers must parse them
     * and handle null or malformed text itself.
     */
    private String Latitude;
    private String Longitude;
    private String Time;
    private String State;

    public String getElevatorCode() {
        return ElevatorCode;
    }

    public void setElevatorCode(String ElevatorCode) {
        this.ElevatorCode = ElevatorCode;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String Location) {
        this.Location = Location;
    }

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String Time) {
        this.Time = Time;
    }

    public String getState() {
        return State;
    }

    public void setState(String State) {
        this.State = State;
    }

    /**
     * Lists all six fields in quotes, so a null field appears as 'null'.
     */
    @Override
    public String toString() {
        return "PatrolData{" +
                "ElevatorCode='" + ElevatorCode + '\'' +
                ", Location='" + Location + '\'' +
                ", Latitude='" + Latitude + '\'' +
                ", Longitude='" + Longitude + '\'' +
                ", Time='" + Time + '\'' +
                ", State='" + State + '\'' +
                '}';
    }
}
