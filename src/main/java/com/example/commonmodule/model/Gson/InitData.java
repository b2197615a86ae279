/*
 * Holds one mutable set of request values in private fields, each reached through a plain getter
 * and setter that assign or return the field with no validation, trimming or conversion, so
 * whatever is set is what comes back. No field depends on another: any subset may be set, and
 * unset fields keep their Java defaults, which are null for references, 0 for the three int fields
 * and false for OverDue. List fields and the MPBean field are stored and returned as the same
 * object the caller passed in, so later changes to that object show through this one. toString
 * joins most field values into one string for printing.
 */
package com.example.commonmodule.model.Gson;

import java.util.List;

/**
 * No constructor is declared, so the implicit no-argument constructor is the only way to create an
 * instance, and every field starts at its default until its setter runs.
 */
public class InitData {
    private String Password;
    private String PhoneNum;
    private String Notice;
    private String Content;
    private String MessageCode;
    private String ElevatorCode;
    private String RepairID;
    private String StreetID;
    private String TaskCode;
    private String MessageType;
    private String Name;
    private String Birthday;
    private String HeadImage;
    private String Gender;
    private String BirthTime;
    /**
     * Mailbox and Mail are separate fields with separate accessor pairs; setting one leaves the
     * other untouched, null if never set.
     */
    private String Mailbox;
    private String Mail;
    private String RepairReason;
    private String Certificate;
    private String MaintenanceID;
    /**
     * areaID, with its lower-case first letter, is a different field from AreaId further down,
     * because Java names are case-sensitive; setAreaID and setAreaId each write only their own
     * field, and getAreaID and getAreaId each read only their own.
     */
    private String areaID;
    private String OrderNum;
    /**
     * Longitude and Latitude are kept as strings, so no numeric parsing or range check happens
     * here; a value such as "abc" is stored and returned unchanged.
     */
    private String Longitude;
    private String Latitude;
    private String Time;
    private String Evaluation;
    private String Result;
    private String ImageSign;
    private String StateSign;
    /**
     * AccidentId and AccidentID are two independent fields that differ only in the case of the
     * final letter, so setAccidentId("7") leaves getAccidentID() returning null.
     */
    private String AccidentId;
    private String AccidentID;
    private String LocationId;
    private String CheckSignature;
    private String RejectedReason;
    private String DispatchType;
    private String State;
    private String ParentID;
    private String ReportRepairType;
    private String ReportRepairCategory;
    private String ReportRepairPerson;
    private String ReportRepairPhone;
    private String ReportRepairDescribe;
    private String AreaId;
    private String OrderID;
    private String ReportType;
    private String PatrolID;
    private String FaultReason;
    private String Others;
    private String Role;
    private String TaskType;
    private String RecordID;
    private String DistrictID;
    private String CommunityID;
    private String Item;
    /**
     * A primitive boolean, so it is false until set and an unset value cannot be told apart from
     * an explicit false; both getOverDue and isOverDue read this one field.
     */
    private boolean OverDue;
    private String SignatureUrl;
    private String SearchContent;
    /**
     * PersonLiable holds a single MPBean, while MaintenancePerson below holds a list of them; both
     * keep the reference they were given.
     */
    private MPBean PersonLiable;
    private List<MPBean> MaintenancePerson;
    /**
     * ChangeParts and Signature hold the lists passed to their setters, and their getters return
     * those same lists.
     */
    private List<ChangePartsBean> ChangeParts;
    private List<SignatureBean> Signature;
    /**
     * A primitive int, so it reads 0 until setPushType is called; the Type field below is a
     * separate String.
     */
    private int PushType;
    private String Type;
    /**
     * PageNum and PageSize are ints that default to 0 and accept any int, negatives included; for
     * example, a fresh object given only setPageNum(2) still reports a PageSize of 0.
     */
    private int PageNum;
    private int PageSize;
    /**
     * RejectedImage, ImageUrls and ImageUrl are three distinct string lists; ImageUrls and
     * ImageUrl differ only by the trailing s, and each has its own getter and setter.
     */
    private List<String> RejectedImage;
    private List<String> ImageUrls;
    private List<String> ImageUrl;
    /**
     * MaintenanceStatus and MPPhone have accessors like the other fields, but toString does not
     * print them.
     */
    private String MaintenanceStatus;
    private String MPPhone;

