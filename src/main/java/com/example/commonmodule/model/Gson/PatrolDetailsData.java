/*
 * Holds one patrol detail entry that mixes strings, two ints and a string list, and makes it
 * Parcelable. writeToParcel and the Parcel constructor walk the ten fields in declaration order,
 * using the matching call for each type: writeString with readString, writeInt with readInt, and
 * writeStringList with createStringArrayList. PatrolDetailsListData holds a list of these entries.
 */
package com.example.commonmodule.model.Gson;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 巡检详情返回类
 */

public class PatrolDetailsData implements Parcelable {
    private String Time;
    private String PatrolID;
    private String PatrolPerson;
    /**
     * Result and Status are ints, so a fresh bean reports 0 for both until they are set.
     */
    private int Result;
    private String PatrollCode;
    private String TemplateContent;
    private String Standard;
    private int Status;
    private String Describe;
    /**
     * The setter keeps the list reference it is given and the getter returns that same reference,
     * so changes made to the list from outside show through.
     */
    private List<String> ImageUrls;

    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        Time = time;
    }

    public String getPatrolID() {
        return PatrolID;
    }

    public void setPatrolID(String patrolID) {
        PatrolID = patrolID;
    }

    public String getPatrolPerson() {
        return PatrolPerson;
    }

    public void setPatrolPerson(String patrolPerson) {
        PatrolPerson = patrolPerson;
    }

    public int getResult() {
        return Result;
    }

    public void setResult(int result) {
        Result = result;
    }

    public String getPatrollCode() {
        return PatrollCode;
    }

    public void setPatrollCode(String patrollCode) {
        PatrollCode = patrollCode;
    }

    public String getTemplateContent() {
        return TemplateContent;
    }

    public void setTemplateContent(String templateContent) {
        TemplateContent = templateContent;
    }

    public String getStandard() {
        return Standard;
    }

    public void setStandard(String standard) {
        Standard = standard;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getDescribe() {
        return Describe;
    }

    public void setDescribe(String describe) {
        Describe = describe;
    }

    public List<String> getImageUrls() {
        return ImageUrls;
    }

    public void setImageUrls(List<String> imageUrls) {
        ImageUrls = imageUrls;
    }

    /**
     * Result is wrapped in quotes but Status is not, although both are ints. ImageUrls prints with
     * the list's own toString, or as null.
     */
    @Override
    public String toString() {
        return "PatrolDetailsData{" +
                "Time='" + Time + '\'' +
                ", PatrolID='" + PatrolID + '\'' +
                ", PatrolPerson='" + PatrolPerson + '\'' +
                ", Result='" + Result + '\'' +
                ", PatrollCode='" + PatrollCode + '\'' +
                ", TemplateContent='" + TemplateContent + '\'' +
                ", Standard='" + Standard + '\'' +
                ", Status=" + Status +
                ", Describe='" + Describe + '\'' +
                ", ImageUrls=" + ImageUrls +
                '}';
    }

    public PatrolDetailsData() {
    }

    /**
     * Each read must match both the position and the type of its write. For example, if Result
     * (readInt) and PatrollCode (readString) swapped places here only, the int slot would be read
     * as a string and the string as an int; PatrollCode and Result would both be wrong, and every
     * later read would be shifted.
     */
    protected PatrolDetailsData(Parcel parcel) {
        Time = parcel.readString();
        PatrolID = parcel.readString();
        PatrolPerson = parcel.readString();
        Result = parcel.readInt();
        PatrollCode = parcel.readString();
        TemplateContent = parcel.readString();
        Standard = parcel.readString();
        Status = parcel.readInt();
        Describe = parcel.readString();
        // Comes back as an ArrayList, or as null if null was written.
        ImageUrls = parcel.createStringArrayList();
    }

    /**
     * Android reconstructs instances through this static CREATOR field.
     */
    public static final Creator<PatrolDetailsData> CREATOR = new Creator<PatrolDetailsData>() {
        @Override
        public PatrolDetailsData createFromParcel(Parcel parcel) {
            return new PatrolDetailsData(parcel);
        }

        @Override
        public PatrolDetailsData[] newArray(int size) {
            return new PatrolDetailsData[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero, since none of the fields is a file descriptor.
        return 0;
    }

    /**
     * The write sequence here is the contract that the Parcel constructor reads against; changing
     * a type or a position here means changing the same spot there.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(Time);
        parcel.writeString(PatrolID);
        parcel.writeString(PatrolPerson);
        parcel.writeInt(Result);
        parcel.writeString(PatrollCode);
        parcel.writeString(TemplateContent);
        parcel.writeString(Standard);
        parcel.writeInt(Status);
        parcel.writeString(Describe);
        parcel.writeStringList(ImageUrls);
    }
}
