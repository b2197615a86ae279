package com.example.commonmodule.model.Gson;

import java.io.Serializable;

/**
 * A person with name, phone and a plain flag. state is false until set. PersonnelData has the same
 * fields. It is Serializable, so PersonListData can write its lists into a Parcel.
 */
public class PersonBean implements Serializable {
    private String Name;
    private String Phone;
    private boolean state;

    public String getName() {
        return Name;
    }

    public String getPhone() {
        return Phone;
    }

    public boolean isState() {
        return state;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public void setState(boolean state) {
        this.state = state;
    }
}
