/*
 * Holds one sampled snapshot of an elevator device's state as eleven text values, covering floor,
 * direction, door, fault, counters, sample time and status. Every value is a String, counts and
 * time included, so callers must parse or compare the text themselves. Unlike the other models in
 * this package, its field names start in lower case.
 */
package com.example.commonmodule.model.Gson;

public class ElevatorStateData {

    private String collect;
    private String currentFloor;
    private String deviceID;
    private String direction;
    private String door;
    private String fault;
    /**
     * openTimes and runTimes are strings, so summing or comparing them needs parsing first. An
     * unset counter is null, not 0.
     */
    private String openTimes;
    /**
     * peopleTrapped is a String, not a boolean, so any check on it is a text comparison against
     * whatever value was set.
     */
    private String peopleTrapped;
    private String runTimes;
    /**
     * sampleTime keeps whatever format it was set with; no parsing happens here.
     */
    private String sampleTime;
    private String status;

    public String getCollect() {
        return collect;
    }

    public String getCurrentFloor() {
        return currentFloor;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public String getDirection() {
        return direction;
    }

    public String getDoor() {
        return door;
    }

    public String getFault() {
        return fault;
    }

    public String getOpenTimes() {
        return openTimes;
    }

    public String getPeopleTrapped() {
        return peopleTrapped;
    }

    public String getRunTimes() {
        return runTimes;
    }

    public String getSampleTime() {
        return sampleTime;
    }

    public String getStatus() {
        return status;
    }

    public void setCollect(String collect) {
        this.collect = collect;
    }

    public void setCurrentFloor(String currentFloor) {
        this.currentFloor = currentFloor;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public void setDoor(String door) {
        this.door = door;
    }

    public void setFault(String fault) {
        this.fault = fault;
    }

    public void setOpenTimes(String openTimes) {
        this.openTimes = openTimes;
    }

    public void setPeopleTrapped(String peopleTrapped) {
        this.peopleTrapped = peopleTrapped;
    }

    public void setRunTimes(String runTimes) {
        this.runTimes = runTimes;
    }

    public void setSampleTime(String sampleTime) {
        this.sampleTime = sampleTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Includes all eleven fields, each quoted, so an unset one prints as 'null'.
        return "ElevatorStateData{" +
                "collect='" + collect + '\'' +
                ", currentFloor='" + currentFloor + '\'' +
                ", deviceID='" + deviceID + '\'' +
                ", direction='" + direction + '\'' +
                ", door='" + door + '\'' +
                ", fault='" + fault + '\'' +
                ", openTimes='" + openTimes + '\'' +
                ", peopleTrapped='" + peopleTrapped + '\'' +
                ", runTimes='" + runTimes + '\'' +
                ", sampleTime='" + sampleTime + '\'' +
                ", status='" + status + '\'' +
                '}';
    }
}
