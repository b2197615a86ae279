/*
 * Builds the options given to the IM SDK's init: status bar notification settings, storage root,
 * thumbnail and read-receipt flags, and server settings. The storage root comes from
 * getStorageDir, which the application also uses for the UI kit cache. The status bar config is
 * built fresh, merged with any saved copy from AppSettingsStore, and saved back, and the freshly
 * built copy is also kept in NotificationHelper. NotificationHelper.init must already have run,
 * since several steps read its context.
 */
package com.gallebex.android.maintenance;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.example.commonmodule.helper.StorageUtils;
import com.netease.nim.uikit.api.wrapper.NimUserInfoProvider;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderThumbBase;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.ServerAddresses;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.msg.MessageNotifierCustomization;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.gallebex.android.maintenance.config.ServerConfig;
import com.gallebex.android.maintenance.config.session.AppSettingsStore;
import com.gallebex.android.maintenance.main.activity.WelcomeActivity;

import java.io.IOException;

class SdkOptionsFactory {

    /**
     * 配置 APP 保存图片/语音/文件/log等数据的目录
     * 这里示例用SD卡的应用扩展存储目录
     */
    static SDKOptions buildSdkOptions(Context pContext) {
        SDKOptions lSDKOptions = new SDKOptions();

        // 如果将新消息通知提醒托管给SDK完成，需要添加以下配置。
        SdkOptionsFactory.applyStatusBarConfig(lSDKOptions);

        lSDKOptions.sdkStorageRootPath = SdkOptionsFactory.getStorageDir(pContext) + "/nim";
        // 配置数据库加密秘钥
        lSDKOptions.databaseEncryptKey = "NETEASE";
        // 配置是否需要预下载附件缩略图
        lSDKOptions.preloadAttach = true;
        // 配置附件缩略图的尺寸大小。
        lSDKOptions.thumbnailSize = MsgViewHolderThumbBase.getImageMaxEdge();

        // 用户信息提供者
        lSDKOptions.userInfoProvider = new NimUserInfoProvider(NotificationHelper.getAppContext());

        // 定制通知栏提醒文案（可选，如果不定制将采用SDK默认文案）
        lSDKOptions.messageNotifierCustomization = SdkOptionsFactory.notifierCustomization;

        lSDKOptions.sessionReadAck = true;
        lSDKOptions.animatedImageThumbnailEnabled = true;
        lSDKOptions.asyncInitSDK = true;// 在异步中初始化
        lSDKOptions.reducedIM = false;// 如果有需求重定义IM服务，可以传入
        lSDKOptions.checkManifestConfig = false;

        SdkOptionsFactory.applyServerConfig(lSDKOptions);

        return lSDKOptions;
    }

    /**
     * As a side effect this stores the new config in NotificationHelper. applyStatusBarConfig may
     * then hand the SDK a saved config instead, so the copy in NotificationHelper can differ from
     * the one in the options.
     */
    private static StatusBarNotificationConfig buildStatusBarConfig() {
        StatusBarNotificationConfig ll_config = new StatusBarNotificationConfig();
        ll_config.notificationEntrance = WelcomeActivity.class; // 点击通知栏跳转到该Activity
        ll_config.notificationSmallIconId = R.drawable.ic_stat_notify_msg;
        ll_config.notificationColor = NotificationHelper.getAppContext().getResources().getColor(R.color.color_blue_3a9efb);
        // 呼吸灯配置
        ll_config.ledARGB = Color.GREEN;
        // The LED stays on for 1000 ms and off for 1500 ms, a cycle of 2.5 s.
        ll_config.ledOnMs = 1000;
        ll_config.ledOffMs = 1500;
        // 通知铃声的uri字符串
        ll_config.notificationSound = "android.resource://com.gallebex.android.maintenance/raw/msg";
        ll_config.notificationFolded = true;
        ll_config.showBadge = true;
        // 保存起来，会话界面使用
        NotificationHelper.setStatusBarConfig(ll_config);
        return ll_config;
    }

    /**
     * Applied last, so a configured app key or server address replaces what the options held; an
     * empty key or a null address leaves the option untouched.
     */
    private static void applyServerConfig(SDKOptions pOptions) {
        String lAppKey = ServerConfig.getAppKey();
        if (!TextUtils.isEmpty(lAppKey)) {
            pOptions.appKey = lAppKey;
        }
        ServerAddresses lServerAddresses = ServerConfig.getServerAddresses();
        if (lServerAddresses != null) {
            pOptions.serverConfig = lServerAddresses;
        }
    }

    /**
     * Uses the canonical path of the external cache directory when there is one. If that directory
     * is missing or resolving it throws, lPath stays null and the result is the StorageUtils path
     * plus "/" plus the package name; a root R and package p give R/p.
     */
    static String getStorageDir(Context pContext) {
        String lPath = null;
        try {
            if (pContext.getExternalCacheDir() != null) {
                lPath = pContext.getExternalCacheDir().getCanonicalPath();
            }
        } catch (IOException pE) {
            pE.printStackTrace();
        }

        return TextUtils.isEmpty(lPath) ? StorageUtils.getStoragePath(pContext) + "/" +
                NotificationHelper.getAppContext().getPackageName() : lPath;
    }

    /**
     * A saved config keeps its own sound, LED and other user settings, but its entrance activity,
     * folding and color are always taken from the fresh config, so code changes to those three
     * apply even over saved settings. The result is saved back before it goes into the options.
     */
    private static void applyStatusBarConfig(SDKOptions ll_options) {
        StatusBarNotificationConfig lConfig = SdkOptionsFactory.buildStatusBarConfig();

        // 若存在本地保存的通知栏配置, 则使用之
        StatusBarNotificationConfig lAppSettingConfig = AppSettingsStore.getStatusBarConfig();
        if (lAppSettingConfig != null) {
            lAppSettingConfig.notificationEntrance = lConfig.notificationEntrance;
            lAppSettingConfig.notificationFolded = lConfig.notificationFolded;
            lAppSettingConfig.notificationColor = lConfig.notificationColor;
            lConfig = lAppSettingConfig;
        }
        AppSettingsStore.setStatusBarConfig(lConfig);
        ll_options.statusBarNotificationConfig = lConfig;
    }

    private static MessageNotifierCustomization notifierCustomization = new MessageNotifierCustomization() {
        @Override
        public String makeNotifyContent(String pS, IMMessage pIMMessage) {
            return null; // 采用SDK默认文案
        }

        @Override
        public String makeTicker(String pS, IMMessage pIMMessage) {
            return null; // 采用SDK默认文案
        }
    };

}
