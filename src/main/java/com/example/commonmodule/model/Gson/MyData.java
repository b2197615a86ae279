/*
 * Holds one user's profile as 11 string fields and makes it Parcelable, so it can be written to
 * and rebuilt from an Android Parcel. Values are set through the setters or read back by the
 * Parcel constructor, which must take them in the same sequence that writeToParcel writes them,
 * from Name through CompanyTelephone. Nothing is validated or converted: every field starts as
 * null, and toString prints all eleven.
 */
package com.example.commonmodule.model.Gson;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 我的个人信息返回类
 */
public class MyData implements Parcelable {
    /**
     * The order of these declarations matches the parcel order used by writeToParcel and the
     * Parcel constructor, so it can serve as the reference list when fields are added or
     * reordered.
     */
    private String Name;
    private String HeadImage;
    private String Gender;
    private String BirthTime;
    private String Mailbox;
    private String WorkLocation;
    private String CreditCode;
    private String Certificate;
    private String CompanyName;
    private String CompanyPic;
    private String CompanyTelephone;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getHeadImage() {
        return HeadImage;
    }

    public void setHeadImage(String headImage) {
        HeadImage = headImage;
    }

    public String getGender() {
        return Gender;
    }

    public void setGender(String gender) {
        Gender = gender;
    }

    public String getBirthTime() {
        return BirthTime;
    }

    public void setBirthTime(String birthTime) {
        BirthTime = birthTime;
    }

    public String getMailbox() {
        return Mailbox;
    }

    public void setMailbox(String mailbox) {
        Mailbox = mailbox;
    }

    public String getWorkLocation() {
        return WorkLocation;
    }

    public void setWorkLocation(String workLocation) {
        WorkLocation = workLocation;
    }

    public String getCreditCode() {
        return CreditCode;
    }

    public void setCreditCode(String creditCode) {
        CreditCode = creditCode;
    }

    public String getCertificate() {
        return Certificate;
    }

    public void setCertificate(String certificate) {
        Certificate = certificate;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public String getCompanyPic() {
        return CompanyPic;
    }

    public void setCompanyPic(String companyPic) {
        CompanyPic = companyPic;
    }

    public String getCompanyTelephone() {
        return CompanyTelephone;
    }

    public void setCompanyTelephone(String companyTelephone) {
        CompanyTelephone = companyTelephone;
    }

    /**
     * Each value is quoted, so a null field shows as 'null'. Quotes inside values are not escaped,
     * so this text can't be split back into fields reliably.
     */
    @Override
    public String toString() {
        return "MyData{" +
                "Name='" + Name + '\'' +
                ", HeadImage='" + HeadImage + '\'' +
                ", Gender='" + Gender + '\'' +
                ", BirthTime='" + BirthTime + '\'' +
                ", Mailbox='" + Mailbox + '\'' +
                ", WorkLocation='" + WorkLocation + '\'' +
                ", CreditCode='" + CreditCode + '\'' +
                ", Certificate='" + Certificate + '\'' +
                ", CompanyName='" + CompanyName + '\'' +
                ", CompanyPic='" + CompanyPic + '\'' +
                ", CompanyTelephone='" + CompanyTelephone + '\'' +
                '}';
    }

    /**
     * Leaves all eleven fields null.
     */
    public MyData() {
    }

    /**
     * Reads strings by position alone. If writeToParcel wrote Gender before HeadImage but this
     * order stayed the same, the rebuilt bean would hold the gender text in HeadImage and the
     * image text in Gender, and no error would be raised, since both values are strings.
     */
    protected MyData(Parcel parcel) {
        Name = parcel.readString();
        HeadImage = parcel.readString();
        Gender = parcel.readString();
        BirthTime = parcel.readString();
        Mailbox = parcel.readString();
        WorkLocation = parcel.readString();
        CreditCode = parcel.readString();
        Certificate = parcel.readString();
        CompanyName = parcel.readString();
        CompanyPic = parcel.readString();
        CompanyTelephone = parcel.readString();
    }

    /**
     * Android reconstructs MyData through this static CREATOR field, and createFromParcel defers
     * to the Parcel constructor.
     */
    public static final Creator<MyData> CREATOR = new Creator<MyData>() {
        @Override
        public MyData createFromParcel(Parcel parcel) {
            return new MyData(parcel);
        }

        @Override
        public MyData[] newArray(int size) {
            return new MyData[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero, since no file descriptors are stored.
        return 0;
    }

    /**
     * Writes the eleven strings in declaration order. A null string is written as null and comes
     * back as null.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(Name);
        parcel.writeString(HeadImage);
        parcel.writeString(Gender);
        parcel.writeString(BirthTime);
        parcel.writeString(Mailbox);
        parcel.writeString(WorkLocation);
        parcel.writeString(CreditCode);
        parcel.writeString(Certificate);
        parcel.writeString(CompanyName);
        parcel.writeString(CompanyPic);
        parcel.writeString(CompanyTelephone);
    }
}
