/*
 * Carries one pushed rescue notice and makes it Parcelable so it can be handed between Android
 * components. It holds the elevator code, location, accident id, service unit, push type and time,
 * coordinates, and a contact person with phone. All ten fields are strings. writeToParcel emits
 * them in one fixed order that the Parcel constructor mirrors, and CREATOR is the hook the
 * framework uses to rebuild an instance or an array. The no-argument constructor yields an empty
 * instance for the setters to fill.
 */
package com.example.commonmodule.model.Gson;

import android.os.Parcel;
import android.os.Parcelable;

public class RescueNewsData implements Parcelable {


    private String ElevatorCode;
    private String Location;
    private String AccidentId;
    private String ServiceUnitName;
    private String PushType;
    private String Latitude;
    private String Longitude;
    /**
     * PushTime is kept as an unparsed string, so any sorting or formatting by time is up to the
     * caller.
     */
    private String PushTime;
    private String LinkPerson;
    private String LinkPhone;

    /**
     * Reads the ten strings in the same order writeToParcel writes them. Because every field is a
     * string, a swapped pair would not throw; it would silently put values in the wrong fields,
     * for example a latitude landing in Longitude.
     */
    protected RescueNewsData(Parcel in) {
        ElevatorCode = in.readString();
        Location = in.readString();
        AccidentId = in.readString();
        ServiceUnitName = in.readString();
        PushType = in.readString();
        Latitude = in.readString();
        Longitude = in.readString();
        PushTime = in.readString();
        LinkPerson = in.readString();
        LinkPhone = in.readString();
    }

    /**
     * Must remain a public static final field named CREATOR, because the framework finds it by
     * that name when unparcelling.
     */
    public static final Creator<RescueNewsData> CREATOR = new Creator<RescueNewsData>() {
        @Override
        public RescueNewsData createFromParcel(Parcel in) {
            return new RescueNewsData(in);
        }

        @Override
        public RescueNewsData[] newArray(int size) {
            return new RescueNewsData[size];
        }
    };

    /**
     * Needed because declaring the Parcel constructor removes Java's implicit default constructor.
     */
    public RescueNewsData() {
    }

    public String getAccidentId() {
        return AccidentId;
    }

    public String getElevatorCode() {
        return ElevatorCode;
    }

    public String getLatitude() {
        return Latitude;
    }

    public String getLinkPerson() {
        return LinkPerson;
    }

    public String getLinkPhone() {
        return LinkPhone;
    }

    public String getLocation() {
        return Location;
    }

    public String getLongitude() {
        return Longitude;
    }

    public String getPushTime() {
        return PushTime;
    }

    public String getPushType() {
        return PushType;
    }

    public String getServiceUnitName() {
        return ServiceUnitName;
    }

    public void setAccidentId(String accidentId) {
        AccidentId = accidentId;
    }

    public void setElevatorCode(String elevatorCode) {
        ElevatorCode = elevatorCode;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public void setLinkPerson(String linkPerson) {
        LinkPerson = linkPerson;
    }

    public void setLinkPhone(String linkPhone) {
        LinkPhone = linkPhone;
    }

    public void setLocation(String location) {
        Location = location;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    public void setPushTime(String pushTime) {
        PushTime = pushTime;
    }

    public void setPushType(String pushType) {
        PushType = pushType;
    }

    public void setServiceUnitName(String serviceUnitName) {
        ServiceUnitName = serviceUnitName;
    }

    @Override
    public String toString() {
        return "RescueNewsData{" +
                "ElevatorCode='" + ElevatorCode + '\'' +
                ", Location='" + Location + '\'' +
                ", AccidentId='" + AccidentId + '\'' +
                ", ServiceUnitName='" + ServiceUnitName + '\'' +
                ", PushType='" + PushType + '\'' +
                ", Latitude='" + Latitude + '\'' +
                ", Longitude='" + Longitude + '\'' +
                ", PushTime='" + PushTime + '\'' +
                ", LinkPerson='" + LinkPerson + '\'' +
                ", LinkPhone='" + LinkPhone + '\'' +
                '}';
    }

    /**
     * Zero marks the contents as holding no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any field added later has to be written here and read in the Parcel constructor at the same
     * position. Otherwise it is dropped or misaligned on the receiving side.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ElevatorCode);
        dest.writeString(Location);
        dest.writeString(AccidentId);
        dest.writeString(ServiceUnitName);
        dest.writeString(PushType);
        dest.writeString(Latitude);
        dest.writeString(Longitude);
        dest.writeString(PushTime);
        dest.writeString(LinkPerson);
        dest.writeString(LinkPhone);
    }
}
