/*
 * Plain data holder for one elevator entry in the map navigation list. It holds six String fields,
 * each with a getter and a setter, and a toString that prints all of them. No field is validated
 * or defaulted, so any of them can be null.
 */
package com.gallebex.android.maintenance.mapnavigation.model;

/**
 * 地图导航 电梯列表 单个item
 */
public class ElevatorListItem {

    private String elevatorCode;        //电梯code
    private String location;            //电梯位置
    /**
     * Latitude and longitude are kept as text, so any numeric use of them needs parsing first.
     */
    private String latitude;                  //电梯纬度
    private String longitude;                   //电梯经度
    private String serviceUnitName;     //维保单位名称
    private String tagging;             //标注状态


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

    public String getServiceUnitName() {
        return serviceUnitName;
    }

    public void setServiceUnitName(String serviceUnitName) {
        this.serviceUnitName = serviceUnitName;
    }

    public String getTagging() {
        return tagging;
    }

    public void setTagging(String tagging) {
        this.tagging = tagging;
    }

    /**
     * Prints every field in single quotes under the label ElevatorListData. A null field appears
     * as 'null'.
     */
    @Override
    public String toString() {
        return "ElevatorListData{" +
                "elevatorCode='" + elevatorCode + '\'' +
                ", location='" + location + '\'' +
                ", latitude='" + latitude + '\'' +
                ", longitude='" + longitude + '\'' +
                ", serviceUnitName='" + serviceUnitName + '\'' +
                ", tagging='" + tagging + '\'' +
                '}';
    }
}
