/*
 * Holds one display entry: a title, a text, a time kept as a plain string and a boolean flag, each
 * read and written through accessors that do no checking.
 */
package com.example.commonmodule.model.Gson;

public class TaskStateData {
    private String name;//显示标题
    private String textName;//显示文字
    private String time;//时间
    /**
     * Defaults to false, so an entry never passed to setState reads as false.
     */
    private boolean state;

    public String getName() {
        return name;
    }

    public String getTextName() {
        return textName;
    }

    public String getTime() {
        return time;
    }

    public boolean isState() {
        return state;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public void setTextName(String textName) {
        this.textName = textName;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
