/*
 * Collects a finished repair for upload. It holds the service and using units, the elevator's
 * code, type and location, the repair id, the failure and its cause, the repair explanation and
 * the owner's signature address. It also holds a time bean, the repair records, image addresses,
 * changed parts, repair signature addresses, and any reject reason and images. Values are stored
 * as given, lists by reference, and nothing is checked here. toString prints every field in
 * declaration order for logging.
 */
package com.example.commonmodule.model.Gson;

import java.util.List;

public class RepairUploadData {
    private String ServiceUnitName; // 单位名称
    private String ElevatorCode; // 电梯编号
    private String ElevatorType; // 电梯型号
    private String UserUnit; // 使用单位
    private String Location; // 安装位置
    private String RepairID; // 维修编号
    private String FailureType; // 故障
    private String FailureCause; // 故障原因
    private String RepairReason;   // 修复说明
    private String CheckSignatureUrl; // 业主签字
    /**
     * Time is a nested TimeBean object rather than a string, so it prints through TimeBean's own
     * toString.
     */
    private TimeBean Time; // 维修时间
    /**
     * Holds the same RepairRecordBean entries as RepairData; the list is stored by reference, so
     * the caller's later edits show up here.
     */
    private List<RepairRecordBean> RepairRecord;
    /**
     * ImageUrl and RepairSignatureUrl are lists of addresses, while CheckSignatureUrl is a single
     * address, so the signature fields are not interchangeable.
     */
    private List<String> ImageUrl;
    /**
     * Part entries are ChangePartsBean objects, as in RepairItemData.
     */
    private List<ChangePartsBean> ChangeParts;
    private List<String> RepairSignatureUrl; // 修复签字图片链接
    /**
     * The reject reason and reject images are kept apart from the repair explanation and repair
     * images; either may be null when never set.
     */
    private String RejectedReason; // 驳回原因
    private List<String> RejectedImage; // 驳回图片

    /**
     * Getters return the stored references, so editing a returned list changes this object.
     */
    public List<ChangePartsBean> getChangeParts() {
        return ChangeParts;
    }

    public String getCheckSignatureUrl() {
        return CheckSignatureUrl;
    }

    public String getElevatorCode() {
        return ElevatorCode;
    }

    public String getElevatorType() {
        return ElevatorType;
    }

    public String getFailureCause() {
        return FailureCause;
    }

    public String getFailureType() {
        return FailureType;
    }

    public List<String> getImageUrl() {
        return ImageUrl;
    }

    public String getLocation() {
        return Location;
    }

    public List<String> getRejectedImage() {
        return RejectedImage;
    }

    public String getRejectedReason() {
        return RejectedReason;
    }

    public String getRepairID() {
        return RepairID;
    }

    public String getRepairReason() {
        return RepairReason;
    }

    public List<RepairRecordBean> getRepairRecord() {
        return RepairRecord;
    }

    public List<String> getRepairSignatureUrl() {
        return RepairSignatureUrl;
    }

    public String getServiceUnitName() {
        return ServiceUnitName;
    }

    public TimeBean getTime() {
        return Time;
    }

    public String getUserUnit() {
        return UserUnit;
    }

    public void setChangeParts(List<ChangePartsBean> changeParts) {
        ChangeParts = changeParts;
    }

    public void setCheckSignatureUrl(String checkSignatureUrl) {
        CheckSignatureUrl = checkSignatureUrl;
    }

    public void setElevatorCode(String elevatorCode) {
        ElevatorCode = elevatorCode;
    }

    public void setElevatorType(String elevatorType) {
        ElevatorType = elevatorType;
    }

    public void setFailureCause(String failureCause) {
        FailureCause = failureCause;
    }

    public void setFailureType(String failureType) {
        FailureType = failureType;
    }

    public void setImageUrl(List<String> imageUrl) {
        ImageUrl = imageUrl;
    }

    public void setLocation(String location) {
        Location = location;
    }

    public void setRejectedImage(List<String> rejectedImage) {
        RejectedImage = rejectedImage;
    }

    public void setRejectedReason(String rejectedReason) {
        RejectedReason = rejectedReason;
    }

    public void setRepairID(String repairID) {
        RepairID = repairID;
    }

    public void setRepairReason(String repairReason) {
        RepairReason = repairReason;
    }

    public void setRepairRecord(List<RepairRecordBean> repairRecord) {
        RepairRecord = repairRecord;
    }

    public void setRepairSignatureUrl(List<String> repairSignatureUrl) {
        RepairSignatureUrl = repairSignatureUrl;
    }

    public void setServiceUnitName(String serviceUnitName) {
        ServiceUnitName = serviceUnitName;
    }

    /**
     * Stores the TimeBean reference itself, so changing that bean afterwards changes this upload.
     */
    public void setTime(TimeBean time) {
        Time = time;
    }

    public void setUserUnit(String userUnit) {
        UserUnit = userUnit;
    }

    /**
     * String fields are wrapped in single quotes and list or object fields are not; a null field
     * prints as the word null.
     */
    @Override
    public String toString() {
        return "RepairUploadData{" +
                "ServiceUnitName='" + ServiceUnitName + '\'' +
                ", ElevatorCode='" + ElevatorCode + '\'' +
                ", ElevatorType='" + ElevatorType + '\'' +
                ", UserUnit='" + UserUnit + '\'' +
                ", Location='" + Location + '\'' +
                ", RepairID='" + RepairID + '\'' +
                ", FailureType='" + FailureType + '\'' +
                ", FailureCause='" + FailureCause + '\'' +
                ", RepairReason='" + RepairReason + '\'' +
                ", CheckSignatureUrl='" + CheckSignatureUrl + '\'' +
                ", Time=" + Time +
                ", RepairRecord=" + RepairRecord +
                ", ImageUrl=" + ImageUrl +
                ", ChangeParts=" + ChangeParts +
                ", RepairSignatureUrl=" + RepairSignatureUrl +
                ", RejectedReason='" + RejectedReason + '\'' +
                ", RejectedImage=" + RejectedImage +
                '}';
    }
}
