/*
 * Describes one part and its quantity, and can travel between Android components as a Parcelable.
 * It writes the name first and then the count.
 */
package com.example.commonmodule.model.Gson;

import android.os.Parcel;
import android.os.Parcelable;

public class ChangePartsBean implements Parcelable {

    private String PartName;//配件名称
    private int Count;//数量

    /**
     * Reads in the same order writeToParcel writes: name, then count. Changing the order on one
     * side alone misreads both fields.
     */
    protected ChangePartsBean(Parcel in) {
        PartName  = in.readString();
        Count     = in.readInt();
    }

    public static final Creator<ChangePartsBean> CREATOR = new Creator<ChangePartsBean>() {
        @Override
        public ChangePartsBean createFromParcel(Parcel in) {
            return new ChangePartsBean(in);
        }

        @Override
        public ChangePartsBean[] newArray(int size) {
            return new ChangePartsBean[size];
        }
    };

    /**
     * Leaves PartName null and Count 0 until the setters run.
     */
    public ChangePartsBean() {
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    public void setPartName(String PartName) {
        this.PartName = PartName;
    }

    public void setCount(int Count) {
        this.Count = Count;
    }

    public String getPartName() {
        return PartName;
    }

    public int getCount() {
        return Count;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(PartName);
        dest.writeInt(Count);
    }
}
