/*
 * Holds one failure cause as a code, a display name and a boolean state flag, with plain getters
 * and setters. The state flag is false until set, and toString lists the name before the code.
 */
package com.example.commonmodule.model.Gson;

public class FailureCauseData {

    private String code;
    private String failureName;
    private boolean state;

    public String getCode() {
        return code;
    }

    public String getFailureName() {
        return failureName;
    }

    public boolean isState() {
        return state;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setFailureName(String failureName) {
        this.failureName = failureName;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    @Override
    public String toString() {
        return "FailureCauseData{" +
                "failureName='" + failureName + '\'' +
                ", code='" + code + '\'' +
                ", state=" + state +
                '}';
    }
}
