/*
 * Holds one repair item's details: time, failure type and cause, fault reason, a last-person flag,
 * image addresses and a list of changed parts. Each getter returns what its setter stored, and the
 * lists are kept by reference.
 */
package com.example.commonmodule.model.Gson;

import java.util.List;

public class RepairItemData {
    private String Time;
    private String FailureType;
    private String FailureCause;
    private String FaultReason;
    /**
     * LastPerson is a boxed Boolean. Its getter returns a primitive boolean by unboxing, and its
     * setter boxes the value it receives.
     */
    private Boolean LastPerson;
    /**
     * Image addresses are plain strings, kept in the order given.
     */
    private List<String> ImgUrl;
    private List<ChangePartsBean> ChangeParts;


    public boolean getLastPerson() {
        return LastPerson;
    }

    public String getTime() {
        return Time;
    }

    public String getFailureType() {
        return FailureType;
    }

    public String getFailureCause() {
        return FailureCause;
    }

    public String getFaultReason() {
        return FaultReason;
    }

    public List<String> getImgUrl() {
        return ImgUrl;
    }

    public List<ChangePartsBean> getChangeParts() {
        return ChangeParts;
    }

    public void setLastPerson(boolean lastPerson) {
        LastPerson = lastPerson;
    }

    public void setTime(String time) {
        Time = time;
    }

    public void setFailureType(String failureType) {
        FailureType = failureType;
    }

    public void setFailureCause(String failureCause) {
        FailureCause = failureCause;
    }

    public void setFaultReason(String faultReason) {
        FaultReason = faultReason;
    }

    public void setImgUrl(List<String> imgUrl) {
        ImgUrl = imgUrl;
    }

    public void setChangeParts(List<ChangePartsBean> changeParts) {
        ChangeParts = changeParts;
    }
}
