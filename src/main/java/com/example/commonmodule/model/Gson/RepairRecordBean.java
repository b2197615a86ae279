/*
 * Holds one entry of a repair's progress: content, a record text, repair, report and general
 * times, a question and a list of record image addresses. RepairData, RejectNewsData and
 * RepairUploadData keep these entries in their RepairRecord lists. All values are text, held as
 * given.
 */
package com.example.commonmodule.model.Gson;

import java.util.List;

public class RepairRecordBean {
    private String Content;
    private String Record;
    private String RepairTime;
    private String ReportTime;
    private String Time;
    private String Question;
    private List<String> RecordImgUrls;

    public String getContent() {
        return Content;
    }

    public String getRecord() {
        return Record;
    }

    public String getRepairTime() {
        return RepairTime;
    }

    public String getReportTime() {
        return ReportTime;
    }

    public String getTime() {
        return Time;
    }

    public String getQuestion() {
        return Question;
    }

    public List<String> getRecordImgUrls() {
        return RecordImgUrls;
    }

    public void setContent(String content) {
        Content = content;
    }

    public void setRecord(String record) {
        Record = record;
    }

    public void setRepairTime(String repairTime) {
        RepairTime = repairTime;
    }

    public void setReportTime(String reportTime) {
        ReportTime = reportTime;
    }

    public void setTime(String time) {
        Time = time;
    }

    /**
     * The parameter shares the field's name, so "this." is needed to reach the field; without it
     * the parameter would be assigned to itself.
     */
    public void setQuestion(String Question) {
        this.Question = Question;
    }

    public void setRecordImgUrls(List<String> recordImgUrls) {
        RecordImgUrls = recordImgUrls;
    }

    /**
     * Prints only Time, Record and RecordImgUrls.
     */
    @Override
    public String toString() {
        return "RepairRecordBean{" +
                "Time='" + Time + '\'' +
                ", Record='" + Record + '\'' +
                ", RecordImgUrls=" + RecordImgUrls +
                '}';
    }
}
