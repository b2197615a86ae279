/*
 * Holds one row of an elevator list: elevator code, rescue code and place, as three strings with
 * getters and setters.
 */
package com.example.commonmodule.model.Gson;

public class ElevatorListData {

    /**
     * There is no toString override, so logging an instance shows only the class name and hash.
     */
    private String ElevatorCode;
    private String RescueCode;
    private String Location;

    public String getElevatorCode() {
        return ElevatorCode;
    }

    public String getRescueCode() {
        return RescueCode;
    }

    public String getLocation() {
        return Location;
    }

    public void setElevatorCode(String ElevatorCode) {
        this.ElevatorCode = ElevatorCode;
    }

    public void setRescueCode(String RescueCode) {
        this.RescueCode = RescueCode;
    }

    public void setLocation(String Location) {
        this.Location = Location;
    }
}
