/*
 * Holds one timestamped batch of maintenance check rows: an outer object with a Time string and a
 * list of ContentBean entries. Each entry carries a project ID, result, repair note, mark, content
 * text and a list of image URLs. The class only stores and hands back references, with no parsing,
 * validation or copying, so the list passed to setContent is the same object getContent later
 * returns. Field names are spelled exactly as the keys in the sample JSON, so renaming one breaks
 * the match for any mapper that binds by field name.
 */
package com.example.commonmodule.model.Gson;

import java.util.List;

public class MaintenanceContentData {
    /**
     * Content : [{"ProjectID":"项目编号","Result":"结果","Repair":"维修","Mark":"备注","Content":"正常查看","ImgUrl":["图片地址"]}]
     * Time : 2018-05-15 18:21:29
     */

    private List<ContentBean> Content;
    private String Time;

    /**
     * Returns null when no Content key was read and setContent was never called, because the field
     * has no initializer; callers must null-check before iterating.
     */
    public List<ContentBean> getContent() {
        return Content;
    }

    public String getTime() {
        return Time;
    }

    public void setContent(List<ContentBean> Content) {
        this.Content = Content;
    }

    public void setTime(String Time) {
        this.Time = Time;
    }

    /**
     * One check row. ImgUrl has no default either, so a row sent without images yields null rather
     * than an empty list.
     */
    public static class ContentBean {
        /**
         * ProjectID : 项目编号
         * Result : 结果
         * Repair : 维修
         * Mark : 备注
         * Content : 正常查看
         * ImgUrl : 图片地址列表
         */

        private String ProjectID;
        private String Result;
        private String Repair;
        private String Mark;
        private String Content;
        private List<String> ImgUrl;

        public String getProjectID() {
            return ProjectID;
        }

        public String getResult() {
            return Result;
        }

        public String getRepair() {
            return Repair;
        }

        public String getMark() {
            return Mark;
        }

        public String getContent() {
            return Content;
        }

        public List<String> getImgUrl() {
            return ImgUrl;
        }

        public void setProjectID(String ProjectID) {
            this.ProjectID = ProjectID;
        }

        public void setResult(String Result) {
            this.Result = Result;
        }

        public void setRepair(String Repair) {
            this.Repair = Repair;
        }

        public void setMark(String Mark) {
            this.Mark = Mark;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public void setImgUrl(List<String> ImgUrl) {
            this.ImgUrl = ImgUrl;
        }
    }
}
