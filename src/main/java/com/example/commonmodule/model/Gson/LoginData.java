/*
 * Holds three login strings, Type, Notice and Password, behind plain accessors, and its toString
 * prints all three.
 */
package com.example.commonmodule.model.Gson;

public class LoginData {
    private String Type;
    private String Notice;
    private String Password;

    public String getType() {
        return Type;
    }

    public String getNotice() {
        return Notice;
    }

    public String getPassword() {
        return Password;
    }

    public void setType(String Type) {
        this.Type = Type;
    }

    public void setNotice(String Notice) {
        this.Notice = Notice;
    }

    public void setPassword(String Password) {
        this.Password = Password;
    }

    @Override
    public String toString() {
        return "LoginData{" +
                "Type='" + Type + '\'' +
                ", Notice='" + Notice + '\'' +
                ", Password='" + Password + '\'' +
                '}';
    }
}
