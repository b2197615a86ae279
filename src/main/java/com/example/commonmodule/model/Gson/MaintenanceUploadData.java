/*
 * Holds a full maintenance report record. It carries the elevator and unit details, the
 * maintenance ID, a checker signature, reject reason and images, a TimeBean, signer strings,
 * MaintenanceDetailBean item details and SignBean entries. TimeBean and SignBean are neither
 * nested nor imported, so they resolve from this same package. Every list and object field starts
 * null and is only stored and returned by reference.
 */
package com.example.commonmodule.model.Gson;

import java.util.List;

/**
 * desc ：维保信息上传服务器数据类
 */
public class MaintenanceUploadData {
    /**
     * ServiceUnitName : 服务单位
     * ElevatorCode : 电梯编号
     * ElevatorType : 电梯类型
     * MaintenanceType : 维保类型
     * UserUnit : 使用单位
     * Location : 安装地点
     * MaintenanceID : 维保编号
     * CheckSignature : 项目检查人签名
     * MaintenanceSignature : 维保人员签名
     */

    private String ServiceUnitName;
    private String ElevatorCode;
    private String ElevatorType;
    private String MaintenanceType;
    private String UserUnit;
    private String Location;
    private String MaintenanceID;
    /**
     * CheckSignature is a single string, while MaintenanceSignature below is a list of strings.
     * Only one checker value is held, but any number of maintenance signers.
     */
    private String CheckSignature;
    /**
     * RejectedReason and RejectedImage are absent from the sample comment above. They stay null
     * unless set.
     */
    private String RejectedReason;
    /**
     * Time is an object here rather than a string as in the other classes in this file set, so a
     * sender that supplies a plain time string does not fit this field.
     */
    private TimeBean Time;
    /**
     * A list of plain strings. MaintenanceUploadBean uses an object with SignatureUrl and Phone
     * for the same key.
     */
    private List<String> MaintenanceSignature;
    private List<MaintenanceDetailBean> Detail;
    private List<SignBean> Sign;
    private List<String> RejectedImage;

    public String getServiceUnitName() {
        return ServiceUnitName;
    }

    public String getElevatorCode() {
        return ElevatorCode;
    }

    public String getElevatorType() {
        return ElevatorType;
    }

    public String getMaintenanceType() {
        return MaintenanceType;
    }

    public String getUserUnit() {
        return UserUnit;
    }

    public String getLocation() {
        return Location;
    }

    public String getMaintenanceID() {
        return MaintenanceID;
    }

    public String getCheckSignature() {
        return CheckSignature;
    }

    public String getRejectedReason() {
        return RejectedReason;
    }

    public TimeBean getTime() {
        return Time;
    }

    public List<String> getMaintenanceSignature() {
        return MaintenanceSignature;
    }

    public List<MaintenanceDetailBean> getDetail() {
        return Detail;
    }

    public List<SignBean> getSign() {
        return Sign;
    }

    public List<String> getRejectedImage() {
        return RejectedImage;
    }

    public void setServiceUnitName(String ServiceUnitName) {
        this.ServiceUnitName = ServiceUnitName;
    }

    public void setElevatorCode(String ElevatorCode) {
        this.ElevatorCode = ElevatorCode;
    }

    public void setElevatorType(String ElevatorType) {
        this.ElevatorType = ElevatorType;
    }

    public void setMaintenanceType(String MaintenanceType) {
        this.MaintenanceType = MaintenanceType;
    }

    public void setUserUnit(String UserUnit) {
        this.UserUnit = UserUnit;
    }

    public void setLocation(String Location) {
        this.Location = Location;
    }

    public void setMaintenanceID(String MaintenanceID) {
        this.MaintenanceID = MaintenanceID;
    }

    public void setCheckSignature(String CheckSignature) {
        this.CheckSignature = CheckSignature;
    }

    public void setRejectedReason(String RejectedReason) {
        this.RejectedReason = RejectedReason;
    }

    public void setTime(TimeBean Time) {
        this.Time = Time;
    }

    public void setMaintenanceSignature(List<String> MaintenanceSignature) {
        this.MaintenanceSignature = MaintenanceSignature;
    }

    public void setDetail(List<MaintenanceDetailBean> Detail) {
        this.Detail = Detail;
    }

    public void setSign(List<SignBean> Sign) {
        this.Sign = Sign;
    }

    public void setRejectedImage(List<String> RejectedImage) {
        this.RejectedImage = RejectedImage;
    }

    /**
     * Prints every field, but in a different order from the declarations, with RejectedImage
     * placed before Time. Time and Sign print whatever their own toString returns. Detail prints
     * each MaintenanceDetailBean through its full toString, so a long detail list makes this
     * output long.
     */
    @Override
    public String toString() {
        return "MaintenanceUploadData{" +
                "ServiceUnitName='" + ServiceUnitName + '\'' +
                ", ElevatorCode='" + ElevatorCode + '\'' +
                ", ElevatorType='" + ElevatorType + '\'' +
                ", MaintenanceType='" + MaintenanceType + '\'' +
                ", UserUnit='" + UserUnit + '\'' +
                ", Location='" + Location + '\'' +
                ", MaintenanceID='" + MaintenanceID + '\'' +
                ", CheckSignature='" + CheckSignature + '\'' +
                ", RejectedReason='" + RejectedReason + '\'' +
                ", RejectedImage=" + RejectedImage+
                ", Time=" + Time +
                ", Sign=" + Sign +
                ", MaintenanceSignature=" + MaintenanceSignature +
                ", Detail=" + Detail +
                '}';
    }
}
