/*
 * Carries one row of an emergency list: elevator code, location, accident ID, using unit, time and
 * a numeric state, with plain getters and setters.
 */
package com.example.commonmodule.model.Gson;

public class EmergencyNewsListData {

    private String ElevatorCode;     //电梯号
    private String Location;         //所在位置
    private String AccidentID;       //事故组的事故ID
    private String UseUnitName;      // 使用单位
    private String Time;         // 时间
    /**
     * State is a primitive int, so it reads 0, not null, until something sets it; the meaning of
     * each value is not defined in this class.
     */
    private int State;

    public String getAccidentID() {
        return AccidentID;
    }

    public String getElevatorCode() {
        return ElevatorCode;
    }

    public String getLocation() {
        return Location;
    }

    public int getState() {
        return State;
    }

    public String getTime() {
        return Time;
    }

    public String getUseUnitName() {
        return UseUnitName;
    }

    public void setAccidentID(String accidentID) {
        AccidentID = accidentID;
    }

    public void setElevatorCode(String elevatorCode) {
        ElevatorCode = elevatorCode;
    }

    public void setLocation(String location) {
        Location = location;
    }

    public void setState(int state) {
        State = state;
    }

    public void setTime(String time) {
        Time = time;
    }

    public void setUseUnitName(String useUnitName) {
        UseUnitName = useUnitName;
    }

    @Override
    public String toString() {
        // The text is for logging and follows declaration order; State is printed between single
        // quotes like the string fields even though it is an int.
        return "EmergencyNewsListData{" +
                "ElevatorCode='" + ElevatorCode + '\'' +
                ", Location='" + Location + '\'' +
                ", AccidentId='" + AccidentID + '\'' +
                ", UseUnitName='" + UseUnitName + '\'' +
                ", Time='" + Time + '\'' +
                ", State='" + State + '\'' +
                '}';
    }
}
