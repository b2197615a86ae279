/*
 * Stores one signature entry, a user, a URL and a boolean State, and makes it Parcelable. It
 * writes the two strings and then State as one byte, and reads them back in that order. The
 * boolean accessor is named getState rather than isState.
 */
package com.example.commonmodule.model.Gson;

import android.os.Parcel;
import android.os.Parcelable;

public class SignatureBean implements Parcelable {

    private String SignatureUser;
    private String SignatureUrl;
    private boolean State;

    protected SignatureBean(Parcel in) {
        SignatureUser = in.readString();
        SignatureUrl = in.readString();
        // State is the third value in the stream; any non-zero byte reads as true, and
        // writeToParcel only writes 1 or 0.
        State = in.readByte() != 0;
    }

    public SignatureBean() {

    }

    public static final Creator<SignatureBean> CREATOR = new Creator<SignatureBean>() {
        @Override
        public SignatureBean createFromParcel(Parcel in) {
            return new SignatureBean(in);
        }

        @Override
        public SignatureBean[] newArray(int size) {
            return new SignatureBean[size];
        }
    };

    public String getSignatureUrl() {
        return SignatureUrl;
    }

    public String getSignatureUser() {
        return SignatureUser;
    }

    public boolean getState() {
        return State;
    }

    public void setSignatureUrl(String signatureUrl) {
        SignatureUrl = signatureUrl;
    }

    public void setSignatureUser(String signatureUser) {
        SignatureUser = signatureUser;
    }

    public void setState(boolean state) {
        State = state;
    }

    @Override
    public String toString() {
        // State is quoted in the output like the strings, so it prints as State='true' or
        // State='false'.
        return "SignatureBean{" +
                "SignatureUser='" + SignatureUser + '\'' +
                ", SignatureUrl='" + SignatureUrl + '\'' +
                ", State='" + State + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(SignatureUser);
        dest.writeString(SignatureUrl);
        dest.writeByte((byte) (State ? 1 : 0));
    }
}
