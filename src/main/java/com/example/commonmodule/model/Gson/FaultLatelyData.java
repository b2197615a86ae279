/*
 * Wraps a list of recent fault entries. Each Data entry holds alarm, dispatch, arrival and end
 * times, details, receiving type, person count, service unit name and a list of maintenance
 * people. Each Person holds a name and a phone number. Data and Person implement Serializable, so
 * a Data can be put into a Bundle or Intent as a serializable extra; the outer FaultLatelyData
 * does not implement Serializable.
 */
package com.example.commonmodule.model.Gson;

import java.io.Serializable;
import java.util.List;

public class FaultLatelyData {

    /**
     * Detail is null until set; toString prints it through each Data's own toString.
     */
    private List<Data> Detail;

    public List<Data> getDetail() {
        return Detail;
    }

    public void setDetail(List<Data> detail) {
        Detail = detail;
    }

    @Override
    public String toString() {
        return "FaultLatelyData{" +
                "Detail=" + Detail +
                '}';
    }

    /**
     * Declared static, so a Data can be created without any FaultLatelyData instance.
     */
    public static class Data implements Serializable {// 实现串行化接口

        private String AlarmTime;

        private String ArriveTime;

        private String Details;

        private String DispatchTime;

        private String EndTime;

        /**
         * PersonNumber is text, not a number type, and nothing here parses it.
         */
        private String PersonNumber;

        private String ReceivingType;

        private String ServiceUnitName;

        public String getAlarmTime() {
            return AlarmTime;
        }

        public String getArriveTime() {
            return ArriveTime;
        }

        public String getDetails() {
            return Details;
        }

        public String getDispatchTime() {
            return DispatchTime;
        }

        public String getEndTime() {
            return EndTime;
        }

        /**
         * Returns the public MaintenancePerson field, which callers can also read or replace
         * directly without this getter.
         */
        public List<Person> getMaintenancePerson() {
            return MaintenancePerson;
        }

        public String getPersonNumber() {
            return PersonNumber;
        }

        public String getReceivingType() {
            return ReceivingType;
        }

        public String getServiceUnitName() {
            return ServiceUnitName;
        }

        public void setAlarmTime(String alarmTime) {
            AlarmTime = alarmTime;
        }

        public void setArriveTime(String arriveTime) {
            ArriveTime = arriveTime;
        }

        public void setDetails(String details) {
            Details = details;
        }

        public void setDispatchTime(String dispatchTime) {
            DispatchTime = dispatchTime;
        }

        public void setEndTime(String endTime) {
            EndTime = endTime;
        }

        public void setMaintenancePerson(List<Person> maintenancePerson) {
            MaintenancePerson = maintenancePerson;
        }

        public void setPersonNumber(String personNumber) {
            PersonNumber = personNumber;
        }

        public void setReceivingType(String receivingType) {
            ReceivingType = receivingType;
        }

        public void setServiceUnitName(String serviceUnitName) {
            ServiceUnitName = serviceUnitName;
        }

        /**
         * Public and declared after the methods, yet it is ordinary serialized state just like the
         * private fields.
         */
        public List<Person> MaintenancePerson;

        /**
         * Person is an inner, non-static class, so each Person keeps a hidden reference to the
         * Data that created it. Creating one in code needs a Data instance, as in data.new
         * Person(). Serializing a Person therefore also serializes that Data.
         */
        public class Person implements Serializable {
            private String Name;

            private String Phone;

            public String getName() {
                return Name;
            }

            public String getPhone() {
                return Phone;
            }

            public void setName(String name) {
                Name = name;
            }

            public void setPhone(String phone) {
                Phone = phone;
            }

            @Override
            public String toString() {
                return "Person{" +
                        "Name='" + Name + '\'' +
                        ", Phone='" + Phone + '\'' +
                        '}';
            }
        }

        @Override
        public String toString() {
            // MaintenancePerson is printed through List.toString, which calls each Person's
            // toString in turn.
            return "Data{" +
                    "Details='" + Details + '\'' +
                    ", ReceivingType='" + ReceivingType + '\'' +
                    ", PersonNumber='" + PersonNumber + '\'' +
                    ", ServiceUnitName='" + ServiceUnitName + '\'' +
                    ", AlarmTime='" + AlarmTime + '\'' +
                    ", DispatchTime='" + DispatchTime + '\'' +
                    ", ArriveTime='" + ArriveTime + '\'' +
                    ", EndTime='" + EndTime + '\'' +
                    ", MaintenancePerson=" + MaintenancePerson +
                    '}';
        }
    }

}
