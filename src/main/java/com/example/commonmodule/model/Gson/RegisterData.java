/*
 * Holds registration details as plain strings: name, password, notice, gender, birthday, mail and
 * a token. No value is checked or converted, so a birthday keeps whatever text form it was given.
 * Every field starts as null, and each getter returns exactly what was stored.
 */
package com.example.commonmodule.model.Gson;

public class RegisterData {
    private String Name;
    private String Password;
    private String Notice;
    private String Gender;
    private String Birthday;
    private String Mail;
    private String Token;

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public String getToken() {
        return Token;
    }

    public String getBirthday() {
        return Birthday;
    }

    public String getGender() {
        return Gender;
    }

    public String getMail() {
        return Mail;
    }

    public String getName() {
        return Name;
    }

    public String getNotice() {
        return Notice;
    }

    public void setBirthday(String birthday) {
        Birthday = birthday;
    }

    public void setGender(String gender) {
        Gender = gender;
    }

    public void setMail(String mail) {
        Mail = mail;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setNotice(String notice) {
        Notice = notice;
    }

    /**
     * Builds one line of text from six fields, quoting each string value. A null field prints as
     * the word null, and Token is left out.
     */
    @Override
    public String toString() {
        return "RegisterData{" +
                "Name='" + Name + '\'' +
                ", Password='" + Password + '\'' +
                ", Notice='" + Notice + '\'' +
                ", Gender='" + Gender + '\'' +
                ", Birthday='" + Birthday + '\'' +
                ", Mail='" + Mail + '\'' +
                '}';
    }
}
