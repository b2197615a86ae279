/*
 * Carries one entry of a repair-report list: elevator code, location, order number, rescue code,
 * an integer status and a time string. It only stores values; no meaning is given to the status
 * number here, and the time stays an unparsed string.
 */
package com.example.commonmodule.model.Gson;

public class ReportRepairNewsListData {
    private String ElevatorCode;
    private String Location;
    private String OrderNum;
    private String RescueCode;
    /**
     * Being a primitive int, Status reads as 0 when never set, so an unset status cannot be told
     * apart from a literal 0.
     */
    private int Status;
    private String Time;

    public String getElevatorCode() {
        return ElevatorCode;
    }

    public String getLocation() {
        return Location;
    }

    public String getOrderNum() {
        return OrderNum;
    }

    public String getRescueCode() {
        return RescueCode;
    }

    public int getStatus() {
        return Status;
    }

    public String getTime() {
        return Time;
    }

    public void setElevatorCode(String elevatorCode) {
        ElevatorCode = elevatorCode;
    }

    public void setLocation(String location) {
        Location = location;
    }

    public void setOrderNum(String orderNum) {
        OrderNum = orderNum;
    }

    public void setRescueCode(String rescueCode) {
        RescueCode = rescueCode;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public void setTime(String time) {
        Time = time;
    }
}
