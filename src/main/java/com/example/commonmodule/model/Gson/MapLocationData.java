/*
 * Holds a route to draw on a map. It has an Sid and a Tid identifier, a track type string and an
 * ordered list of RouteBean points, each a latitude and longitude pair. The class does no math or
 * checks on the points. It only stores and returns the list exactly as set.
 */
package com.example.commonmodule.model.Gson;

import java.util.List;

/**
 * desc ：地图绘制路线
 */
public class MapLocationData {
    /**
     * Route : [{"Latitude":"19.3","Longitude":"41.55"},{"Latitude":"40.31","Longitude":"41.23"},{"Latitude":"21.22","Longitude":"48.56"}]
     * Sid : 141111
     * Tid : 6656452
     * TrackType : 路线类型
     */

    private String Sid;
    /**
     * Sid and Tid are strings even though the sample values are numeric. Leading zeros or very
     * large values survive unchanged.
     */
    private String Tid;
    private String TrackType;
    /**
     * List order is kept as given; nothing here sorts, deduplicates or checks the points. A null
     * list and an empty list are different states to a caller.
     */
    private List<RouteBean> Route;

    public List<RouteBean> getRoute() {
        return Route;
    }

    public String getSid() {
        return Sid;
    }

    public String getTid() {
        return Tid;
    }

    public String getTrackType() {
        return TrackType;
    }

    public void setRoute(List<RouteBean> Route) {
        this.Route = Route;
    }

    public void setSid(String Sid) {
        this.Sid = Sid;
    }

    public void setTid(String Tid) {
        this.Tid = Tid;
    }

    public void setTrackType(String TrackType) {
        this.TrackType = TrackType;
    }

    /**
     * One route point. Latitude and Longitude are strings, as in the sample, so a caller must
     * parse them, for example "19.3" to 19.3, and handle null or malformed text.
     */
    public static class RouteBean {
        /**
         * Latitude : 19.3
         * Longitude : 41.55
         */

        private String Latitude;
        private String Longitude;

        public String getLatitude() {
            return Latitude;
        }

        public String getLongitude() {
            return Longitude;
        }

        public void setLatitude(String Latitude) {
            this.Latitude = Latitude;
        }

        public void setLongitude(String Longitude) {
            this.Longitude = Longitude;
        }
    }
}
