/*
 * Serializable holder for one elevator's map position: coordinates, code, location text and a
 * position string. It has only getters and setters plus a toString over all five fields.
 */
package com.gallebex.android.maintenance.mapnavigation.model;

/**
 * 地图导航 数据
 */
public class MapNavigationData implements java.io.Serializable {

    /**
     * Coordinates are stored as strings, as in ElevatorListItem.
     */
    private String latitude;                    //电梯纬度
    private String longitude;               //电梯经度
    private String elevatorCode;                //电梯编号
    private String location;                //电梯位置
    private String position;


    public String getElevatorCode() {
        return elevatorCode;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getPosition() {
        return position;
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

    @Override
    public String toString() {
        return "MapNavigationData{" +
                "latitude='" + latitude + '\'' +
                ", longitude='" + longitude + '\'' +
                ", elevatorCode='" + elevatorCode + '\'' +
                ", location='" + location + '\'' +
                ", position='" + position + '\'' +
                '}';
    }
}
