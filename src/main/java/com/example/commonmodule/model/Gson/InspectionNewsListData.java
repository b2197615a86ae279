/*
 * Holds one elevator row for an inspection list: location and unit text, the current and next
 * annual dates, and a status, count and time, all stored as strings behind plain accessors. Status
 * and Count are Strings here, unlike the int Count and boolean Status in
 * InspectionDetailsData.CheckRecordBean, so values such as "3" or "true" stay text.
 */
package com.example.commonmodule.model.Gson;

public class InspectionNewsListData {

    private String ElevatorCode;
    private String Location;
    private String UseUnitName;
    /**
     * Both dates are kept as strings, so nothing checks that they parse or that NextAnnualDate
     * falls after AnnualDate.
     */
    private String AnnualDate;
    private String NextAnnualDate;
    private String Status;
    private String Count;
    private String Time;

    public String getElevatorCode() {
        return ElevatorCode;
    }

    public String getLocation() {
        return Location;
    }

    public String getUseUnitName() {
        return UseUnitName;
    }

    public String getAnnualDate() {
        return AnnualDate;
    }

    public String getNextAnnualDate() {
        return NextAnnualDate;
    }

    public String getStatus() {
        return Status;
    }

    public String getCount() {
        return Count;
    }

    public String getTime() {
        return Time;
    }

    public void setElevatorCode(String ElevatorCode) {
        this.ElevatorCode = ElevatorCode;
    }

    public void setLocation(String Location) {
        this.Location = Location;
    }

    public void setUseUnitName(String UseUnitName) {
        this.UseUnitName = UseUnitName;
    }

    public void setAnnualDate(String AnnualDate) {
        this.AnnualDate = AnnualDate;
    }

    public void setNextAnnualDate(String NextAnnualDate) {
        this.NextAnnualDate = NextAnnualDate;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public void setCount(String Count) {
        this.Count = Count;
    }

    public void setTime(String Time) {
        this.Time = Time;
    }

    @Override
    public String toString() {
        // Prints all eight fields in declaration order, each in single quotes, so a null field
        // appears as 'null'.
        return "InspectionNewsListData{" +
                "ElevatorCode='" + ElevatorCode + '\'' +
                ", Location='" + Location + '\'' +
                ", UseUnitName='" + UseUnitName + '\'' +
                ", AnnualDate='" + AnnualDate + '\'' +
                ", NextAnnualDate='" + NextAnnualDate + '\'' +
                ", Status='" + Status + '\'' +
                ", Count='" + Count + '\'' +
                ", Time='" + Time + '\'' +
                '}';
    }
}
