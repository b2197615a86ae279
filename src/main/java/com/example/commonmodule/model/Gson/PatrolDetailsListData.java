/*
 * Groups an elevator's descriptive strings with a list of PatrolDetailsData entries, all set and
 * read through accessors. Unlike its entries, this class is not Parcelable and has no toString, so
 * it can't be put into a Parcel as a whole.
 */
package com.example.commonmodule.model.Gson;

import java.util.List;

/**
 * 巡查详情清单公共返回类
 */

public class PatrolDetailsListData {

    private String ElevatorCode;
    private String Location;
    private String UserUnit;
    private String ServiceUnit;
    private String ElevatorType;
    private String RescueCode;
    /**
     * Holds the list reference exactly as given. It is null until setPatrolList is called, so code
     * that iterates it has to check for null first.
     */
    private List<PatrolDetailsData> PatrolList;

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

    public String getUserUnit() {
        return UserUnit;
    }

    public void setUserUnit(String UserUnit) {
        this.UserUnit = UserUnit;
    }

    public String getServiceUnit() {
        return ServiceUnit;
    }

    public void setServiceUnit(String ServiceUnit) {
        this.ServiceUnit = ServiceUnit;
    }

    public String getElevatorType() {
        return ElevatorType;
    }

    public void setElevatorType(String ElevatorType) {
        this.ElevatorType = ElevatorType;
    }

    public String getRescueCode() {
        return RescueCode;
    }

    public void setRescueCode(String RescueCode) {
        this.RescueCode = RescueCode;
    }

    public List<PatrolDetailsData> getPatrolList() {
        return PatrolList;
    }

    /**
     * No copy is made, so later changes to the list that was passed in show up here.
     */
    public void setPatrolList(List<PatrolDetailsData> PatrolList) {
        this.PatrolList = PatrolList;
    }

}
