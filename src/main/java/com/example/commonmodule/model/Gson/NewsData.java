/*
 * Plain holder for one news entry, with three int fields and two string fields that are filled and
 * read through setters and getters; it has no Parcel support.
 */
package com.example.commonmodule.model.Gson;

/**
 * 消息公共返回类
 */

public class NewsData {
    /**
     * The int fields default to 0 until they are set, so a zero can't be told apart from a value
     * that was never set.
     */
    private int Type;
    private int Number;
    private String Title;
    private String Content;
    private int Image;

    public int getType() {
        return Type;
    }

    public void setType(int Type) {
        this.Type = Type;
    }

    public int getNumber() {
        return Number;
    }

    public void setNumber(int Number) {
        this.Number = Number;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public int getImage() {
        return Image;
    }

    public void setImage(int image) {
        Image = image;
    }

    /**
     * Prints only Type and Number, each inside quotes even though both are ints; Title, Content
     * and Image are left out.
     */
    @Override
    public String toString() {
        return "NewsData{" +
                "Type='" + Type + '\'' +
                ", Number='" + Number + '\'' +
                '}';
    }
}
