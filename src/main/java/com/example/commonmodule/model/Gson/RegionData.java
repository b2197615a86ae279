/*
 * Holds a region record (city id, area id, name and a letter) and passes it between Android
 * components as a Parcelable. writeToParcel writes the four strings in the order city id, area id,
 * name, letter, and the Parcel constructor reads them in that same order. Adding a field therefore
 * means changing both in step. toString lists all four values for logging.
 */
package com.example.commonmodule.model.Gson;

import android.os.Parcel;
import android.os.Parcelable;

public class RegionData implements Parcelable {
    private String CityId;
    private String AreaId;
    private String Name;
    private String Letter;

    public RegionData() {
    }

    /**
     * readString returns null wherever writeToParcel wrote a null string, so unset fields stay
     * null after the round trip.
     */
    protected RegionData(Parcel in) {
        CityId = in.readString();
        AreaId = in.readString();
        Name = in.readString();
        Letter = in.readString();
    }

    public static final Creator<RegionData> CREATOR = new Creator<RegionData>() {
        @Override
        public RegionData createFromParcel(Parcel in) {
            return new RegionData(in);
        }

        @Override
        public RegionData[] newArray(int size) {
            return new RegionData[size];
        }
    };

    public String getAreaId() {
        return AreaId;
    }

    public String getCityId() {
        return CityId;
    }

    public String getLetter() {
        return Letter;
    }

    public String getName() {
        return Name;
    }

    public void setAreaId(String areaId) {
        AreaId = areaId;
    }

    public void setCityId(String cityId) {
        CityId = cityId;
    }

    public void setLetter(String letter) {
        Letter = letter;
    }

    public void setName(String name) {
        Name = name;
    }

    @Override
    public String toString() {
        return "RegionData{" +
                "CityId='" + CityId + '\'' +
                ", AreaId='" + AreaId + '\'' +
                ", Name='" + Name + '\'' +
                ", Letter='" + Letter + '\'' +
                '}';
    }

    /**
     * Returns 0 because the object carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(CityId);
        dest.writeString(AreaId);
        dest.writeString(Name);
        dest.writeString(Letter);
    }
}
