/*
 * Carries one company's profile (name, work place, credit code, duty phone and certificate) plus
 * three lists of MPBean entries. It can move between Android components as a Parcelable. The
 * Parcel constructor and writeToParcel must handle the eight fields in the same order: five
 * strings, then the three lists. The no-arg constructor and the setters build an instance field by
 * field instead.
 */
package com.example.commonmodule.model.Gson;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CompanyData implements Parcelable {

    private String Company;
    private String WorkLocation;
    private String CreditCode;
    private String DutyPhone;
    private String Certificate;
    /**
     * The three lists are held by reference and the getters hand back the same objects, so a
     * caller that changes a returned list changes this instance.
     */
    private List<MPBean> PersonLiable;
    private List<MPBean> Administrators;
    private List<MPBean> MaintenancePerson;

    /**
     * Each createTypedArrayList call rebuilds its elements through MPBean.CREATOR. A list written
     * as null comes back as null, and an empty list comes back empty.
     */
    protected CompanyData(Parcel in) {
        Company    = in.readString();
        WorkLocation        = in.readString();
        CreditCode        = in.readString();
        DutyPhone        = in.readString();
        Certificate        = in.readString();
        PersonLiable        = in.createTypedArrayList(MPBean.CREATOR);
        Administrators        = in.createTypedArrayList(MPBean.CREATOR);
        MaintenancePerson        = in.createTypedArrayList(MPBean.CREATOR);
    }

    /**
     * Android looks up this public static field by the name CREATOR when unparcelling, so it must
     * keep that name and type.
     */
    public static final Creator<CompanyData> CREATOR = new Creator<CompanyData>() {
        @Override
        public CompanyData createFromParcel(Parcel in) {
            return new CompanyData(in);
        }

        @Override
        public CompanyData[] newArray(int size) {
            // The new array holds only nulls, and the caller fills it.
            return new CompanyData[size];
        }
    };

    /**
     * Leaves every field null until the setters run.
     */
    public CompanyData() {
    }

    public String getCompany() {
        return Company;
    }

    public String getWorkLocation() {
        return WorkLocation;
    }

    public String getCreditCode() {
        return CreditCode;
    }

    public String getDutyPhone() {
        return DutyPhone;
    }

    public String getCertificate() {
        return Certificate;
    }

    public List<MPBean> getPersonLiable() {
        return PersonLiable;
    }

    public List<MPBean> getAdministrators() {
        return Administrators;
    }

    public List<MPBean> getMaintenancePerson() {
        return MaintenancePerson;
    }

    public void setCompany(String Company) {
        this.Company = Company;
    }

    public void setWorkLocation(String WorkLocation) {
        this.WorkLocation = WorkLocation;
    }

    public void setCreditCode(String CreditCode) {
        this.CreditCode = CreditCode;
    }

    public void setDutyPhone(String DutyPhone) {
        this.DutyPhone = DutyPhone;
    }

    public void setCertificate(String Certificate) {
        this.Certificate = Certificate;
    }

    public void setPersonLiable(List<MPBean> PersonLiable) {
        this.PersonLiable = PersonLiable;
    }

    public void setAdministrators(List<MPBean> Administrators) {
        this.Administrators = Administrators;
    }

    public void setMaintenancePerson(List<MPBean> MaintenancePerson) {
        this.MaintenancePerson = MaintenancePerson;
    }

    @Override
    public String toString() {
        // Each list prints through its own toString, so each MPBean appears in whatever form that
        // class defines.
        return "CompanyData{" +
                "Company='" + Company + '\'' +
                ", WorkLocation='" + WorkLocation + '\'' +
                ", CreditCode='" + CreditCode + '\'' +
                ", DutyPhone='" + DutyPhone + '\'' +
                ", Certificate='" + Certificate + '\'' +
                ", PersonLiable=" + PersonLiable +
                ", Administrators=" + Administrators +
                ", MaintenancePerson=" + MaintenancePerson +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Company);
        dest.writeString(WorkLocation);
        dest.writeString(CreditCode);
        dest.writeString(DutyPhone);
        dest.writeString(Certificate);
        // Lists go last in the order PersonLiable, Administrators, MaintenancePerson, which
        // matches the reads. Inserting a field between them shifts every later read.
        dest.writeTypedList(PersonLiable);
        dest.writeTypedList(Administrators);
        dest.writeTypedList(MaintenancePerson);
    }
}
