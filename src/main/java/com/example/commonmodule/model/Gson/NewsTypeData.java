/*
 * Holds one news content item as five strings and makes it Parcelable. writeToParcel and the
 * Parcel constructor move the five values in the same order (NewsType, Express, Notice, Time, URL)
 * and must be kept in step.
 */
package com.example.commonmodule.model.Gson;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 消息内容公共返回类
 */

public class NewsTypeData implements Parcelable {

    private String NewsType;
    private String Express;
    private String Notice;
    private String Time;
    private String URL;

    /**
     * URL's accessors sit first in the class, but URL travels last in the parcel; the order of the
     * accessors has no effect on the parcel order.
     */
    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

    public String getNewsType() {
        return NewsType;
    }

    public void setNewsType(String NewsType) {
        this.NewsType = NewsType;
    }

    public String getExpress() {
        return Express;
    }

    public void setExpress(String Express) {
        this.Express = Express;
    }

    public String getNotice() {
        return Notice;
    }

    public void setNotice(String Notice) {
        this.Notice = Notice;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String Time) {
        this.Time = Time;
    }

    /**
     * Every value is quoted, so a null field prints as 'null'.
     */
    @Override
    public String toString() {
        return "NewsTypeData{" +
                "NewsType='" + NewsType + '\'' +
                ", Express='" + Express + '\'' +
                ", Notice='" + Notice + '\'' +
                ", Time='" + Time + '\'' +
                ", URL='" + URL + '\'' +
                '}';
    }

    public NewsTypeData() {
    }

    /**
     * Reads by position, so the fifth string read always becomes URL, whatever the writer put in
     * that slot.
     */
    protected NewsTypeData(Parcel parcel) {
        NewsType = parcel.readString();
        Express = parcel.readString();
        Notice = parcel.readString();
        Time = parcel.readString();
        URL = parcel.readString();
    }

    public static final Creator<NewsTypeData> CREATOR = new Creator<NewsTypeData>() {
        @Override
        public NewsTypeData createFromParcel(Parcel parcel) {
            return new NewsTypeData(parcel);
        }

        @Override
        public NewsTypeData[] newArray(int size) {
            return new NewsTypeData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Null strings are written as null and read back as null, so an unset field survives the trip
     * unchanged.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(NewsType);
        parcel.writeString(Express);
        parcel.writeString(Notice);
        parcel.writeString(Time);
        parcel.writeString(URL);
    }
}
