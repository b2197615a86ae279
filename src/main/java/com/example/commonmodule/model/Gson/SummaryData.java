/*
 * Gathers an elevator's summary: scores and rates, comfort, security, stop and user-report values,
 * rescue code, region, brand, type, make time, service unit and a list of maintenance persons.
 * Every scalar value is a string, so scores and rates come in and go out unparsed, and any
 * arithmetic or formatting is left to the caller. The nested Data class carries one person's name
 * and phone. The outer class keeps those persons as a list that is stored and returned by
 * reference.
 */
package com.example.commonmodule.model.Gson;

import java.util.List;

public class SummaryData {

    private String ElevatorScore;
    private String CommunityScore;
    private String Comfort;
    private String FaultRate;
    private String ElevatorStop;
    private String Security;
    private String UserReport;
    private String RescueCode;
    private String ElevatorRegion;
    private String ElevatorBrand;
    private String ElevatorType;
    private String MakeTime;
    private String ServiceUnitName;
    /**
     * Stays null until setMaintenancePerson is called; toString then prints null for it, while an
     * empty list prints as [].
     */
    private List<Data> MaintenancePerson;

    /**
     * Declared as a non-static inner class, so every Data instance is tied to an enclosing
     * SummaryData object. Code outside this class must create one with an expression such as
     * summary.new Data().
     */
    public class Data {
        private String Name;
        private String Phone;

        public String getName() {
            return Name;
        }

        public String getPhone() {
            return Phone;
        }

        public void setName(String name) {
            Name = name;
        }

        public void setPhone(String phone) {
            Phone = phone;
        }

        /**
         * Used when the outer toString prints the MaintenancePerson list, since List.toString
         * calls each element's toString.
         */
        @Override
        public String toString() {
            return "Data{" +
                    "Name='" + Name + '\'' +
                    ", Phone='" + Phone + '\'' +
                    '}';
        }
    }

    public String getComfort() {
        return Comfort;
    }

    public String getCommunityScore() {
        return CommunityScore;
    }

    public String getElevatorBrand() {
        return ElevatorBrand;
    }

    public String getElevatorRegion() {
        return ElevatorRegion;
    }

    public String getElevatorScore() {
        return ElevatorScore;
    }

    public String getElevatorStop() {
        return ElevatorStop;
    }

    public String getElevatorType() {
        return ElevatorType;
    }

    public String getFaultRate() {
        return FaultRate;
    }

    public List<Data> getMaintenancePerson() {
        return MaintenancePerson;
    }

    public String getMakeTime() {
        return MakeTime;
    }

    public String getRescueCode() {
        return RescueCode;
    }

    public String getSecurity() {
        return Security;
    }

    public String getServiceUnitName() {
        return ServiceUnitName;
    }

    public String getUserReport() {
        return UserReport;
    }

    public void setComfort(String comfort) {
        Comfort = comfort;
    }

    public void setCommunityScore(String communityScore) {
        CommunityScore = communityScore;
    }

    public void setElevatorBrand(String elevatorBrand) {
        ElevatorBrand = elevatorBrand;
    }

    public void setElevatorRegion(String elevatorRegion) {
        ElevatorRegion = elevatorRegion;
    }

    public void setElevatorScore(String elevatorScore) {
        ElevatorScore = elevatorScore;
    }

    public void setElevatorStop(String elevatorStop) {
        ElevatorStop = elevatorStop;
    }

    public void setElevatorType(String elevatorType) {
        ElevatorType = elevatorType;
    }

    public void setFaultRate(String faultRate) {
        FaultRate = faultRate;
    }

    public void setMaintenancePerson(List<Data> maintenancePerson) {
        MaintenancePerson = maintenancePerson;
    }

    public void setMakeTime(String makeTime) {
        MakeTime = makeTime;
    }

    public void setRescueCode(String rescueCode) {
        RescueCode = rescueCode;
    }

    public void setSecurity(String security) {
        Security = security;
    }

    public void setServiceUnitName(String serviceUnitName) {
        ServiceUnitName = serviceUnitName;
    }

    public void setUserReport(String userReport) {
        UserReport = userReport;
    }

    @Override
    public String toString() {
        // Prints the fields in declaration order. MaintenancePerson is not quoted because it is a
        // list whose elements format themselves through Data.toString.
        return "SummaryData{" +
                "ElevatorScore='" + ElevatorScore + '\'' +
                ", CommunityScore='" + CommunityScore + '\'' +
                ", Comfort='" + Comfort + '\'' +
                ", FaultRate='" + FaultRate + '\'' +
                ", ElevatorStop='" + ElevatorStop + '\'' +
                ", Security='" + Security + '\'' +
                ", UserReport='" + UserReport + '\'' +
                ", RescueCode='" + RescueCode + '\'' +
                ", ElevatorRegion='" + ElevatorRegion + '\'' +
                ", ElevatorBrand='" + ElevatorBrand + '\'' +
                ", ElevatorType='" + ElevatorType + '\'' +
                ", MakeTime='" + MakeTime + '\'' +
                ", ServiceUnitName='" + ServiceUnitName + '\'' +
                ", MaintenancePerson=" + MaintenancePerson +
                '}';
    }
}
