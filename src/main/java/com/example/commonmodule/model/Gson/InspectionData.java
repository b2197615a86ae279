/*
 * Holds one inspection summary row, made of district and community names with their IDs, an
 * OverDue flag and a Number kept as text, each behind a plain getter and setter with no checks.
 */
package com.example.commonmodule.model.Gson;

public class InspectionData {
    private String DistrictName;
    private String DistrictID;
    /**
     * A primitive boolean, so it reads false until setOverDue is called.
     */
    private boolean OverDue;
    private String CommunityName;
    private String CommunityID;
    /**
     * Stored as a String, so nothing here parses it; "12" and "abc" are both kept as given.
     */
    private String Number;

    public String getDistrictName() {
        return DistrictName;
    }

    public String getDistrictID() {
        return DistrictID;
    }

    public boolean getOverDue() {
        return OverDue;
    }

    public String getCommunityName() {
        return CommunityName;
    }

    public String getCommunityID() {
        return CommunityID;
    }

    public String getNumber() {
        return Number;
    }

    public void setDistrictName(String DistrictName) {
        this.DistrictName = DistrictName;
    }

    public void setDistrictID(String DistrictID) {
        this.DistrictID = DistrictID;
    }

    public void setOverDue(boolean OverDue) {
        this.OverDue = OverDue;
    }

    public void setCommunityName(String CommunityName) {
        this.CommunityName = CommunityName;
    }

    public void setCommunityID(String CommunityID) {
        this.CommunityID = CommunityID;
    }

    public void setNumber(String Number) {
        this.Number = Number;
    }

    @Override
    public String toString() {
        // The label is Inspection rather than the class name, so this output starts with
        // Inspection{ and every field follows in declaration order.
        return "Inspection{" +
                "DistrictName='" + DistrictName + '\'' +
                ", DistrictID='" + DistrictID + '\'' +
                ", OverDue=" + OverDue +
                ", CommunityName='" + CommunityName + '\'' +
                ", CommunityID='" + CommunityID + '\'' +
                ", Number='" + Number + '\'' +
                '}';
    }
}
