/*
 * Holds one alarm message about an elevator: its code, place, coordinates, serving unit, fault
 * type, time and the names of maintenance people. Every value is a plain field read and written
 * through getters and setters. There are no checks and no defaults beyond Java's null.
 */
package com.example.commonmodule.model.Gson;

import java.util.List;

public class AlarmNewsData {

    private String ElevatorCode;
    private String Location;
    /**
     * Coordinates are kept as text, so any map or distance use has to parse them first. A missing
     * value stays null rather than 0.
     */
    private String Latitude;
    private String Longitude;
    private String ServiceUnitName;
    private String FaultType;
    /**
     * Time is text as received, and no format is enforced here.
     */
    private String Time;
    /**
     * The list is held by reference: the setter keeps the caller's list and the getter returns
     * that same object, so changes on either side show up here.
     */
    private List<String> MaintenancePerson;

    public String getElevatorCode() {
        return ElevatorCode;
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

    public String getServiceUnitName() {
        return ServiceUnitName;
    }

    public String getFaultType() {
        return FaultType;
    }

    public String getTime() {
        return Time;
    }

    public List<String> getMaintenancePerson() {
        return MaintenancePerson;
    }

    public void setElevatorCode(String ElevatorCode) {
        this.ElevatorCode = ElevatorCode;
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

    public void setServiceUnitName(String ServiceUnitName) {
        this.ServiceUnitName = ServiceUnitName;
    }

    public void setFaultType(String FaultType) {
        this.FaultType = FaultType;
    }

    public void setTime(String Time) {
        this.Time = Time;
    }

    public void setMaintenancePerson(List<String> MaintenancePerson) {
        this.MaintenancePerson = MaintenancePerson;
    }

    @Override
    public String toString() {
        return "AlarmNewsData{" +
                "ElevatorCode='" + ElevatorCode + '\'' +
                ", Location='" + Location + '\'' +
                ", Latitude='" + Latitude + '\'' +
                ", Longitude='" + Longitude + '\'' +
                ", ServiceUnitName='" + ServiceUnitName + '\'' +
                ", FaultType='" + FaultType + '\'' +
                ", MaintenancePerson=" + MaintenancePerson +
                '}';
    }
}
