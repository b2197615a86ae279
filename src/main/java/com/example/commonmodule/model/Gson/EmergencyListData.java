/*
 * Pairs a unit name with the list of ElevatorData entries under it, using plain getters and
 * setters; both stay null until set.
 */
package com.example.commonmodule.model.Gson;

import java.util.List;

public class EmergencyListData {

    private String UnitName;

    private List<ElevatorData> ElevList;

    public List<ElevatorData> getElevList() {
        return ElevList;
    }

    public String getUnitName() {
        return UnitName;
    }

    public void setElevList(List<ElevatorData> elevList) {
        ElevList = elevList;
    }

    public void setUnitName(String unitName) {
        UnitName = unitName;
    }

}
