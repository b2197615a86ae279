/*
 * Holds the record of a past rescue with getters and setters and no logic. It covers accident and
 * elevator identifiers, the calling method, fault and failure descriptions, location, service and
 * user units and the rescuer's phone. It also holds a nested time object and lists of image URLs,
 * rejected images, rescue signatures and people. Each list and nested object is stored and
 * returned by reference exactly as set, and each stays null until set.
 */
package com.example.commonmodule.model.Gson;

import com.example.commonmodule.model.PeopleModel;

import java.util.List;

public class RescueHistoryData {
    private String AccidentID;
    private String CalledWay;
    private String CheckSignature;
    private String ElevatorCode;
    private String ElevatorType;
    /**
     * FailureCause, FailureType, FaultReason and FaultType are four independent strings; nothing
     * here links them or checks them against each other.
     */
    private String FailureCause;
    private String FailureType;
    private String FaultReason;
    private String FaultType;
    /**
     * ImageUrl, RejectedImage and RescueSignature are lists of strings while CheckSignature is a
     * single string, so signature data comes in two different shapes on the same record.
     */
    private List<String> ImageUrl;
    private String Location;
    /**
     * MP holds PeopleModel entries. Its setter must assign through this.MP because the parameter
     * has the same name as the field. The other setters can drop this. because their lowercase
     * parameters differ from the capitalised fields.
     */
    private List<PeopleModel> MP;
    private List<String> RejectedImage;
    private String RejectedReason;
    private String RescuePersonPhone;
    private List<String> RescueSignature;
    private String ServiceUnitName;
    /**
     * Time is a nested TimeBean rather than a string, and it stays null until setTime is called.
     */
    private TimeBean Time;
    private String UserUnit;


    public String getAccidentID() {
        return AccidentID;
    }

    public String getCalledWay() {
        return CalledWay;
    }

    public String getCheckSignature() {
        return CheckSignature;
    }

    public String getElevatorCode() {
        return ElevatorCode;
    }

    public String getElevatorType() {
        return ElevatorType;
    }

    public String getFailureCause() {
        return FailureCause;
    }

    public String getFailureType() {
        return FailureType;
    }

    public String getFaultReason() {
        return FaultReason;
    }

    public String getFaultType() {
        return FaultType;
    }

    public List<String> getImageUrl() {
        return ImageUrl;
    }

    public String getLocation() {
        return Location;
    }

    public List<PeopleModel> getMP() {
        return MP;
    }

    public List<String> getRejectedImage() {
        return RejectedImage;
    }

    public String getRejectedReason() {
        return RejectedReason;
    }

    public String getRescuePersonPhone() {
        return RescuePersonPhone;
    }

    public List<String> getRescueSignature() {
        return RescueSignature;
    }

    public String getServiceUnitName() {
        return ServiceUnitName;
    }

    public TimeBean getTime() {
        return Time;
    }

    public String getUserUnit() {
        return UserUnit;
    }

    public void setAccidentID(String accidentID) {
        AccidentID = accidentID;
    }

    public void setCalledWay(String calledWay) {
        CalledWay = calledWay;
    }

    public void setCheckSignature(String checkSignature) {
        CheckSignature = checkSignature;
    }

    public void setElevatorCode(String elevatorCode) {
        ElevatorCode = elevatorCode;
    }

    public void setElevatorType(String elevatorType) {
        ElevatorType = elevatorType;
    }

    public void setFailureCause(String failureCause) {
        FailureCause = failureCause;
    }

    public void setFailureType(String failureType) {
        FailureType = failureType;
    }

    public void setFaultReason(String faultReason) {
        FaultReason = faultReason;
    }

    public void setFaultType(String faultType) {
        FaultType = faultType;
    }

    public void setImageUrl(List<String> imageUrl) {
        ImageUrl = imageUrl;
    }

    public void setLocation(String location) {
        Location = location;
    }

    public void setMP(List<PeopleModel> MP) {
        this.MP = MP;
    }

    public void setRejectedImage(List<String> rejectedImage) {
        RejectedImage = rejectedImage;
    }

    public void setRejectedReason(String rejectedReason) {
        RejectedReason = rejectedReason;
    }

    public void setRescuePersonPhone(String rescuePersonPhone) {
        RescuePersonPhone = rescuePersonPhone;
    }

    public void setRescueSignature(List<String> rescueSignature) {
        RescueSignature = rescueSignature;
    }

    public void setServiceUnitName(String serviceUnitName) {
        ServiceUnitName = serviceUnitName;
    }

    public void setTime(TimeBean time) {
        Time = time;
    }

    public void setUserUnit(String userUnit) {
        UserUnit = userUnit;
    }
}
