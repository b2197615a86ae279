package com.gallebex.android.maintenance.config;

/**
 * Invisible to outside
 */
final class EnvConstants {
    /* 默认环境 */
    static final ServerConfig.ServerEnv activeEnv = ServerConfig.ServerEnv.REL;               // 开发者注意！！！！！！
}
