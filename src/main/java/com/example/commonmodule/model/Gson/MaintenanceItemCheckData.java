/*
 * Groups a maintenance item's result: an id string, a state string and the list of
 * MaintenanceDetailBean rows that belong to it. Only getters and setters act on these fields, with
 * no checks.
 */
package com.example.commonmodule.model.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * desc ：维保事项检查结果实体类
 */
public class MaintenanceItemCheckData {
    /**
     * id : 维保事项项目主键
     * list : [{"ProjectID":"项目编号","Result":"结果","Standard":"标准","TemplateContent":"内容","Others":"其他","ImageUrls":["测试图片2.jpg","测试图片3.jpg","测试图片4.jpg"]},{"ProjectID":"项目编号","Result":"结果","Standard":"标准","TemplateContent":"内容","Others":"其他","ImageUrls":["测试图片2.jpg","测试图片3.jpg","测试图片4.jpg"]}]
     */

    private String id;
    private String state;
    /**
     * Starts as an empty ArrayList, so getList on a new instance returns a list that can be
     * appended to at once. Only setList(null) or a mapper writing null makes it null.
     */
    private List<MaintenanceDetailBean> list = new ArrayList<>();

    public String getId() {
        return id;
    }

    public List<MaintenanceDetailBean> getList() {
        return list;
    }

    public String getState() {
        return state;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setList(List<MaintenanceDetailBean> list) {
        this.list = list;
    }

    public void setState(String state) {
        this.state = state;
    }
}
