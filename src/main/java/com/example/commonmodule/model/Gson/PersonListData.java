/*
 * Holds two lists of PersonBean, all maintenance people and VIP maintenance people, and moves them
 * between Android components as a Parcelable. writeToParcel writes the full list first and the VIP
 * list second. The Parcel constructor reads them back in that same order into new lists. A Parcel
 * carries no field names, so the two methods must always change together.
 */
package com.example.commonmodule.model.Gson;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class PersonListData implements Parcelable {
    private List<PersonBean> AllMaintenancePerson;
    private List<PersonBean> VIPMaintenancePerson;

    public PersonListData() {
    }

    /**
     * Each list is rebuilt into a fresh empty ArrayList, so a null list written by writeToParcel
     * comes back empty rather than null.
     */
    protected PersonListData(Parcel in) {
        AllMaintenancePerson = new ArrayList<>();
        in.readList(AllMaintenancePerson, PersonBean.class.getClassLoader());
        VIPMaintenancePerson = new ArrayList<>();
        in.readList(VIPMaintenancePerson, PersonBean.class.getClassLoader());
    }

    public static final Creator<PersonListData> CREATOR = new Creator<PersonListData>() {
        @Override
        public PersonListData createFromParcel(Parcel in) {
            return new PersonListData(in);
        }

        @Override
        public PersonListData[] newArray(int size) {
            return new PersonListData[size];
        }
    };

    public List<PersonBean> getAllMaintenancePerson() {
        return AllMaintenancePerson;
    }

    public List<PersonBean> getVIPMaintenancePerson() {
        return VIPMaintenancePerson;
    }

    public void setAllMaintenancePerson(List<PersonBean> allMaintenancePerson) {
        AllMaintenancePerson = allMaintenancePerson;
    }

    public void setVIPMaintenancePerson(List<PersonBean> vipMaintenancePerson) {
        VIPMaintenancePerson = vipMaintenancePerson;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(AllMaintenancePerson);
        dest.writeList(VIPMaintenancePerson);
    }
}