    private List<String> ServicePeople;
    /**
     * Fault category and cause chosen on the repair and rescue upload screens.
     */
    private String FailureType;
    private String FailureCause;
    /**
     * Track service, terminal and track type of a trajectory upload.
     */
    private String Sid;
    private String Tid;
    private String TrackType;

    /**
     * These accessors and the ones that follow them assign and return the field directly; their
     * parameters differ from the fields in letter case, so no this qualifier is needed.
     */
    public String getFailureType() {
        return FailureType;
    }

    public void setFailureType(String failureType) {
        FailureType = failureType;
    }

    public String getFailureCause() {
        return FailureCause;
    }

    public void setFailureCause(String failureCause) {
        FailureCause = failureCause;
    }

    public String getSid() {
        return Sid;
    }

    public void setSid(String sid) {
        Sid = sid;
    }

    public String getTid() {
        return Tid;
    }

    public void setTid(String tid) {
        Tid = tid;
    }

    public String getTrackType() {
        return TrackType;
    }

    public void setTrackType(String trackType) {
        TrackType = trackType;
    }

    /**
     * Each getter returns the field itself, so for the list fields and PersonLiable the caller
     * receives the exact object that was stored.
     */
    public String getPassword() {
        return Password;
    }

    public String getPhoneNum() {
        return PhoneNum;
    }

    public String getNotice() {
        return Notice;
    }

    public String getContent() {
        return Content;
    }

    public String getMessageCode() {
        return MessageCode;
    }

    public String getElevatorCode() {
        return ElevatorCode;
    }

    public String getRepairID() {
        return RepairID;
    }

    public String getStreetID() {
        return StreetID;
    }

    public String getTaskCode() {
        return TaskCode;
    }

    public String getMessageType() {
        return MessageType;
    }

    public String getName() {
        return Name;
    }

    public String getBirthday() {
        return Birthday;
    }

    public String getHeadImage() {
        return HeadImage;
    }

    public String getGender() {
        return Gender;
    }

    public String getBirthTime() {
        return BirthTime;
    }

    public String getMailbox() {
        return Mailbox;
    }

    public String getMail() {
        return Mail;
    }

    public String getRepairReason() {
        return RepairReason;
    }

    public String getCertificate() {
        return Certificate;
    }

    public String getMaintenanceID() {
        return MaintenanceID;
    }

    public String getAreaID() {
        return areaID;
    }

    public String getOrderNum() {
        return OrderNum;
    }

    public String getLongitude() {
        return Longitude;
    }

    public String getLatitude() {
        return Latitude;
    }

    public String getTime() {
        return Time;
    }

    public String getEvaluation() {
        return Evaluation;
    }

    public String getResult() {
        return Result;
    }

    public String getImageSign() {
        return ImageSign;
    }

    public String getStateSign() {
        return StateSign;
    }

    public String getAccidentId() {
        return AccidentId;
    }

    public String getAccidentID() {
        return AccidentID;
    }

    public String getLocationId() {
        return LocationId;
    }

    public String getCheckSignature() {
        return CheckSignature;
    }

    public String getRejectedReason() {
        return RejectedReason;
    }

    public String getDispatchType() {
        return DispatchType;
    }

    public String getState() {
        return State;
    }

    public String getParentID() {
        return ParentID;
    }

    public String getReportRepairType() {
        return ReportRepairType;
    }

    public String getReportRepairCategory() {
        return ReportRepairCategory;
    }

    public String getReportRepairPerson() {
        return ReportRepairPerson;
    }

    public String getReportRepairPhone() {
        return ReportRepairPhone;
    }

    public String getReportRepairDescribe() {
        return ReportRepairDescribe;
    }

    public String getAreaId() {
        return AreaId;
    }

    public String getOrderID() {
        return OrderID;
    }

    public String getReportType() {
        return ReportType;
    }

    public String getPatrolID() {
        return PatrolID;
    }

    public String getFaultReason() {
        return FaultReason;
    }

    public String getOthers() {
        return Others;
    }

    public String getRole() {
        return Role;
    }

    public String getTaskType() {
        return TaskType;
    }

    public String getRecordID() {
        return RecordID;
    }

