/*
 * Collects what a fault report needs: elevator code, reason, report type, a list of image URL
 * strings and a list of MPBean entries. It implements Parcelable, and the Parcel constructor reads
 * exactly what writeToParcel writes, in the same order: three strings, then the string list, then
 * the typed list.
 */
package com.example.commonmodule.model.Gson;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class FaultUploadData implements Parcelable {

    private String ElevatorCode;
    private String FaultReason;
    private String ReportType;
    private List<String> ImageUrls;
    private List<MPBean> MP;

    public FaultUploadData() {
    }

    protected FaultUploadData(Parcel in) {
        ElevatorCode = in.readString();
        FaultReason = in.readString();
        ReportType = in.readString();
        // createStringArrayList pairs with writeStringList, and a null list written there comes
        // back as null, not as an empty list.
        ImageUrls = in.createStringArrayList();
        // createTypedArrayList needs MPBean.CREATOR, so MPBean must be Parcelable; as with the
        // string list, null stays null.
        MP = in.createTypedArrayList(MPBean.CREATOR);
    }

    public static final Creator<FaultUploadData> CREATOR = new Creator<FaultUploadData>() {
        @Override
        public FaultUploadData createFromParcel(Parcel in) {
            return new FaultUploadData(in);
        }

        @Override
        public FaultUploadData[] newArray(int size) {
            return new FaultUploadData[size];
        }
    };

    public String getElevatorCode() {
        return ElevatorCode;
    }

    public String getFaultReason() {
        return FaultReason;
    }

    public List<String> getImageUrls() {
        return ImageUrls;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<MPBean> getMP() {
        return MP;
    }

    public String getReportType() {
        return ReportType;
    }

    public void setElevatorCode(String elevatorCode) {
        ElevatorCode = elevatorCode;
    }

    public void setFaultReason(String faultReason) {
        FaultReason = faultReason;
    }

    public void setImageUrls(List<String> imageUrls) {
        ImageUrls = imageUrls;
    }

    public void setMP(List<MPBean> MP) {
        this.MP = MP;
    }

    public void setReportType(String reportType) {
        ReportType = reportType;
    }

    @Override
    public String toString() {
        return "FaultUploadData{" +
                "ElevatorCode='" + ElevatorCode + '\'' +
                ", FaultReason='" + FaultReason + '\'' +
                ", ReportType='" + ReportType + '\'' +
                ", ImageUrls=" + ImageUrls +
                ", MP=" + MP +
                '}';
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeString(ElevatorCode);
        dest.writeString(FaultReason);
        dest.writeString(ReportType);
        dest.writeStringList(ImageUrls);
        // writeTypedList writes each MPBean through its own writeToParcel without its class name.
        // This is why reading back has to be given MPBean.CREATOR.
        dest.writeTypedList(MP);
    }
}
