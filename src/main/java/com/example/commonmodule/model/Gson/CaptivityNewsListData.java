/*
 * Holds one list row with an elevator code, a place, serving and using unit names, an int status
 * and a push time. There is no toString override, so logging an instance shows only the class name
 * and hash.
 */
package com.example.commonmodule.model.Gson;

public class CaptivityNewsListData {

    private String ElevatorCode;
    private String Location;
    private String ServiceUnitName;
    private String UseUnitName;
    /**
     * Status is an int with no named values here. A row whose status was never set holds 0, so 0
     * can't be told apart from unset.
     */
    private int Status;
    private String PushTime;

    public String getElevatorCode() {
        return ElevatorCode;
    }

    public String getLocation() {
        return Location;
    }

    public String getServiceUnitName() {
        return ServiceUnitName;
    }

    public String getUseUnitName() {
        return UseUnitName;
    }

    public int getStatus() {
        return Status;
    }

    public String getPushTime() {
        return PushTime;
    }

    public void setElevatorCode(String ElevatorCode) {
        this.ElevatorCode = ElevatorCode;
    }

    public void setLocation(String Location) {
        this.Location = Location;
    }

    public void setServiceUnitName(String ServiceUnitName) {
        this.ServiceUnitName = ServiceUnitName;
    }

    public void setUseUnitName(String UseUnitName) {
        this.UseUnitName = UseUnitName;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public void setPushTime(String PushTime) {
        this.PushTime = PushTime;
    }
}
