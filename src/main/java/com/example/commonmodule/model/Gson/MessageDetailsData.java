/*
 * Holds the response for one message's details: an outer wrapper with a single DataBean, and
 * DataBean itself, a flat set of string fields plus one string list that can be written to and
 * rebuilt from an Android Parcel. Values arrive only through the setters or the Parcel
 * constructor, and nothing here checks, converts or defaults them, so every field starts as null.
 * DataBean's writeToParcel and its Parcel constructor form a pair that must walk the same 39
 * entries in the same order, since a Parcel carries no field names. The outer class is not
 * Parcelable, so only DataBean can go into a Parcel.
 */
package com.example.commonmodule.model.Gson;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 消息详情公共返回类
 */

public class MessageDetailsData {

    /**
     * The only payload. It is null until setData is called, and after that it is whatever
     * reference was passed, including null.
     */
    private DataBean Data;

    /**
     * Returns the wrapped bean itself, or null if none has been set.
     */
    public DataBean getData() {
        return Data;
    }

    /**
     * Stores the reference as given; no copy of the bean is made.
     */
    public void setData(DataBean Data) {
        this.Data = Data;
    }

    /**
     * Built by string concatenation, so a null Data shows as the word null, and otherwise as
     * DataBean's own toString text.
     */
    @Override
    public String toString() {
        return "MessageDetailsData{" +
                "Data=" + Data +
                '}';
    }

    /**
     * Every field is a String except Permissions, which is a List of String. Dates, times,
     * coordinates and counts are all kept as text, so any parsing or comparison is up to the
     * caller.
     */
    public static class DataBean implements Parcelable {
        private String PushType;
        private String Express;
        private String Content;
        private String Time;

        public String getPushType() {
            return PushType;
        }

        public void setPushType(String pushType) {
            PushType = pushType;
        }

        public String getExpress() {
            return Express;
        }

        public void setExpress(String express) {
            Express = express;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String content) {
            Content = content;
        }

        public String getTime() {
            return Time;
        }

        public void setTime(String time) {
            Time = time;
        }

        public String getPushTime() {
            return PushTime;
        }

        public void setPushTime(String pushTime) {
            PushTime = pushTime;
        }

        public String getElevatorCode() {
            return ElevatorCode;
        }

        public void setElevatorCode(String elevatorCode) {
            ElevatorCode = elevatorCode;
        }

        public String getLocation() {
            return Location;
        }

        public void setLocation(String location) {
            Location = location;
        }

        public String getReceiveTime() {
            return ReceiveTime;
        }

        public void setReceiveTime(String receiveTime) {
            ReceiveTime = receiveTime;
        }

        public String getFloor() {
            return Floor;
        }

        public void setFloor(String floor) {
            Floor = floor;
        }

        public String getReason() {
            return Reason;
        }

        public void setReason(String reason) {
            Reason = reason;
        }

        public String getPeopleState() {
            return PeopleState;
        }

        public void setPeopleState(String peopleState) {
            PeopleState = peopleState;
        }

        public String getHappenNumber() {
            return HappenNumber;
        }

        public void setHappenNumber(String happenNumber) {
            HappenNumber = happenNumber;
        }

        public String getAccidentId() {
            return AccidentId;
        }

        public void setAccidentId(String accidentId) {
            AccidentId = accidentId;
        }

        public String getUseUnitName() {
            return UseUnitName;
        }

        public void setUseUnitName(String useUnitName) {
            UseUnitName = useUnitName;
        }

        public String getAnnualDate() {
            return AnnualDate;
        }

        public void setAnnualDate(String annualDate) {
            AnnualDate = annualDate;
        }

        public String getNextAnnualDate() {
            return NextAnnualDate;
        }

        public void setNextAnnualDate(String nextAnnualDate) {
            NextAnnualDate = nextAnnualDate;
        }

        public String getStatus() {
            return Status;
        }

        public void setStatus(String status) {
            Status = status;
        }

