package com.example.commonmodule.model.Gson;

/**
 * A person with name, phone and a plain flag. state is false until set. PersonnelData has the same
 * fields and can go into a Parcel.
 */
public class PersonBean {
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
