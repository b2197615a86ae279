package com.gallebex.android.maintenance.mapnavigation.model;

import java.io.Serializable;

/**
 * The elevator a map marker stands for. MapNavigationActivity puts a copy in the marker's extra
 * Bundle under "Fire" and reads it back when the marker is tapped, so it has to be Serializable.
 * Coordinates stay text, as in MapNavigationData.
 */
public class Fire implements Serializable {

    private static final long serialVersionUID = 1L;

    private String elevatorCode;//电梯编号
    private String location;//地址
    private String latitude;//纬度
    private String longitude;//经度
    private String position;//标记的位置

    public String getElevatorCode() {
        return elevatorCode;
    }

    public void setElevatorCode(String elevatorCode) {
        this.elevatorCode = elevatorCode;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    @Override
    public String toString() {
        return "Fire{" +
                "elevatorCode='" + elevatorCode + '\'' +
                ", location='" + location + '\'' +
                ", latitude='" + latitude + '\'' +
                ", longitude='" + longitude + '\'' +
                ", position='" + position + '\'' +
                '}';
    }
}
