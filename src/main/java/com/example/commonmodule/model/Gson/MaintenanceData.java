/*
 * Describes one maintenance work order for an elevator. It holds the elevator's code, type and
 * location, the maintenance ID, type and person, order, plan and due times, coordinates, service
 * and user units, and several integer state codes. Every member is a plain getter or setter over
 * its own field, with no derived values and no checks. Field names match the keys in the sample
 * comment letter for letter, so renaming a field changes the key that a name-based JSON mapper
 * reads or writes.
 */
package com.example.commonmodule.model.Gson;

public class MaintenanceData {
    /**
     * ElevatorCode : 电梯编号
     * ElevatorType : 电梯类型
     * Location : 安装地点
     * MaintenanceID : 维保编号
     * MaintenanceType : 维保类型
     * MaintenancePerson : 维保人员
     * OrderTime : 接单时间
     * PlantTime : 计划时间
     * MaintenancePlanTime : 维保计划编号
     * Type : 状态
     * Latitude : 纬度
     * Longitude : 经度
     * ServiceUnitName : 服务单位
     * UserUnit : 使用单位
     * OverDate : 截止日期
     * TypeState : 工单类型
     */

    private String ElevatorCode;
    private String ElevatorType;
    private String Location;
    private String MaintenanceID;
    private String MaintenanceType;
    private String MaintenancePerson;
    /**
     * OrderTime, PlantTime, OverDate and Time are plain strings in whatever format the source
     * sends. Nothing here parses, validates or compares them, so ordering or overdue checks must
     * parse them elsewhere.
     */
    private String OrderTime;
    private String PlantTime;
    private String MaintenancePlanTime;
    /**
     * Type, TypeState, Status, RejectState and SignStatus are primitive ints, so an object built
     * without those keys reports 0. Code that reads them cannot tell an absent value from an
     * explicit 0.
     */
    private int Type;
    /**
     * Latitude and Longitude are kept as strings. A caller that needs numbers must parse them
     * itself and handle null or malformed text.
     */
    private String Latitude;
    private String Longitude;
    private String ServiceUnitName;
    private String UserUnit;
    private String OverDate;
    private int TypeState;
    /**
     * Status, RejectState and SignStatus appear in neither the sample comment nor toString. They
     * are read and written only through their getters and setters.
     */
    private int Status;
    private int RejectState;
    private int SignStatus;
    private String Time;

    public String getElevatorCode() {
        return ElevatorCode;
    }

    public String getElevatorType() {
        return ElevatorType;
    }

    public String getLocation() {
        return Location;
    }

    public String getMaintenanceID() {
        return MaintenanceID;
    }

    public String getMaintenanceType() {
        return MaintenanceType;
    }

    public String getMaintenancePerson() {
        return MaintenancePerson;
    }

    public String getOrderTime() {
        return OrderTime;
    }

    public String getPlantTime() {
        return PlantTime;
    }

    public String getMaintenancePlanTime() {
        return MaintenancePlanTime;
    }

    public int getType() {
        return Type;
    }

    public String getLatitude() {
        return Latitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    public String getServiceUnitName() {
        return ServiceUnitName;
    }

    public String getUserUnit() {
        return UserUnit;
    }

    public String getOverDate() {
        return OverDate;
    }

    public int getTypeState() {
        return TypeState;
    }

    public int getStatus() {
        return Status;
    }

    public int getRejectState() {
        return RejectState;
    }

    public int getSignStatus() {
        return SignStatus;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String Time) {
        this.Time = Time;
    }

    public void setElevatorCode(String ElevatorCode) {
        this.ElevatorCode = ElevatorCode;
    }

    public void setElevatorType(String ElevatorType) {
        this.ElevatorType = ElevatorType;
    }

    public void setLocation(String Location) {
        this.Location = Location;
    }

    public void setMaintenanceID(String MaintenanceID) {
        this.MaintenanceID = MaintenanceID;
    }

    public void setMaintenanceType(String MaintenanceType) {
        this.MaintenanceType = MaintenanceType;
    }

    public void setMaintenancePerson(String MaintenancePerson) {
        this.MaintenancePerson = MaintenancePerson;
    }

    public void setOrderTime(String OrderTime) {
        this.OrderTime = OrderTime;
    }

    public void setPlantTime(String PlantTime) {
        this.PlantTime = PlantTime;
    }

    public void setMaintenancePlanTime(String MaintenancePlanTime) {
        this.MaintenancePlanTime = MaintenancePlanTime;
    }

    public void setType(int Type) {
        this.Type = Type;
    }

    public void setLatitude(String Latitude) {
        this.Latitude = Latitude;
    }

    public void setLongitude(String Longitude) {
        this.Longitude = Longitude;
    }

    public void setServiceUnitName(String ServiceUnitName) {
        this.ServiceUnitName = ServiceUnitName;
    }

    public void setUserUnit(String UserUnit) {
        this.UserUnit = UserUnit;
    }

    public void setOverDate(String OverDate) {
        this.OverDate = OverDate;
    }

    public void setTypeState(int TypeState) {
        this.TypeState = TypeState;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public void setRejectState(int RejectState) {
        this.RejectState = RejectState;
    }

    public void setSignStatus(int SignStatus) {
        this.SignStatus = SignStatus;
    }

    /**
     * Prints ElevatorCode through TypeState in declaration order and leaves out Status,
     * RejectState, SignStatus and Time. A log line built from it therefore will not show those
     * four values. String fields are wrapped in single quotes, and a null shows as 'null'.
     */
    @Override
    public String toString() {
        return "MaintenanceData{" +
                "ElevatorCode='" + ElevatorCode + '\'' +
                ", ElevatorType='" + ElevatorType + '\'' +
                ", Location='" + Location + '\'' +
                ", MaintenanceID='" + MaintenanceID + '\'' +
                ", MaintenanceType='" + MaintenanceType + '\'' +
                ", MaintenancePerson='" + MaintenancePerson + '\'' +
                ", OrderTime='" + OrderTime + '\'' +
                ", PlantTime='" + PlantTime + '\'' +
                ", MaintenancePlanTime='" + MaintenancePlanTime + '\'' +
                ", Type=" + Type +
                ", Latitude='" + Latitude + '\'' +
                ", Longitude='" + Longitude + '\'' +
                ", ServiceUnitName='" + ServiceUnitName + '\'' +
                ", UserUnit='" + UserUnit + '\'' +
                ", OverDate='" + OverDate + '\'' +
                ", TypeState=" + TypeState +
                '}';
    }
}
