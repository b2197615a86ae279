/*
 * Groups per-user values for several app areas, each kept as a single String, together with a list
 * of slideshow entries. Accessors store and return values as given, with no defaults, so every
 * field is null until set. toString renders all seven fields for logging.
 */
package com.example.commonmodule.model.Gson;

import java.util.List;

public class UserPermissionsData {
    private String Maintenance; //维保
    private String Rescue;//救援
    private String Repair;//维修
    private String UnitName;//维保单位
    private String News;//消息公告
    private String NewsType;//消息分类
    private List<String> Slideshow;//幻灯片

    public String getMaintenance() {
        return Maintenance;
    }

    public String getNews() {
        return News;
    }

    public String getNewsType() {
        return NewsType;
    }

    public String getRepair() {
        return Repair;
    }

    public String getRescue() {
        return Rescue;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that adds or removes entries changes
     * this object's list too; null if never set.
     */
    public List<String> getSlideshow() {
        return Slideshow;
    }

    public String getUnitName() {
        return UnitName;
    }

    public void setMaintenance(String Maintenance) {
        this.Maintenance = Maintenance;
    }

    public void setNews(String News) {
        this.News = News;
    }

    public void setNewsType(String NewsType) {
        this.NewsType = NewsType;
    }

    public void setRepair(String Repair) {
        this.Repair = Repair;
    }

    public void setRescue(String Rescue) {
        this.Rescue = Rescue;
    }

    public void setSlideshow(List<String> Slideshow) {
        this.Slideshow = Slideshow;
    }

    public void setUnitName(String UnitName) {
        this.UnitName = UnitName;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes while Slideshow is printed through its own
        // toString, for example Slideshow=[a, b], or Slideshow=null when unset.
        return "UserPermissionsData{" +
                "Maintenance='" + Maintenance + '\'' +
                ", Rescue='" + Rescue + '\'' +
                ", Repair='" + Repair + '\'' +
                ", UnitName='" + UnitName + '\'' +
                ", News='" + News + '\'' +
                ", NewsType='" + NewsType + '\'' +
                ", Slideshow=" + Slideshow +
                '}';
    }
}
