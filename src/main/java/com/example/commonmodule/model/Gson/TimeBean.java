/*
 * Carries nine time values and three names as twelve String fields, read and written only through
 * plain getters and setters. Nothing is parsed or validated: times stay in whatever text form they
 * arrive in, and every field is null until its setter runs. Unlike the neighbouring beans it has
 * no toString, so logging it prints only the default object identity.
 */
package com.example.commonmodule.model.Gson;

public class TimeBean {
    /**
     * The getter and setter names follow the field spelling exactly, so FinshTime is reached
     * through getFinshTime and setFinshTime; changing the spelling in one place means changing all
     * three.
     */
    private String FinshTime;
    private String CalledTime;
    private String MPName;
    private String RepairTime;
    private String OrderFinshTime;
    private String SignInTime;
    private String MPTime;
    private String SendOrderTime;
    private String ServiceCheckName;
    private String MPCheckTime;
    private String UserCheckName;
    private String UserCheckTime;

    /**
     * Times come back as raw strings; a caller that orders or subtracts them has to parse them
     * first and must allow for null.
     */
    public String getCalledTime() {
        return CalledTime;
    }

    public String getFinshTime() {
        return FinshTime;
    }

    public String getMPCheckTime() {
        return MPCheckTime;
    }

    public String getMPName() {
        return MPName;
    }

    public String getMPTime() {
        return MPTime;
    }

    public String getOrderFinshTime() {
        return OrderFinshTime;
    }

    public String getRepairTime() {
        return RepairTime;
    }

    public String getSendOrderTime() {
        return SendOrderTime;
    }

    public String getServiceCheckName() {
        return ServiceCheckName;
    }

    public String getSignInTime() {
        return SignInTime;
    }

    public String getUserCheckName() {
        return UserCheckName;
    }

    public String getUserCheckTime() {
        return UserCheckTime;
    }

    public void setCalledTime(String CalledTime) {
        this.CalledTime = CalledTime;
    }

    public void setFinshTime(String FinshTime) {
        this.FinshTime = FinshTime;
    }

    public void setMPCheckTime(String MPCheckTime) {
        this.MPCheckTime = MPCheckTime;
    }

    public void setMPName(String MPName) {
        this.MPName = MPName;
    }

    public void setMPTime(String MPTime) {
        this.MPTime = MPTime;
    }

    public void setOrderFinshTime(String OrderFinshTime) {
        this.OrderFinshTime = OrderFinshTime;
    }

    public void setRepairTime(String RepairTime) {
        this.RepairTime = RepairTime;
    }

    public void setSendOrderTime(String SendOrderTime) {
        this.SendOrderTime = SendOrderTime;
    }

    public void setServiceCheckName(String ServiceCheckName) {
        this.ServiceCheckName = ServiceCheckName;
    }

    public void setSignInTime(String SignInTime) {
        this.SignInTime = SignInTime;
    }

    public void setUserCheckName(String UserCheckName) {
        this.UserCheckName = UserCheckName;
    }

    public void setUserCheckTime(String UserCheckTime) {
        this.UserCheckTime = UserCheckTime;
    }
}
