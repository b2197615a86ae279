/*
 * Holds two string values, Type and MessageType, with plain accessors and a toString that prints
 * both in single quotes, showing null for any field never set.
 */
package com.example.commonmodule.model.Gson;

public class VerificationData {
    private String Type;
    private String MessageType;

    public String getMessageType() {
        return MessageType;
    }

    public String getType() {
        return Type;
    }

    public void setMessageType(String MessageType) {
        this.MessageType = MessageType;
    }

    public void setType(String Type) {
        this.Type = Type;
    }

    @Override
    public String toString() {
        return "VerificationData{" +
                "Type='" + Type + '\'' +
                ", MessageType='" + MessageType + '\'' +
                '}';
    }
}
