/*
 * Carries one fault notification row: elevator code, location, receive and push times, floor,
 * reason and a numeric people state. Each field has a plain getter and setter.
 */
package com.example.commonmodule.model.Gson;

public class FaultNewsListData {

    private String ElevatorCode;   // 电梯编号
    private String Location;       //所在位置
    private String ReceiveTime;       //接收时间
    private String Floor;          //楼层
    private String Reason;         //原因
    private String PushTime;       //推送时间
    /**
     * PeopleState is an int, so it is 0 until set; this class gives its values no meaning.
     */
    private int PeopleState;

    public String getElevatorCode() {
        return ElevatorCode;
    }

    public String getFloor() {
        return Floor;
    }

    public String getLocation() {
        return Location;
    }

    public String getPushTime() {
        return PushTime;
    }

    public String getReason() {
        return Reason;
    }

    public String getReceiveTime() {
        return ReceiveTime;
    }

    public int getPeopleState() {
        return PeopleState;
    }

    public void setElevatorCode(String elevatorCode) {
        ElevatorCode = elevatorCode;
    }

    public void setFloor(String floor) {
        Floor = floor;
    }

    public void setLocation(String location) {
        Location = location;
    }

    public void setPeopleState(int peopleState) {
        PeopleState = peopleState;
    }

    public void setPushTime(String pushTime) {
        PushTime = pushTime;
    }

    public void setReason(String reason) {
        Reason = reason;
    }

    public void setReceiveTime(String receiveTime) {
        ReceiveTime = receiveTime;
    }

    @Override
    public String toString() {
        // The text is for logs only: the int PeopleState is printed between single quotes just
        // like the string fields.
        return "FaultNewsListData{" +
                "ElevatorCode='" + ElevatorCode + '\'' +
                ", Location='" + Location + '\'' +
                ", ReciveTime='" + ReceiveTime + '\'' +
                ", Floor='" + Floor + '\'' +
                ", Reason='" + Reason + '\'' +
                ", PeopleState='" + PeopleState + '\'' +
                '}';
    }
}