    public String getDistrictID() {
        return DistrictID;
    }

    public String getCommunityID() {
        return CommunityID;
    }

    public String getItem() {
        return Item;
    }

    /**
     * Both this method and isOverDue return OverDue, so the one boolean field has two readers.
     */
    public boolean getOverDue() {
        return OverDue;
    }

    public String getSignatureUrl() {
        return SignatureUrl;
    }

    public String getSearchContent() {
        return SearchContent;
    }

    /**
     * Returns the stored list itself. Adding an element to the result therefore changes what this
     * object holds, and the result is null if setServicePeople was never called.
     */
    public List<String> getServicePeople() {
        return ServicePeople;
    }

    public List<MPBean> getMaintenancePerson() {
        return MaintenancePerson;
    }

    public MPBean getPersonLiable() {
        return PersonLiable;
    }

    public List<ChangePartsBean> getChangeParts() {
        return ChangeParts;
    }

    public List<SignatureBean> getSignature() {
        return Signature;
    }

    public int getPushType() {
        return PushType;
    }

    public String getType() {
        return Type;
    }

    public int getPageNum() {
        return PageNum;
    }

    public int getPageSize() {
        return PageSize;
    }

    /**
     * The parameter has the same name as the field, so the this qualifier is required; without it
     * the parameter would be assigned to itself and the field would stay unchanged.
     */
    public void setPassword(String Password) {
        this.Password = Password;
    }

    public void setPhoneNum(String PhoneNum) {
        this.PhoneNum = PhoneNum;
    }

