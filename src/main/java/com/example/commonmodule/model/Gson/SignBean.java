/*
 * Holds a StateSign label, an ImageSign string, a Time string and a boolean State, and is
 * Parcelable so it can travel between Android components. The three strings are parcelled in that
 * order. The boolean follows as one byte, written as 1 or 0.
 */
package com.example.commonmodule.model.Gson;

import android.os.Parcel;
import android.os.Parcelable;

public class SignBean implements Parcelable {

    private String StateSign;
    private String ImageSign;
    private String Time;
    private boolean State;

    protected SignBean(Parcel in) {
        StateSign = in.readString();
        ImageSign = in.readString();
        Time = in.readString();
        // State is read last, after the three strings, matching writeToParcel; a byte of 1 yields
        // true and 0 yields false.
        State = in.readByte() != 0;
    }

    /**
     * Explicit because the Parcel constructor suppresses the implicit default constructor, and new
     * SignBean() with setters relies on it.
     */
    public SignBean() {

    }

    public static final Creator<SignBean> CREATOR = new Creator<SignBean>() {
        @Override
        public SignBean createFromParcel(Parcel in) {
            return new SignBean(in);
        }

        @Override
        public SignBean[] newArray(int size) {
            return new SignBean[size];
        }
    };

    public String getImageSign() {
        return ImageSign;
    }

    public String getStateSign() {
        return StateSign;
    }

    public String getTime() {
        return Time;
    }

    public boolean isState() {
        return State;
    }

    public void setImageSign(String imageSign) {
        ImageSign = imageSign;
    }

    public void setState(boolean state) {
        State = state;
    }

    public void setStateSign(String stateSign) {
        StateSign = stateSign;
    }

    public void setTime(String time) {
        Time = time;
    }

    @Override
    public String toString() {
        return "SignBean{" +
                "StateSign='" + StateSign + '\'' +
                ", ImageSign='" + ImageSign + '\'' +
                ", Time='" + Time + '\'' +
                ", State=" + State +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(StateSign);
        dest.writeString(ImageSign);
        dest.writeString(Time);
        dest.writeByte((byte) (State ? 1 : 0));
    }
}
