/*
 * Carries four running statistics of an elevator (distance, run count, use time and door-open
 * count) between Android components as a Parcelable. All four are strings. writeToParcel writes
 * them and the Parcel constructor reads them in the same fixed order, while the no-arg constructor
 * and the setters build an instance by hand.
 */
package com.example.commonmodule.model.Gson;

import android.os.Parcel;
import android.os.Parcelable;

public class ElevatorTestingData implements Parcelable {

    private String OperatingDistance;//运行距离
    private String OperationFrequency;//运行次数
    private String UseFrequency;//使用时间
    private String DoorFrequency;//开门次数

    /**
     * Reads distance, run count, use time, then door count, and this order must track
     * writeToParcel. Because all four are strings, a mismatch puts values in the wrong fields
     * without any error.
     */
    protected ElevatorTestingData(Parcel in) {
        OperatingDistance  = in.readString();
        OperationFrequency = in.readString();
        UseFrequency       = in.readString();
        DoorFrequency      = in.readString();
    }

    /**
     * Android looks up this field by the exact name CREATOR when unparcelling, so it must keep
     * that name.
     */
    public static final Creator<ElevatorTestingData> CREATOR = new Creator<ElevatorTestingData>() {
        @Override
        public ElevatorTestingData createFromParcel(Parcel in) {
            return new ElevatorTestingData(in);
        }

        @Override
        public ElevatorTestingData[] newArray(int size) {
            return new ElevatorTestingData[size];
        }
    };

    /**
     * Leaves all four fields null until the setters run.
     */
    public ElevatorTestingData() {
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors in the parcel.
        return 0;
    }

    public String getOperatingDistance() {
        return OperatingDistance;
    }

    public String getOperationFrequency() {
        return OperationFrequency;
    }

    public String getUseFrequency() {
        return UseFrequency;
    }

    public String getDoorFrequency() {
        return DoorFrequency;
    }

    public void setOperatingDistance(String OperatingDistance) {
        this.OperatingDistance = OperatingDistance;
    }

    public void setOperationFrequency(String OperationFrequency) {
        this.OperationFrequency = OperationFrequency;
    }

    public void setUseFrequency(String UseFrequency) {
        this.UseFrequency = UseFrequency;
    }

    public void setDoorFrequency(String DoorFrequency) {
        this.DoorFrequency = DoorFrequency;
    }

    @Override
    public String toString() {
        // Prints all four fields quoted, so an unset one shows as 'null'.
        return "ElevatorTestingData{" +
                "OperatingDistance='" + OperatingDistance + '\'' +
                ", OperationFrequency='" + OperationFrequency + '\'' +
                ", UseFrequency='" + UseFrequency + '\'' +
                ", DoorFrequency='" + DoorFrequency + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(OperatingDistance);
        dest.writeString(OperationFrequency);
        dest.writeString(UseFrequency);
        dest.writeString(DoorFrequency);
    }
}