        public String getCount() {
            return Count;
        }

        public void setCount(String count) {
            Count = count;
        }

        public String getServiceUnitName() {
            return ServiceUnitName;
        }

        public void setServiceUnitName(String serviceUnitName) {
            ServiceUnitName = serviceUnitName;
        }

        public String getOrderNum() {
            return OrderNum;
        }

        public void setOrderNum(String orderNum) {
            OrderNum = orderNum;
        }

        public String getTaskCode() {
            return TaskCode;
        }

        public void setTaskCode(String taskCode) {
            TaskCode = taskCode;
        }

        public String getUserUnit() {
            return UserUnit;
        }

        public void setUserUnit(String userUnit) {
            UserUnit = userUnit;
        }

        public String getElevatorType() {
            return ElevatorType;
        }

        public void setElevatorType(String elevatorType) {
            ElevatorType = elevatorType;
        }

        public String getMaintenanceType() {
            return MaintenanceType;
        }

        public void setMaintenanceType(String maintenanceType) {
            MaintenanceType = maintenanceType;
        }

        public String getLatitude() {
            return Latitude;
        }

        public void setLatitude(String latitude) {
            Latitude = latitude;
        }

        public String getLongitude() {
            return Longitude;
        }

        public void setLongitude(String longitude) {
            Longitude = longitude;
        }

        public String getRepairID() {
            return RepairID;
        }

        public void setRepairID(String repairID) {
            RepairID = repairID;
        }

        public String getOrderTime() {
            return OrderTime;
        }

        public void setOrderTime(String orderTime) {
            OrderTime = orderTime;
        }

        public String getMaintenancePerson() {
            return MaintenancePerson;
        }

        public void setMaintenancePerson(String maintenancePerson) {
            MaintenancePerson = maintenancePerson;
        }

        public String getPlantTime() {
            return PlantTime;
        }

        public void setPlantTime(String plantTime) {
            PlantTime = plantTime;
        }

        public String getFaultType() {
            return FaultType;
        }

        public void setFaultType(String faultType) {
            FaultType = faultType;
        }

        public String getMaintenanceID() {
            return MaintenanceID;
        }

        public void setMaintenanceID(String maintenanceID) {
            MaintenanceID = maintenanceID;
        }

        public String getMaintenancePlanTime() {
            return MaintenancePlanTime;
        }

        public void setMaintenancePlanTime(String maintenancePlanTime) {
            MaintenancePlanTime = maintenancePlanTime;
        }

        public String getNotice() {
            return Notice;
        }

        public void setNotice(String notice) {
            Notice = notice;
        }

        public String getWarmType() {
            return WarmType;
        }

        public void setWarmType(String warmType) {
            WarmType = warmType;
        }

        public String getCalledTime() {
            return CalledTime;
        }

        public void setCalledTime(String calledTime) {
            CalledTime = calledTime;
        }

        /**
         * Returns the stored list reference itself, so changes a caller makes to it are seen by
         * this bean and by any later writeToParcel.
         */
        public List<String> getPermissions() {
            return Permissions;
        }

        /**
         * Keeps the reference given, without copying. Null is allowed and comes back as null after
         * a trip through a Parcel.
         */
        public void setPermissions(List<String> permissions) {
            Permissions = permissions;
        }

        public String getRejectType() {
            return RejectType;
        }

        public void setRejectType(String rejectType) {
            RejectType = rejectType;
        }

        public String getTaskID() {
            return TaskID;
        }

        public void setTaskID(String taskID) {
            TaskID = taskID;
        }

        /**
         * The declaration order here, continuing from PushType above, matches the order in which
         * writeToParcel writes the fields and the constructor reads them. That makes it a usable
         * checklist when a field is added or moved.
         */
        private String PushTime;
        private String ElevatorCode;
        private String Location;
        private String ReceiveTime;

        private String Floor;
        private String Reason;
        private String PeopleState;

        private String HappenNumber;
        private String AccidentId;

