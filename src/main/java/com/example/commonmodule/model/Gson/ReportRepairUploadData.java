/*
 * Collects the fields of a repair report: elevator code, location with latitude and longitude,
 * origin, a description, the reporter's name and phone, and a list of image URLs. Coordinates are
 * kept as strings, so no numeric check or conversion happens here. Getters return exactly what the
 * setters stored.
 */
package com.example.commonmodule.model.Gson;

import java.util.List;

public class ReportRepairUploadData {
    private String ElevatorCode;
    /**
     * The setter stores the list reference as given, without copying it, so changes a caller makes
     * to that list afterwards show up in this object too.
     */
    private List<String> ImageUrls;
    /**
     * Latitude and Longitude are two independent strings; nothing here keeps them set together or
     * checks their format.
     */
    private String Latitude;
    private String Location;
    private String Longitude;
    private String Origin;
    private String ReportRepairDescribe;
    private String ReportRepairPerson;
    private String ReportRepairPhone;

    public String getElevatorCode() {
        return ElevatorCode;
    }

    public List<String> getImageUrls() {
        return ImageUrls;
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

    public String getOrigin() {
        return Origin;
    }

    public String getReportRepairDescribe() {
        return ReportRepairDescribe;
    }

    public String getReportRepairPerson() {
        return ReportRepairPerson;
    }

    public String getReportRepairPhone() {
        return ReportRepairPhone;
    }

    public void setElevatorCode(String elevatorCode) {
        ElevatorCode = elevatorCode;
    }

    public void setImageUrls(List<String> imageUrls) {
        ImageUrls = imageUrls;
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

    public void setOrigin(String origin) {
        Origin = origin;
    }

    public void setReportRepairDescribe(String reportRepairDescribe) {
        ReportRepairDescribe = reportRepairDescribe;
    }

    public void setReportRepairPerson(String reportRepairPerson) {
        ReportRepairPerson = reportRepairPerson;
    }

    public void setReportRepairPhone(String reportRepairPhone) {
        ReportRepairPhone = reportRepairPhone;
    }
}
