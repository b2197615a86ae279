package com.gallebex.android.maintenance.config;

public class ApiUrls {

    /** Set by the host to reach the IM app server at another address (ending in a slash); null keeps the addresses below. */
    public static String appServerUrl;

    /**
     * The base ends with a slash, so relative paths are appended without a leading one.
     */
    public static String baseUrl() {
        if (appServerUrl != null) {
            return appServerUrl;
        }
        return ServerConfig.isTestServer() ? "http://223.252.220.238:8080/api/" : "https://app.netease.im/api/";
    }

    public static String chatroomUrl(){
        return baseUrl()+"chatroom/";
    }
}
