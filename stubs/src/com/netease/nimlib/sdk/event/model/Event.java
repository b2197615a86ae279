// Stand-in for the NetEase NIM SDK's Event (not served on Maven Central): a published presence event.
package com.netease.nimlib.sdk.event.model;

public class Event {
    private final int eventType;
    private final String publisherAccount;
    private final long publishTime;
    private final int publisherClientType;
    private final String config;

    /** config: the JSON text the publisher attached (for an online state, its net and online state). */
    public Event(int eventType, String publisherAccount, long publishTime, int publisherClientType, String config) {
        this.eventType = eventType;
        this.publisherAccount = publisherAccount;
        this.publishTime = publishTime;
        this.publisherClientType = publisherClientType;
        this.config = config;
    }

    public int getPublisherClientType() {
        return publisherClientType;
    }

    public String getConfig() {
        return config;
    }

    public int getEventType() {
        return eventType;
    }

    public String getPublisherAccount() {
        return publisherAccount;
    }

    public long getPublishTime() {
        return publishTime;
    }
}
