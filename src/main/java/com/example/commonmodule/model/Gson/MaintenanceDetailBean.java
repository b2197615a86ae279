/*
 * Holds one maintenance item's detail: a project ID, the template content, the standard, the
 * result, free-text notes and a list of image URLs. MaintenanceItemCheckData,
 * MaintenanceUploadBean and MaintenanceUploadData all reuse it as their list element, so changing
 * a field here changes the shape of all three. It only stores references and formats them in
 * toString.
 */
package com.example.commonmodule.model.Gson;

import java.util.List;

public class MaintenanceDetailBean {
    /**
     * ProjectID : 项目编号
     * ImageUrls : ["测试图片2.jpg","测试图片3.jpg","测试图片4.jpg"]
     * Others : 其他
     * Result : 结果
     * Standard : 标准
     * TemplateContent : 模板内容
     */
    private String ProjectID;
    private String TemplateContent;
    private String Standard;
    private String Result;
    private String Others;
    /**
     * Has no initializer, so it stays null until set.
     */
    private List<String> ImageUrls;

    public String getProjectID() {
        return ProjectID;
    }

    public String getTemplateContent() {
        return TemplateContent;
    }

    public String getStandard() {
        return Standard;
    }

    public String getResult() {
        return Result;
    }

    public String getOthers() {
        return Others;
    }

    public List<String> getImageUrls() {
        return ImageUrls;
    }

    public void setProjectID(String ProjectID) {
        this.ProjectID = ProjectID;
    }

    public void setTemplateContent(String TemplateContent) {
        this.TemplateContent = TemplateContent;
    }

    public void setStandard(String Standard) {
        this.Standard = Standard;
    }

    public void setResult(String Result) {
        this.Result = Result;
    }

    public void setOthers(String Others) {
        this.Others = Others;
    }

    public void setImageUrls(List<String> ImageUrls) {
        this.ImageUrls = ImageUrls;
    }

    /**
     * Includes every field. ImageUrls is printed through the list's own toString, for example
     * [a.jpg, b.jpg], or as null when unset.
     */
    @Override
    public String toString() {
        return "MaintenanceDetailBean{" +
                "ProjectID='" + ProjectID + '\'' +
                ", TemplateContent='" + TemplateContent + '\'' +
                ", Standard='" + Standard + '\'' +
                ", Result='" + Result + '\'' +
                ", Others='" + Others + '\'' +
                ", ImageUrls=" + ImageUrls +
                '}';
    }
}
