/*
 * Holds a person's name, phone and a boolean flag, and passes them between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor handle the fields in the same order: name,
 * phone, flag. They must stay in step, since a Parcel has no field names.
 */
package com.example.commonmodule.model.Gson;

import android.os.Parcel;
import android.os.Parcelable;

public class PersonnelData implements Parcelable {
    private String Name;
    private String Phone;
    private boolean state;

    public PersonnelData() {
    }

    protected PersonnelData(Parcel in) {
        Name = in.readString();
        Phone = in.readString();
        // The flag travels as one byte, 1 for true and 0 for false; any non-zero byte reads back
        // as true.
        state = in.readByte() != 0;
    }

    /**
     * The framework looks up this public static field by name; newArray returns an array of
     * all-null slots.
     */
    public static final Creator<PersonnelData> CREATOR = new Creator<PersonnelData>() {
        @Override
        public PersonnelData createFromParcel(Parcel in) {
            return new PersonnelData(in);
        }

        @Override
        public PersonnelData[] newArray(int size) {
            return new PersonnelData[size];
        }
    };

    public String getName() {
        return Name;
    }

    public String getPhone() {
        return Phone;
    }

    public boolean isState() {
        return state;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Name);
        dest.writeString(Phone);
        dest.writeByte((byte) (state ? 1 : 0));
    }

    @Override
    public String toString() {
        return "PersonnelData{" +
                "Name='" + Name + '\'' +
                ", Phone='" + Phone + '\'' +
                ", state=" + state +
                '}';
    }
}
