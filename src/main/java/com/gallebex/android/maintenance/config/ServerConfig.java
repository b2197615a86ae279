package com.gallebex.android.maintenance.config;

import com.netease.nimlib.sdk.ServerAddresses;

/**
 * app server url统一管理地
 *
 * 通过切换{@link EnvConstants#activeEnv}来切换，不同服务器，并不保证服务器接口及数据
 *
 */
public final class ServerConfig {


    /**
     * Server环境
     *
     * 默认是线上环境
     */
    public enum ServerEnv {
        TEST("t"),        // 公测环境
        PRE_REL("p"),     // 预发布环境
        REL("r");         // 正式环境

        private ServerEnv(String tag) {
            this.tag = tag;
        }

        String tag;
    }

    /**
     * Only TEST counts as a test server. PRE_REL gets the same treatment as REL from callers such
     * as ApiUrls.
     */
    public static boolean isTestServer(){
        return EnvConstants.activeEnv == ServerEnv.TEST;
    }

    /**
     * The app key is read by the SDK from the manifest; null leaves SDKOptions.appKey as it is.
     */
    public static String getAppKey() {
        return null;
    }

    /**
     * Null keeps the SDK's own servers; only a private deployment would name addresses here.
     */
    public static ServerAddresses getServerAddresses() {
        return null;
    }

}
