/*
 * Holds a maintenance submission: the elevator code, the maintenance order ID, a time string, a
 * list of signatures and a list of MaintenanceDetailBean item details. Each signature is a nested
 * MaintenanceSignatureBean that pairs a signature image URL with a phone number. The class only
 * stores references, so lists given to setters are kept as the same objects.
 */
package com.example.commonmodule.model.Gson;

import java.util.List;

/**
 * desc：维保信息上传服务器类
 */
public class MaintenanceUploadBean {
    /**
     * Time : 时间（到分钟）
     * ElevatorCode : 电梯编号
     * MaintenanceID : 维保订单ID
     * MaintenanceSignature : 维保人员签名列表
     * Detail : 维保项目明细
     */

    private String ElevatorCode;
    private String MaintenanceID;
    private String Time;
    /**
     * Each signer is an object with a URL and a phone number. MaintenanceUploadData keeps
     * MaintenanceSignature as plain strings instead, so the same key has a different shape in the
     * two classes.
     */
    private List<MaintenanceSignatureBean> MaintenanceSignature;
    /**
     * Uses the same item type as MaintenanceItemCheckData, so fields added to
     * MaintenanceDetailBean appear here too.
     */
    private List<MaintenanceDetailBean> Detail;

    public String getElevatorCode() {
        return ElevatorCode;
    }

    public String getMaintenanceID() {
        return MaintenanceID;
    }

    public String getTime() {
        return Time;
    }

    public List<MaintenanceSignatureBean> getMaintenanceSignature() {
        return MaintenanceSignature;
    }

    public List<MaintenanceDetailBean> getDetail() {
        return Detail;
    }

    public void setElevatorCode(String ElevatorCode) {
        this.ElevatorCode = ElevatorCode;
    }

    public void setMaintenanceID(String MaintenanceID) {
        this.MaintenanceID = MaintenanceID;
    }

    public void setTime(String Time) {
        this.Time = Time;
    }

    public void setMaintenanceSignature(List<MaintenanceSignatureBean> MaintenanceSignature) {
        this.MaintenanceSignature = MaintenanceSignature;
    }

    public void setDetail(List<MaintenanceDetailBean> Detail) {
        this.Detail = Detail;
    }

    /**
     * Both fields are strings with no format check; a null phone or URL is stored as given.
     */
    public static class MaintenanceSignatureBean {
        /**
         * SignatureUrl : 签名图片地址
         * Phone : 手机号
         */

        private String SignatureUrl;
        private String Phone;

        public String getSignatureUrl() {
            return SignatureUrl;
        }

        public String getPhone() {
            return Phone;
        }

        public void setSignatureUrl(String SignatureUrl) {
            this.SignatureUrl = SignatureUrl;
        }

        public void setPhone(String Phone) {
            this.Phone = Phone;
        }
    }
}
