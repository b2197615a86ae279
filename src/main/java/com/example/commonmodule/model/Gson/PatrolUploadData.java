/*
 * Carries one patrol report for upload: the elevator's code, the report type, the signature image
 * address and a list of per-item details. Every field starts as null, and each getter returns
 * exactly what its setter last stored.
 */
package com.example.commonmodule.model.Gson;

import java.util.List;

public class PatrolUploadData {
    /**
     * The setter keeps the caller's list by reference, so later changes to that list show up here.
     */
    private List<PatrolDetailsData> Detail;
    private String ElevatorCode; // 电梯编号
    private String ReportType;   // 报告类型
    private String SignatureUrl; // 签字图片地址

    public List<PatrolDetailsData> getDetail() {
        return Detail;
    }

    public String getElevatorCode() {
        return ElevatorCode;
    }

    public String getReportType() {
        return ReportType;
    }

    public String getSignatureUrl() {
        return SignatureUrl;
    }

    public void setDetail(List<PatrolDetailsData> detail) {
        Detail = detail;
    }

    public void setElevatorCode(String elevatorCode) {
        ElevatorCode = elevatorCode;
    }

    public void setReportType(String reportType) {
        ReportType = reportType;
    }

    public void setSignatureUrl(String signatureUrl) {
        SignatureUrl = signatureUrl;
    }
}
