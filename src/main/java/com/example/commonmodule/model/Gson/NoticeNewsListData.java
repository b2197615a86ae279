/*
 * Plain bean with three string fields, Content, Express and Time, that are set and read through
 * accessors. It has no toString override and no Parcel support, so it prints as Object's default
 * text.
 */
package com.example.commonmodule.model.Gson;

/**
 * 通知新闻公共返回类
 */

public class NoticeNewsListData {

    private String Content;
    private String Express;
    private String Time;

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public String getExpress() {
        return Express;
    }

    public void setExpress(String Express) {
        this.Express = Express;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String Time) {
        this.Time = Time;
    }
}
