/*
 * Carries one elevator's full details (serving and using unit, codes, type, place and coordinates)
 * plus a list of SuggestBean entries. It can travel between Android components as a Parcelable.
 * The eight strings pass through the Parcel in a fixed order, and the list follows last through
 * writeList and readList. SuggestBean is Serializable rather than Parcelable, so its elements ride
 * inside the Parcel through Java serialization.
 */
package com.example.commonmodule.model.Gson;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ElevatorDetailsData implements Parcelable {

    private String ServiceUnitName;//服务单位
    private String ElevatorCode;//电梯编号
    private String RescueCode;//救援编号
    private String ElevatorType;//电梯类型
    private String UseUnit;//使用单位
    private String Location;//设备位置
    private String Longitude;//经度
    private String Latitude;//纬度
    /**
     * Held by reference: the setter keeps the caller's list and the getter returns it, so outside
     * changes are seen here.
     */
    private List<SuggestBean> Suggest;//修改建议

    protected ElevatorDetailsData(Parcel in) {
        ServiceUnitName  = in.readString();
        ElevatorCode     = in.readString();
        RescueCode       = in.readString();
        ElevatorType     = in.readString();
        UseUnit          = in.readString();
        Location         = in.readString();
        Longitude        = in.readString();
        Latitude         = in.readString();
        // A fresh list is created before readList fills it, so after unparcelling Suggest is never
        // null, even when the sender's list was.
        Suggest  = new ArrayList<>();
        in.readList(Suggest,SuggestBean.class.getClassLoader());
    }

    /**
     * Android looks this field up by the name CREATOR, so it must keep that name to be
     * unparcelled.
     */
    public static final Creator<ElevatorDetailsData> CREATOR = new Creator<ElevatorDetailsData>() {
        @Override
        public ElevatorDetailsData createFromParcel(Parcel in) {
            return new ElevatorDetailsData(in);
        }

        @Override
        public ElevatorDetailsData[] newArray(int size) {
            return new ElevatorDetailsData[size];
        }
    };

    /**
     * Leaves every field null, the list included, until the setters run. Only the Parcel path
     * guarantees a non-null list.
     */
    public ElevatorDetailsData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getServiceUnitName() {
        return ServiceUnitName;
    }

    public String getElevatorCode() {
        return ElevatorCode;
    }

    public String getRescueCode() {
        return RescueCode;
    }

    public String getElevatorType() {
        return ElevatorType;
    }

    public String getUseUnit() {
        return UseUnit;
    }

    public String getLocation() {
        return Location;
    }

    public String getLongitude() {
        return Longitude;
    }

    public String getLatitude() {
        return Latitude;
    }

    public List<SuggestBean> getSuggest() {
        return Suggest;
    }

    public void setServiceUnitName(String ServiceUnitName) {
        this.ServiceUnitName = ServiceUnitName;
    }

    public void setElevatorCode(String ElevatorCode) {
        this.ElevatorCode = ElevatorCode;
    }

    public void setRescueCode(String RescueCode) {
        this.RescueCode = RescueCode;
    }

    public void setElevatorType(String ElevatorType) {
        this.ElevatorType = ElevatorType;
    }

    public void setUseUnit(String UseUnit) {
        this.UseUnit = UseUnit;
    }

    public void setLocation(String Location) {
        this.Location = Location;
    }

    public void setLongitude(String Longitude) {
        this.Longitude = Longitude;
    }

    public void setLatitude(String Latitude) {
        this.Latitude = Latitude;
    }

    public void setSuggest(List<SuggestBean> Suggest) {
        this.Suggest = Suggest;
    }

    @Override
    public String toString() {
        // Suggest prints through the list's toString. SuggestBean has no override, so its entries
        // show as class name and hash.
        return "ElevatorDetailsData{" +
                "ServiceUnitName='" + ServiceUnitName + '\'' +
                ", ElevatorCode='" + ElevatorCode + '\'' +
                ", RescueCode='" + RescueCode + '\'' +
                ", ElevatorType='" + ElevatorType + '\'' +
                ", UseUnit='" + UseUnit + '\'' +
                ", Location='" + Location + '\'' +
                ", Longitude='" + Longitude + '\'' +
                ", Latitude='" + Latitude + '\'' +
                ", Suggest=" + Suggest +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ServiceUnitName);
        dest.writeString(ElevatorCode);
        dest.writeString(RescueCode);
        dest.writeString(ElevatorType);
        dest.writeString(UseUnit);
        dest.writeString(Location);
        // Longitude is written before Latitude, and the constructor reads them in the same order.
        // Changing only one side swaps the two values without any error.
        dest.writeString(Longitude);
        dest.writeString(Latitude);
        // writeList sends each element through writeValue, which stores a SuggestBean through its
        // Serializable interface. An element of a type writeValue can't marshal would make the
        // write throw.
        dest.writeList(Suggest);
    }

    /**
     * Each suggestion holds four strings. Because it is Serializable it can sit in the parcelled
     * list, and any field added here must itself be serializable.
     */
    public static class SuggestBean implements Serializable {

        private String Pic;//头像
        private String NickName;//昵称
        private String Content;//内容
        private String Time;//时间

        public String getPic() {
            return Pic;
        }

        public String getNickName() {
            return NickName;
        }

        public String getContent() {
            return Content;
        }

        public String getTime() {
            return Time;
        }

        public void setPic(String Pic) {
            this.Pic = Pic;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public void setTime(String Time) {
            this.Time = Time;
        }
    }
}