    public void setNotice(String Notice) {
        this.Notice = Notice;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public void setMessageCode(String MessageCode) {
        this.MessageCode = MessageCode;
    }

    public void setElevatorCode(String ElevatorCode) {
        this.ElevatorCode = ElevatorCode;
    }

    public void setRepairID(String RepairID) {
        this.RepairID = RepairID;
    }

    public void setStreetID(String StreetID) {
        this.StreetID = StreetID;
    }

    public void setTaskCode(String TaskCode) {
        this.TaskCode = TaskCode;
    }

    public void setMessageType(String MessageType) {
        this.MessageType = MessageType;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public void setBirthday(String Birthday) {
        this.Birthday = Birthday;
    }

    public void setHeadImage(String HeadImage) {
        this.HeadImage = HeadImage;
    }

    public void setGender(String Gender) {
        this.Gender = Gender;
    }

    public void setBirthTime(String BirthTime) {
        this.BirthTime = BirthTime;
    }

    public void setMailbox(String Mailbox) {
        this.Mailbox = Mailbox;
    }

    public void setMail(String Mail) {
        this.Mail = Mail;
    }

    public void setRepairReason(String RepairReason) {
        this.RepairReason = RepairReason;
    }

    public void setCertificate(String Certificate) {
        this.Certificate = Certificate;
    }

    public void setMaintenanceID(String MaintenanceID) {
        this.MaintenanceID = MaintenanceID;
    }

    /**
     * Writes only areaID; the field read by getAreaId is set by setAreaId.
     */
    public void setAreaID(String areaID) {
        this.areaID = areaID;
    }

    public void setOrderNum(String OrderNum) {
        this.OrderNum = OrderNum;
    }

    public void setLongitude(String Longitude) {
        this.Longitude = Longitude;
    }

    public void setLatitude(String Latitude) {
        this.Latitude = Latitude;
    }

    public void setTime(String Time) {
        this.Time = Time;
    }

    public void setEvaluation(String Evaluation) {
        this.Evaluation = Evaluation;
    }

    public void setResult(String Result) {
        this.Result = Result;
    }

    public void setImageSign(String ImageSign) {
        this.ImageSign = ImageSign;
    }

    public void setStateSign(String StateSign) {
        this.StateSign = StateSign;
    }

    public void setAccidentId(String AccidentId) {
        this.AccidentId = AccidentId;
    }

    public void setAccidentID(String AccidentID) {
        this.AccidentID = AccidentID;
    }

    public void setLocationId(String LocationId) {
        this.LocationId = LocationId;
    }

    public void setCheckSignature(String CheckSignature) {
        this.CheckSignature = CheckSignature;
    }

    public void setRejectedReason(String RejectedReason) {
        this.RejectedReason = RejectedReason;
    }

    public void setDispatchType(String DispatchType) {
        this.DispatchType = DispatchType;
    }

    public void setState(String State) {
        this.State = State;
    }

    public void setParentID(String ParentID) {
        this.ParentID = ParentID;
    }

    public void setReportRepairType(String ReportRepairType) {
        this.ReportRepairType = ReportRepairType;
    }

    public void setReportRepairCategory(String ReportRepairCategory) {
        this.ReportRepairCategory = ReportRepairCategory;
    }

    public void setReportRepairPerson(String ReportRepairPerson) {
        this.ReportRepairPerson = ReportRepairPerson;
    }

    public void setReportRepairPhone(String ReportRepairPhone) {
        this.ReportRepairPhone = ReportRepairPhone;
    }

    public void setReportRepairDescribe(String ReportRepairDescribe) {
        this.ReportRepairDescribe = ReportRepairDescribe;
    }

    public void setAreaId(String AreaId) {
        this.AreaId = AreaId;
    }

    public void setOrderID(String OrderID) {
        this.OrderID = OrderID;
    }

    public void setReportType(String ReportType) {
        this.ReportType = ReportType;
    }

    public void setPatrolID(String PatrolID) {
        this.PatrolID = PatrolID;
    }

    public void setFaultReason(String FaultReason) {
        this.FaultReason = FaultReason;
    }

    public void setOthers(String Others) {
        this.Others = Others;
    }

    public void setRole(String Role) {
        this.Role = Role;
    }

    public void setTaskType(String TaskType) {
        this.TaskType = TaskType;
    }

    public void setRecordID(String RecordID) {
        this.RecordID = RecordID;
    }

    public void setDistrictID(String DistrictID) {
        this.DistrictID = DistrictID;
    }

    public void setCommunityID(String CommunityID) {
        this.CommunityID = CommunityID;
    }

    public void setItem(String Item) {
        this.Item = Item;
    }

    public void setOverDue(boolean OverDue) {
        this.OverDue = OverDue;
    }

    public void setSignatureUrl(String SignatureUrl) {
        this.SignatureUrl = SignatureUrl;
    }

    public void setSearchContent(String SearchContent) {
        this.SearchContent = SearchContent;
    }

    /**
     * Stores the caller's list reference, so later edits to that list are visible here, and
     * passing null clears the field.
     */
    public void setServicePeople(List<String> ServicePeople) {
        this.ServicePeople = ServicePeople;
    }

    public void setMaintenancePerson(List<MPBean> MaintenancePerson) {
        this.MaintenancePerson = MaintenancePerson;
    }

    public void setPersonLiable(MPBean PersonLiable) {
        this.PersonLiable = PersonLiable;
    }

    public void setChangeParts(List<ChangePartsBean> ChangeParts) {
        this.ChangeParts = ChangeParts;
    }

    public void setSignature(List<SignatureBean> Signature) {
        this.Signature = Signature;
    }

    public void setPushType(int PushType) {
        this.PushType = PushType;
    }

    public void setType(String Type) {
        this.Type = Type;
    }

    /**
     * Any int is accepted and stored as given, 0 and negatives included.
     */
    public void setPageNum(int PageNum) {
        this.PageNum = PageNum;
    }

    public void setPageSize(int PageSize) {
        this.PageSize = PageSize;
    }

    public List<String> getRejectedImage() {
        return RejectedImage;
    }

    public void setRejectedImage(List<String> rejectedImage) {
        RejectedImage = rejectedImage;
    }

    public List<String> getImageUrls() {
        return ImageUrls;
    }

    public void setImageUrls(List<String> imageUrls) {
        ImageUrls = imageUrls;
    }

    public List<String> getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(List<String> imageUrl) {
        ImageUrl = imageUrl;
    }

    /**
     * This is the second reader of OverDue and returns the same value as getOverDue.
     */
    public boolean isOverDue() {
        return OverDue;
    }

    public String getMaintenanceStatus() {
        return MaintenanceStatus;
    }

    public void setMaintenanceStatus(String MaintenanceStatus) {
        this.MaintenanceStatus = MaintenanceStatus;
    }

    public String getMPPhone() {
        return MPPhone;
    }

    public void setMPPhone(String MPPhone) {
        this.MPPhone = MPPhone;
    }

    /**
     * Builds the string by concatenation in an order that is not the declaration order:
     * RejectedImage follows RejectedReason, and ImageUrls and ImageUrl follow PatrolID. String
     * fields are wrapped in single quotes and the others are printed unquoted, so a null field
     * prints as null. FailureType, FailureCause, Sid, Tid, TrackType, MaintenanceStatus and
     * MPPhone are not included, so values set through their setters do not appear in this output.
     */
    @Override
    public String toString() {
        return "InitData{" +
                "Password='" + Password + '\'' +
                ", PhoneNum='" + PhoneNum + '\'' +
                ", Notice='" + Notice + '\'' +
                ", Content='" + Content + '\'' +
                ", MessageCode='" + MessageCode + '\'' +
                ", ElevatorCode='" + ElevatorCode + '\'' +
                ", RepairID='" + RepairID + '\'' +
                ", StreetID='" + StreetID + '\'' +
                ", TaskCode='" + TaskCode + '\'' +
                ", MessageType='" + MessageType + '\'' +
                ", Name='" + Name + '\'' +
                ", Birthday='" + Birthday + '\'' +
                ", HeadImage='" + HeadImage + '\'' +
                ", Gender='" + Gender + '\'' +
                ", BirthTime='" + BirthTime + '\'' +
                ", Mailbox='" + Mailbox + '\'' +
                ", Mail='" + Mail + '\'' +
                ", RepairReason='" + RepairReason + '\'' +
                ", Certificate='" + Certificate + '\'' +
                ", MaintenanceID='" + MaintenanceID + '\'' +
                ", areaID='" + areaID + '\'' +
                ", OrderNum='" + OrderNum + '\'' +
                ", Longitude='" + Longitude + '\'' +
                ", Latitude='" + Latitude + '\'' +
                ", Time='" + Time + '\'' +
                ", Evaluation='" + Evaluation + '\'' +
                ", Result='" + Result + '\'' +
                ", ImageSign='" + ImageSign + '\'' +
                ", StateSign='" + StateSign + '\'' +
                ", AccidentId='" + AccidentId + '\'' +
                ", AccidentID='" + AccidentID + '\'' +
                ", LocationId='" + LocationId + '\'' +
                ", CheckSignature='" + CheckSignature + '\'' +
                ", RejectedReason='" + RejectedReason + '\'' +
                ", RejectedImage=" + RejectedImage +
                ", DispatchType='" + DispatchType + '\'' +
                ", State='" + State + '\'' +
                ", ParentID='" + ParentID + '\'' +
                ", ReportRepairType='" + ReportRepairType + '\'' +
                ", ReportRepairCategory='" + ReportRepairCategory + '\'' +
                ", ReportRepairPerson='" + ReportRepairPerson + '\'' +
                ", ReportRepairPhone='" + ReportRepairPhone + '\'' +
                ", ReportRepairDescribe='" + ReportRepairDescribe + '\'' +
                ", AreaId='" + AreaId + '\'' +
                ", OrderID='" + OrderID + '\'' +
                ", ReportType='" + ReportType + '\'' +
                ", PatrolID='" + PatrolID + '\'' +
                ", ImageUrls=" + ImageUrls +
                ", ImageUrl=" + ImageUrl +
                ", FaultReason='" + FaultReason + '\'' +
                ", Others='" + Others + '\'' +
                ", Role='" + Role + '\'' +
                ", TaskType='" + TaskType + '\'' +
                ", RecordID='" + RecordID + '\'' +
                ", DistrictID='" + DistrictID + '\'' +
                ", CommunityID='" + CommunityID + '\'' +
                ", Item='" + Item + '\'' +
                ", OverDue=" + OverDue +
                ", SignatureUrl=" + SignatureUrl +
                ", SearchContent='" + SearchContent + '\'' +
                ", ServicePeople=" + ServicePeople +
                ", MaintenancePerson=" + MaintenancePerson +
                ", PersonLiable=" + PersonLiable +
                ", ChangeParts=" + ChangeParts +
                ", Signature=" + Signature +
                ", PushType=" + PushType +
                ", Type='" + Type + '\'' +
                ", PageNum=" + PageNum +
                ", PageSize=" + PageSize +
                '}';
    }
}
