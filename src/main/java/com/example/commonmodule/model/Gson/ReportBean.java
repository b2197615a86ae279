/*
 * Holds one row of report figures: an area name, a month label and three integer counts (Number,
 * Emergency, NoEmergency). It only stores values through getters and setters, with nothing
 * computed. ReportData groups these rows into two lists, so the same shape serves both of its
 * series.
 */
package com.example.commonmodule.model.Gson;

public class ReportBean {

    private String AreaName;
    private int Number;
    private String Month;
    private int Emergency;
    private int NoEmergency;

    public String getAreaName() {
        return AreaName;
    }

    public int getEmergency() {
        return Emergency;
    }

    public String getMonth() {
        return Month;
    }

    public int getNoEmergency() {
        return NoEmergency;
    }

    public int getNumber() {
        return Number;
    }

    public void setAreaName(String areaName) {
        AreaName = areaName;
    }

    public void setEmergency(int emergency) {
        Emergency = emergency;
    }

    public void setMonth(String month) {
        Month = month;
    }

    public void setNoEmergency(int noEmergency) {
        NoEmergency = noEmergency;
    }

    public void setNumber(int number) {
        Number = number;
    }

    @Override
    public String toString() {
        // The int fields are wrapped in single quotes like the strings, for example Number='3', so
        // the output is for reading in logs, not for parsing back.
        return "ReportBean{" +
                "AreaName='" + AreaName + '\'' +
                ", Number='" + Number + '\'' +
                ", Month='" + Month + '\'' +
                ", Emergency='" + Emergency + '\'' +
                ", NoEmergency='" + NoEmergency + '\'' +
                '}';
    }
}
