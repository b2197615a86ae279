/*
 * Holds a notice for one elevator: code, location, time and a happen count kept as text. It
 * implements Parcelable so it can be passed in an Intent or Bundle. The four strings are written
 * and read in the same order: ElevatorCode, Location, Time, HappenNumber.
 */
package com.example.commonmodule.model.Gson;

import android.os.Parcel;
import android.os.Parcelable;

public class HappenNewsData implements Parcelable {

    private String ElevatorCode;
    private String Location;
    private String Time;
    /**
     * HappenNumber is a String, so it can hold any text, and nothing here checks that it is
     * numeric.
     */
    private String HappenNumber;

    public HappenNewsData() {
    }

    /**
     * Must read in writeToParcel's order. For example, reading Time before Location would swap
     * those two values in the rebuilt object.
     */
    protected HappenNewsData(Parcel in) {
        ElevatorCode = in.readString();
        Location = in.readString();
        Time = in.readString();
        HappenNumber = in.readString();
    }

    /**
     * The platform finds CREATOR by name through reflection when unparcelling, so it must stay
     * public static final and keep this name.
     */
    public static final Creator<HappenNewsData> CREATOR = new Creator<HappenNewsData>() {
        @Override
        public HappenNewsData createFromParcel(Parcel in) {
            return new HappenNewsData(in);
        }

        @Override
        public HappenNewsData[] newArray(int size) {
            // Returns an array of nulls of the given length, which a Parcel uses when reading a
            // typed array of these objects.
            return new HappenNewsData[size];
        }
    };

    public String getElevatorCode() {
        return ElevatorCode;
    }

    public String getHappenNumber() {
        return HappenNumber;
    }

    public String getLocation() {
        return Location;
    }

    public String getTime() {
        return Time;
    }

    public void setElevatorCode(String elevatorCode) {
        ElevatorCode = elevatorCode;
    }

    public void setHappenNumber(String happenNumber) {
        HappenNumber = happenNumber;
    }

    public void setLocation(String location) {
        Location = location;
    }

    public void setTime(String time) {
        Time = time;
    }

    @Override
    public String toString() {
        return "HappenNewsData{" +
                "ElevatorCode='" + ElevatorCode + '\'' +
                ", Location='" + Location + '\'' +
                ", Time='" + Time + '\'' +
                ", HappenNumber='" + HappenNumber + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeString(ElevatorCode);
        dest.writeString(Location);
        dest.writeString(Time);
        dest.writeString(HappenNumber);
    }
}
