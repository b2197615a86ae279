/*
 * Groups two lists for a project: location entries and elevator-area entries, each an id, a name
 * and an int count. The outer class only holds the two lists. The nested static beans carry the
 * values and can be built without an outer instance.
 */
package com.example.commonmodule.model.Gson;

import java.util.List;

public class ProjectData {
    private List<AreaBean> Area;
    private List<ElevatorAreaBean> ElevatorArea;

    public List<AreaBean> getArea() {
        return Area;
    }

    public List<ElevatorAreaBean> getElevatorArea() {
        return ElevatorArea;
    }

    public void setElevatorArea(List<ElevatorAreaBean> elevatorArea) {
        ElevatorArea = elevatorArea;
    }


    public static class ElevatorAreaBean {
        private String AreaId;
        private String AreaName;
        /**
         * Number is a primitive int, so it reads 0 when never set, and a missing count cannot be
         * told apart from a zero count.
         */
        private int Number;

        public String getAreaId() {
            return AreaId;
        }

        public String getAreaName() {
            return AreaName;
        }

        public int getNumber() {
            return Number;
        }

        public void setAreaId(String areaId) {
            AreaId = areaId;
        }

        public void setAreaName(String areaName) {
            AreaName = areaName;
        }

        public void setNumber(int number) {
            Number = number;
        }
    }



    public static class AreaBean {
        private String Location;
        private String LocationId;
        /**
         * Like the count in ElevatorAreaBean, this defaults to 0 when unset.
         */
        private int Number;


        public String getLocation() {
            return Location;
        }

        public String getLocationId() {
            return LocationId;
        }

        public int getNumber() {
            return Number;
        }

        public void setLocation(String location) {
            Location = location;
        }

        public void setLocationId(String locationId) {
            LocationId = locationId;
        }

        public void setNumber(int number) {
            Number = number;
        }
    }
}