        private String UseUnitName;
        private String AnnualDate;
        private String NextAnnualDate;
        private String Status;

        private String Count;
        private String ServiceUnitName;
        private String OrderNum;
        private String TaskCode;

        private String UserUnit;
        private String ElevatorType;
        private String MaintenanceType;
        private String Latitude;
        private String Longitude;

        private String RepairID;
        private String OrderTime;
        private String MaintenancePerson;
        private String PlantTime;
        private String FaultType;
        private String MaintenanceID;
        private String MaintenancePlanTime;
        private String Notice;
        private String WarmType;
        private String CalledTime;
        /**
         * The one non-string field. It is written with writeStringList and read back with
         * createStringArrayList, so after unparceling it is an ArrayList even if a different List
         * type was set.
         */
        private List<String> Permissions;
        private String RejectType;
        private String TaskID;


        /**
         * Covers the 36 string fields from PushType through CalledTime, each wrapped in single
         * quotes, so a null field prints as 'null'. Permissions, RejectType and TaskID are not
         * part of this text.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "PushType='" + PushType + '\'' +
                    ", Express='" + Express + '\'' +
                    ", Content='" + Content + '\'' +
                    ", Time='" + Time + '\'' +
                    ", PushTime='" + PushTime + '\'' +
                    ", ElevatorCode='" + ElevatorCode + '\'' +
                    ", Location='" + Location + '\'' +
                    ", ReceiveTime='" + ReceiveTime + '\'' +
                    ", Floor='" + Floor + '\'' +
                    ", Reason='" + Reason + '\'' +
                    ", PeopleState='" + PeopleState + '\'' +
                    ", HappenNumber='" + HappenNumber + '\'' +
                    ", AccidentId='" + AccidentId + '\'' +
                    ", UseUnitName='" + UseUnitName + '\'' +
                    ", AnnualDate='" + AnnualDate + '\'' +
                    ", NextAnnualDate='" + NextAnnualDate + '\'' +
                    ", Status='" + Status + '\'' +
                    ", Count='" + Count + '\'' +
                    ", ServiceUnitName='" + ServiceUnitName + '\'' +
                    ", OrderNum='" + OrderNum + '\'' +
                    ", TaskCode='" + TaskCode + '\'' +
                    ", UserUnit='" + UserUnit + '\'' +
                    ", ElevatorType='" + ElevatorType + '\'' +
                    ", MaintenanceType='" + MaintenanceType + '\'' +
                    ", Latitude='" + Latitude + '\'' +
                    ", Longitude='" + Longitude + '\'' +
                    ", RepairID='" + RepairID + '\'' +
                    ", OrderTime='" + OrderTime + '\'' +
                    ", MaintenancePerson='" + MaintenancePerson + '\'' +
                    ", PlantTime='" + PlantTime + '\'' +
                    ", FaultType='" + FaultType + '\'' +
                    ", MaintenanceID='" + MaintenanceID + '\'' +
                    ", MaintenancePlanTime='" + MaintenancePlanTime + '\'' +
                    ", Notice='" + Notice + '\'' +
                    ", WarmType='" + WarmType + '\'' +
                    ", CalledTime='" + CalledTime + '\'' +
                    '}';
        }

        /**
         * Leaves every field null; use this constructor when filling the bean through its setters.
         */
        public DataBean() {
        }

