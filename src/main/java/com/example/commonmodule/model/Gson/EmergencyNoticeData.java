/*
 * Holds the details of one emergency notice as nine strings: accident ID, elevator code and type,
 * fault type, location, when and how it was received, and the service and user units. There is no
 * declared constructor, so the implicit no-argument one builds an instance with every field null.
 * With Gson's default settings each field binds to the JSON key of exactly the same name, capital
 * letter included.
 */
package com.example.commonmodule.model.Gson;

public class EmergencyNoticeData {

    private String AccidentID;
    private String ElevatorCode;
    private String ElevatorType;
    private String FaultType;
    private String Location;
    /**
     * ReceiveTime is kept as plain text; no parsing or format check happens here.
     */
    private String ReceiveTime;
    private String ReceiveWay;
    private String ServiceUnit;
    private String UserUnit;

    public String getAccidentID() {
        return AccidentID;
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

    public String getLocation() {
        return Location;
    }

    public String getReceiveTime() {
        return ReceiveTime;
    }

    public String getReceiveWay() {
        return ReceiveWay;
    }

    public String getServiceUnit() {
        return ServiceUnit;
    }

    public String getUserUnit() {
        return UserUnit;
    }

    public void setAccidentID(String accidentID) {
        AccidentID = accidentID;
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

    public void setLocation(String location) {
        Location = location;
    }

    public void setReceiveTime(String receiveTime) {
        ReceiveTime = receiveTime;
    }

    public void setReceiveWay(String receiveWay) {
        ReceiveWay = receiveWay;
    }

    public void setServiceUnit(String serviceUnit) {
        ServiceUnit = serviceUnit;
    }

    public void setUserUnit(String userUnit) {
        UserUnit = userUnit;
    }
}
