package com.gallebex.android.maintenance.config;

public class ApiUrls {

    /**
     * The base ends with a slash, so relative paths are appended without a leading one.
     */
    public static String baseUrl() {
        return ServerConfig.isTestServer() ? "http://223.252.220.238:8080/api/" : "https://app.netease.im/api/";
    }

    public static String chatroomUrl(){
        return baseUrl()+"chatroom/";
    }
}