        /**
         * Rebuilds a bean by reading values back in exactly the sequence writeToParcel wrote them;
         * the Parcel holds only a stream of values, so position alone decides which field gets
         * which value. For example, if a new string were written between Express and Content but
         * not read here, Content would receive the new value, Time would receive Content's value,
         * and every later read would be shifted by one slot, up to the point where Permissions
         * tries to read string data as a list.
         */
        protected DataBean(Parcel parcel) {
            PushType = parcel.readString();
            Express = parcel.readString();
            Content = parcel.readString();
            Time = parcel.readString();
            PushTime = parcel.readString();
            ElevatorCode = parcel.readString();
            Location = parcel.readString();
            ReceiveTime = parcel.readString();
            Floor = parcel.readString();
            Reason = parcel.readString();
            PeopleState = parcel.readString();
            HappenNumber = parcel.readString();
            AccidentId = parcel.readString();
            UseUnitName = parcel.readString();
            AnnualDate = parcel.readString();
            NextAnnualDate = parcel.readString();
            Status = parcel.readString();
            Count = parcel.readString();
            ServiceUnitName = parcel.readString();
            OrderNum = parcel.readString();
            TaskCode = parcel.readString();
            UserUnit = parcel.readString();
            ElevatorType = parcel.readString();
            MaintenanceType = parcel.readString();
            Latitude = parcel.readString();
            Longitude = parcel.readString();
            RepairID = parcel.readString();
            OrderTime = parcel.readString();
            MaintenancePerson = parcel.readString();
            PlantTime = parcel.readString();
            FaultType = parcel.readString();
            MaintenanceID = parcel.readString();
            MaintenancePlanTime = parcel.readString();
            Notice = parcel.readString();
            WarmType = parcel.readString();
            CalledTime = parcel.readString();
            // The 37th entry. The list sits between CalledTime and RejectType, so it has to be
            // read at this exact point, with the call that pairs with writeStringList.
            Permissions = parcel.createStringArrayList();
            RejectType = parcel.readString();
            TaskID = parcel.readString();
        }

        /**
         * Android reads this public static field named CREATOR to rebuild DataBean instances, and
         * reading a DataBean from a Parcel fails without it.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel parcel) {
                // Hands the Parcel to the constructor, which does all the field reads.
                return new DataBean(parcel);
            }

            @Override
            public DataBean[] newArray(int size) {
                // Returns an array of the requested size with every slot null; the caller fills
                // it.
                return new DataBean[size];
            }
        };

        @Override
        public int describeContents() {
            // Zero means no file descriptors are carried, which holds because the bean contains
            // only strings and a string list.
            return 0;
        }

        /**
         * Writes all 39 entries in a fixed order that the Parcel constructor mirrors, and the
         * flags argument i does not change what is written. Any field added, removed or moved here
         * must be changed at the same position in the constructor.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(PushType);
            parcel.writeString(Express);
            parcel.writeString(Content);
            parcel.writeString(Time);
            parcel.writeString(PushTime);
            parcel.writeString(ElevatorCode);
            parcel.writeString(Location);
            parcel.writeString(ReceiveTime);
            parcel.writeString(Floor);
            parcel.writeString(Reason);
            parcel.writeString(PeopleState);
            parcel.writeString(HappenNumber);
            parcel.writeString(AccidentId);
            parcel.writeString(UseUnitName);
            parcel.writeString(AnnualDate);
            parcel.writeString(NextAnnualDate);
            parcel.writeString(Status);
            parcel.writeString(Count);
            parcel.writeString(ServiceUnitName);
            parcel.writeString(OrderNum);
            parcel.writeString(TaskCode);
            parcel.writeString(UserUnit);
            parcel.writeString(ElevatorType);
            parcel.writeString(MaintenanceType);
            parcel.writeString(Latitude);
            parcel.writeString(Longitude);
            parcel.writeString(RepairID);
            parcel.writeString(OrderTime);
            parcel.writeString(MaintenancePerson);
            parcel.writeString(PlantTime);
            parcel.writeString(FaultType);
            parcel.writeString(MaintenanceID);
            parcel.writeString(MaintenancePlanTime);
            parcel.writeString(Notice);
            parcel.writeString(WarmType);
            parcel.writeString(CalledTime);
            // Written between CalledTime and RejectType. writeStringList also records the list
            // size, or a null marker when Permissions is null, so the reader can rebuild it.
            parcel.writeStringList(Permissions);
            // RejectType and TaskID come after the list, so they are the last two values the
            // constructor reads.
            parcel.writeString(RejectType);
            parcel.writeString(TaskID);
        }
    }
}
