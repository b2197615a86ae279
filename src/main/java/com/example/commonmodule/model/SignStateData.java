/*
 * Pairs an elevator code with an id, both changeable through setters. The constructor takes
 * elevatorCode first and id second, the reverse of the field order.
 */
package com.example.commonmodule.model;

public class SignStateData {
    private String id;
    private String elevatorCode;

    public SignStateData(String elevatorCode, String id) {
        this.elevatorCode = elevatorCode;
        this.id = id;
    }

    public String getElevatorCode() {
        return elevatorCode;
    }

    public String getId() {
        return id;
    }

    public void setElevatorCode(String elevatorCode) {
        this.elevatorCode = elevatorCode;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        // Only elevatorCode is printed. The id does not appear in the string.
        return "SignStateData{" +
                "elevatorCode='" + elevatorCode + '\'' +
                '}';
    }
}
