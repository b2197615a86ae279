/*
 * Holds one row of an alarm list: an elevator code, a place, a time and a count stored in
 * HappenNumber.
 */
package com.example.commonmodule.model.Gson;

public class AlarmNewsListData {

    private String ElevatorCode;
    private String Location;
    /**
     * Time is plain text, so it needs parsing before any date comparison.
     */
    private String Time;
    /**
     * This is an int, so an instance whose count was never set reports 0. It can't be null the way
     * the string fields can.
     */
    private int HappenNumber;

    public String getElevatorCode() {
        return ElevatorCode;
    }

    public String getLocation() {
        return Location;
    }

    public String getTime() {
        return Time;
    }

    public int getHappenNumber() {
        return HappenNumber;
    }

    public void setElevatorCode(String ElevatorCode) {
        this.ElevatorCode = ElevatorCode;
    }

    public void setLocation(String Location) {
        this.Location = Location;
    }

    public void setTime(String Time) {
        this.Time = Time;
    }

    public void setHappenNumber(int HappenNumber) {
        this.HappenNumber = HappenNumber;
    }

    @Override
    public String toString() {
        return "AlarmNewsListData{" +
                "ElevatorCode='" + ElevatorCode + '\'' +
                ", Location='" + Location + '\'' +
                ", Time='" + Time + '\'' +
                ", HappenNumber='" + HappenNumber + '\'' +
                '}';
    }
}
