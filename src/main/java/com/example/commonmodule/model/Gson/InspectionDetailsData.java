/*
 * Holds one elevator's details as text fields plus a list of CheckRecordBean entries, each made of
 * an int count, a boolean status and a time string. Both classes only store and return values, and
 * neither overrides toString, so printing either one gives Object's default class-name-and-hash
 * form.
 */
package com.example.commonmodule.model.Gson;

import java.util.List;

public class InspectionDetailsData {
    private String ElevatorCode;
    private String Location;
    private String UseUnitName;
    private String ElevatorType;
    private String UserUnit;
    private String ServiceUnitName;
    /**
     * Stored and returned as the same list reference, and null until setCheckRecord runs, so code
     * that iterates it needs a null check first.
     */
    private List<CheckRecordBean> CheckRecord;

    public String getElevatorCode() {
        return ElevatorCode;
    }

    public String getLocation() {
        return Location;
    }

    public String getUseUnitName() {
        return UseUnitName;
    }

    public String getElevatorType() {
        return ElevatorType;
    }

    public String getUserUnit() {
        return UserUnit;
    }

    public String getServiceUnitName() {
        return ServiceUnitName;
    }

    public List<CheckRecordBean> getCheckRecord() {
        return CheckRecord;
    }

    public void setElevatorCode(String ElevatorCode) {
        this.ElevatorCode = ElevatorCode;
    }

    public void setLocation(String Location) {
        this.Location = Location;
    }

    public void setUseUnitName(String UseUnitName) {
        this.UseUnitName = UseUnitName;
    }

    public void setElevatorType(String ElevatorType) {
        this.ElevatorType = ElevatorType;
    }

    public void setUserUnit(String UserUnit) {
        this.UserUnit = UserUnit;
    }

    public void setServiceUnitName(String ServiceUnitName) {
        this.ServiceUnitName = ServiceUnitName;
    }

    public void setCheckRecord(List<CheckRecordBean> CheckRecord) {
        this.CheckRecord = CheckRecord;
    }

    /**
     * Static, so an instance needs no enclosing InspectionDetailsData and can be created on its
     * own with the nested class name.
     */
    public static class CheckRecordBean {
        /**
         * Count and Status are primitives that default to 0 and false, while Time stays a plain
         * string with no date parsing.
         */
        private int Count;
        private boolean Status;
        private String Time;

        public int getCount() {
            return Count;
        }

        public boolean getStatus() {
            return Status;
        }

        public String getTime() {
            return Time;
        }

        public void setCount(int Count) {
            this.Count = Count;
        }

        public void setStatus(boolean Status) {
            this.Status = Status;
        }

        public void setTime(String Time) {
            this.Time = Time;
        }
    }
}
