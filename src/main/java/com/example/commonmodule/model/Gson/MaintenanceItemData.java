/*
 * Holds one submitted set of check rows with a Time string, a LastPerson flag and a list of
 * ContentBean entries. Each entry has content text, a project ID, a result, a repair note, a mark
 * and image URLs. The shape matches MaintenanceContentData apart from the added flag. Both types
 * only store references and do no checks or copying.
 */
package com.example.commonmodule.model.Gson;

import java.util.List;

/**
 * desc ：维保事项检查结果实体类
 */
public class MaintenanceItemData {
    /**
     * Content : [{"Content":"正常查看","ProjectID":"项目编号","Result":"结果","Repair":"修复","ImgUrl":["图片地址"],"Mark":"备注"}]
     * Time :  2018-05-11 14:35:24
     */

    private String Time;
    /**
     * A primitive boolean defaults to false, so an object built without this key reads the same as
     * one where the flag is explicitly false.
     */
    private boolean LastPerson;
    private List<ContentBean> Content;

    public String getTime() {
        return Time;
    }

    public boolean isLastPerson() {
        return LastPerson;
    }

    /**
     * Returns null until setContent is called, because the field has no initializer.
     */
    public List<ContentBean> getContent() {
        return Content;
    }

    public void setTime(String Time) {
        this.Time = Time;
    }

    public void setLastPerson(boolean LastPerson) {
        this.LastPerson = LastPerson;
    }

    public void setContent(List<ContentBean> Content) {
        this.Content = Content;
    }

    /**
     * Has the same keys as MaintenanceContentData.ContentBean but is a separate nested type.
     * Instances of one cannot be passed where the other is expected, even though their JSON shapes
     * match.
     */
    public static class ContentBean {
        /**
         * Content : 正常查看
         * ProjectID : 项目编号
         * Result : 结果
         * Repair : 修复
         * ImgUrl : 图片地址列表
         * Mark : 备注
         */

        private String Content;
        private String ProjectID;
        private String Result;
        private String Repair;
        private String Mark;
        private List<String> ImgUrl;

        public String getContent() {
            return Content;
        }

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

        public List<String> getImgUrl() {
            return ImgUrl;
        }

        public void setContent(String Content) {
            this.Content = Content;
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

        public void setImgUrl(List<String> ImgUrl) {
            this.ImgUrl = ImgUrl;
        }


    }
}
