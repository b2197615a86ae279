/*
 * Mutable bean holding a person's name and phone, a local and a network signature path, three CK
 * signature fields, and a pair of coordinates. It has only the implicit no-argument constructor,
 * so every value comes from the setters.
 */
package com.example.commonmodule.model;

public class PeopleModel {
    private String MPName;//保养人名称
    private String MPPhone;//保养电话
    /**
     * The local file path and the network path are stored separately. Setting one does not fill in
     * the other.
     */
    private String SignatureUrl;//本地保存图片路径
    private String NetSignatureUrl;//网络图片路径

    private String CKSignatureName;
    private String CKSignatureUser;
    private String CKSignatureUrl;

    /**
     * Primitive doubles default to 0.0 when never set, so an unset position reads as 0.0, 0.0 and
     * cannot be told apart from real zero coordinates.
     */
    private double Latitude;
    private double Longitude;

    public String getCKSignatureName() {
        return CKSignatureName;
    }

    public String getCKSignatureUrl() {
        return CKSignatureUrl;
    }

    public String getCKSignatureUser() {
        return CKSignatureUser;
    }

    public double getLatitude() {
        return Latitude;
    }

    public double getLongitude() {
        return Longitude;
    }

    public String getMPName() {
        return MPName;
    }

    public String getMPPhone() {
        return MPPhone;
    }

    public String getNetSignatureUrl() {
        return NetSignatureUrl;
    }

    public String getSignatureUrl() {
        return SignatureUrl;
    }

    public void setCKSignatureName(String CKSignatureName) {
        this.CKSignatureName = CKSignatureName;
    }

    public void setCKSignatureUrl(String CKSignatureUrl) {
        this.CKSignatureUrl = CKSignatureUrl;
    }

    public void setCKSignatureUser(String CKSignatureUser) {
        this.CKSignatureUser = CKSignatureUser;
    }

    public void setLatitude(double latitude) {
        Latitude = latitude;
    }

    public void setLongitude(double longitude) {
        Longitude = longitude;
    }

    public void setMPName(String MPName) {
        this.MPName = MPName;
    }

    public void setMPPhone(String MPPhone) {
        this.MPPhone = MPPhone;
    }

    public void setNetSignatureUrl(String netSignatureUrl) {
        NetSignatureUrl = netSignatureUrl;
    }

    public void setSignatureUrl(String signatureUrl) {
        SignatureUrl = signatureUrl;
    }

    @Override
    public String toString() {
        // Prints the seven string fields only. Latitude and Longitude are not included.
        return "PeopleModel{" +
                "MPName='" + MPName + '\'' +
                ", MPPhone='" + MPPhone + '\'' +
                ", SignatureUrl='" + SignatureUrl + '\'' +
                ", NetSignatureUrl='" + NetSignatureUrl + '\'' +
                ", CKSignatureName='" + CKSignatureName + '\'' +
                ", CKSignatureUser='" + CKSignatureUser + '\'' +
                ", CKSignatureUrl='" + CKSignatureUrl + '\'' +
                '}';
    }
}
