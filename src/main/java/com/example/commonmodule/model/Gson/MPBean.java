/*
 * Holds one person record of thirteen fields and can be passed between Android components as a
 * Parcelable. writeToParcel writes the twelve strings and then the state flag as one byte, and the
 * protected Parcel constructor, reached through CREATOR, reads them back in exactly that order.
 * The no-argument constructor is used for ordinary creation followed by setters.
 */
package com.example.commonmodule.model.Gson;

import android.os.Parcel;
import android.os.Parcelable;

public class MPBean implements Parcelable {
    private String Name;
    private String Phone;
    private String CertificateNumber;
    private String ProjectName;
    private String Validity;
    private String ForensicsTime;
    private String EntryTime;
    private String TechnicalTitles;
    /**
     * Phone, PhoneNum and MPPhone are three separate fields; setting one does not fill the others.
     */
    private String PhoneNum;
    private String MPName;
    private String MPPhone;
    private String Imager;
    /**
     * Stored in the parcel as a single byte rather than as a string.
     */
    private boolean state;

    public String getName() {
        return Name;
    }

    public String getPhone() {
        return Phone;
    }

    public String getCertificateNumber() {
        return CertificateNumber;
    }

    public String getProjectName() {
        return ProjectName;
    }

    public String getValidity() {
        return Validity;
    }

    public String getForensicsTime() {
        return ForensicsTime;
    }

    public String getEntryTime() {
        return EntryTime;
    }

    public String getTechnicalTitles() {
        return TechnicalTitles;
    }

    public String getPhoneNum() {
        return PhoneNum;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public void setPhone(String Phone) {
        this.Phone = Phone;
    }

    public void setCertificateNumber(String CertificateNumber) {
        this.CertificateNumber = CertificateNumber;
    }

    public void setProjectName(String ProjectName) {
        this.ProjectName = ProjectName;
    }

    public void setValidity(String Validity) {
        this.Validity = Validity;
    }

    public void setForensicsTime(String ForensicsTime) {
        this.ForensicsTime = ForensicsTime;
    }

    public void setEntryTime(String EntryTime) {
        this.EntryTime = EntryTime;
    }

    public void setTechnicalTitles(String TechnicalTitles) {
        this.TechnicalTitles = TechnicalTitles;
    }

    public void setPhoneNum(String PhoneNum) {
        this.PhoneNum = PhoneNum;
    }

    public String getMPName() {
        return MPName;
    }

    public void setMPName(String MPName) {
        this.MPName = MPName;
    }

    public String getMPPhone() {
        return MPPhone;
    }

    public void setMPPhone(String MPPhone) {
        this.MPPhone = MPPhone;
    }

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    /**
     * Required explicitly because declaring the Parcel constructor removes Java's implicit
     * no-argument constructor.
     */
    public MPBean() {
    }

    /**
     * The reads must follow writeToParcel exactly, because a parcel holds no field names. If a
     * string were written between Name and Phone but not read here at the same point, Phone would
     * get that new value and every later field would shift by one.
     */
    protected MPBean(Parcel in) {
        Name = in.readString();
        Phone = in.readString();
        CertificateNumber = in.readString();
        ProjectName = in.readString();
        Validity = in.readString();
        ForensicsTime = in.readString();
        EntryTime = in.readString();
        TechnicalTitles = in.readString();
        PhoneNum = in.readString();
        MPName = in.readString();
        MPPhone = in.readString();
        Imager = in.readString();
        // Any nonzero byte counts as true; for example, state true is written as 1, read as 1, and
        // 1 != 0 gives true again.
        state = in.readByte() != 0;
    }

    /**
     * Lists all thirteen fields; string fields are quoted and state is printed unquoted as true or
     * false.
     */
    @Override
    public String toString() {
        return "MPBean{" +
                "Name='" + Name + '\'' +
                ", Phone='" + Phone + '\'' +
                ", CertificateNumber='" + CertificateNumber + '\'' +
                ", ProjectName='" + ProjectName + '\'' +
                ", Validity='" + Validity + '\'' +
                ", ForensicsTime='" + ForensicsTime + '\'' +
                ", EntryTime='" + EntryTime + '\'' +
                ", TechnicalTitles='" + TechnicalTitles + '\'' +
                ", PhoneNum='" + PhoneNum + '\'' +
                ", MPName='" + MPName + '\'' +
                ", MPPhone='" + MPPhone + '\'' +
                ", Imager='" + Imager + '\'' +
                ", state=" + state +
                '}';
    }

    /**
     * The Android framework finds this field by its exact name, public static final CREATOR, when
     * rebuilding an MPBean from a parcel.
     */
    public static final Creator<MPBean> CREATOR = new Creator<MPBean>() {
        @Override
        public MPBean createFromParcel(Parcel in) {
            return new MPBean(in);
        }

        @Override
        public MPBean[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new MPBean[size];
        }
    };

    public String getImager() {
        return Imager;
    }

    public void setImager(String imager) {
        Imager = imager;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel contents include no file descriptors.
        return 0;
    }

    /**
     * The write order here must match the read order in the Parcel constructor, so a new field
     * needs a write and a read at the same position in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Name);
        dest.writeString(Phone);
        dest.writeString(CertificateNumber);
        dest.writeString(ProjectName);
        dest.writeString(Validity);
        dest.writeString(ForensicsTime);
        dest.writeString(EntryTime);
        dest.writeString(TechnicalTitles);
        dest.writeString(PhoneNum);
        dest.writeString(MPName);
        dest.writeString(MPPhone);
        dest.writeString(Imager);
        dest.writeByte((byte) (state ? 1 : 0));
    }
}
