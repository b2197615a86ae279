/*
 * Prepares each process of the app at startup: it installs multidex, sets up shared helpers, and
 * registers push channels with the IM SDK. It then initializes that SDK with any saved login and
 * runs the UI setup, but only in the main process. After that it starts the cloud push service,
 * registers receivers and the vendor push channels, and creates the shared location client with
 * its listener and options. The static pushService stays null until initPush fills it, and
 * syncPushAccount later binds or unbinds the session account through it.
 */
package com.gallebex.android.maintenance;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.register.HuaWeiRegister;
import com.alibaba.sdk.android.push.register.MiPushRegister;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.example.commonmodule.AppContext;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.UIKitOptions;
import com.netease.nim.uikit.business.contact.core.query.PinYin;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.mixpush.NIMPushClient;
import com.netease.nimlib.sdk.util.NIMUtil;
import com.gallebex.android.maintenance.chatroom.ChatRoomHelper;
import com.gallebex.android.maintenance.common.core.init.AppInitializer;
import com.gallebex.android.maintenance.config.session.AppSettingsStore;
import com.gallebex.android.maintenance.config.session.SessionStore;
import com.gallebex.android.maintenance.contact.ContactHelper;
import com.gallebex.android.maintenance.event.OnlineStateDisplayProvider;
import com.gallebex.android.maintenance.mixpush.MixPushHandler;
import com.gallebex.android.maintenance.receiver.ReceiverManager;
import com.gallebex.android.maintenance.rescue.location.LocationLogger;
import com.gallebex.android.maintenance.session.ChatLauncher;
import com.gallebex.android.maintenance.session.LocationProvider;

import tech.gujin.toast.ToastUtil;

public class HzsaferApplication extends Application {

    /**
     * Reached by other code through this static field; it stays null until onCreate runs, so
     * nothing may use it earlier.
     */
    public static LocationClient locationClient = null;
	/**
	 * An instance field, so it is created before onCreate; onCreate registers it on
	 * locationClient.
	 */
	public BDAbstractLocationListener locationListener = new LocationLogger();// 用于接收异步返回的定位结果，参数：BDLocation类型参数。
	
    @Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		MultiDex.install(this);
	}

	@Override
    public void onCreate() {
        super.onCreate();
        // The AppContext constructor is called only for its side effects and the instance is not
        // kept; debug is then forced off.
        new AppContext(this);
		AppContext.debug = false;

        // This must come before NIMClient.init, because SdkOptionsFactory reads
        // NotificationHelper.getAppContext() for the user info provider, the notification color
        // and the fallback storage path.
        NotificationHelper.init(this);
        ToastUtil.a(this);

        // 注册云信小米推送、华为推送及混合推送消息处理
        NIMPushClient.registerMiPush(this, "DEMO_MI_PUSH", "YOUR_NIM_MI_APP_ID", "YOUR_NIM_MI_APP_KEY");
        NIMPushClient.registerHWPush(this, "DEMO_HW_PUSH");
        NIMPushClient.registerMixPushMessageHandler(new MixPushHandler());
		
        // SDK初始化（启动后台服务，若已经存活不会重复启动）
        NIMClient.init(this, buildLoginInfo(), SdkOptionsFactory.buildSdkOptions(this));

        AppInitializer.initialize(this);
        
        // onCreate can run in more than one process, so this guard keeps UI setup to the main
        // process; everything outside the block runs in every process.
        if (NIMUtil.isMainProcess(this)) {
            // 注意：以下操作必须在主进程中进行
            // 1、UI相关初始化操作
            // 2、相关Service调用

            // 初始化拼音token等数据
            PinYin.init(this);
            PinYin.validate();
            // 初始化UIKit模块
            initUiKit();

            // 初始化消息提醒
            NIMClient.toggleNotification(AppSettingsStore.isNotificationEnabled());
            // The saved setting decides whether the SDK shows notifications, while the UIEvent
            // notification flag is set to true either way.
            UIEvent.getInstance().setNotification(true);
        }
        // This runs in every process, and it sets the static pushService that syncPushAccount
        // depends on.
        initPush(this);

        ReceiverManager.register(this);
      //注册小米推送
        MiPushRegister.register(getApplicationContext(), "YOUR_MI_APP_ID", "YOUR_MI_APP_KEY");
        //注册华为推送
        HuaWeiRegister.register(getApplicationContext());
        
        // Static, but each process gets its own instance here. It is configured in onCreate; the
        // work tab (FunctionListFragment) starts it after login and stops it when it goes away.
        locationClient = new LocationClient(getApplicationContext());
        // 在使用SDK各组间之前初始化context信息，传入ApplicationContext
        SDKInitializer.initialize(getApplicationContext());
        // The map SDK uses BD09LL coordinates, which matches the "bd09ll" type set on the location
        // options, so fixes and map points share one coordinate system.
        SDKInitializer.setCoordType(CoordType.BD09LL);
        // The listener is registered here, but the client is not started here.
        locationClient.registerLocationListener(locationListener);
        // This reads locationClient, so it has to come after the client is created above.
        configureLocation();
    }

    /**
     * Builds one option set and applies it to locationClient, which must already exist. Once the
     * client is started, the 3000 ms span makes it request a fix every 3 seconds, and each result
     * asks for an address, a location description and a POI list.
     */
    private void configureLocation() {
		LocationClientOption l = new LocationClientOption();
		// 设置定位模式，高精度，低功耗，仅设备
		l.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		l.setCoorType("bd09ll");// 可选，默认gcj02，设置返回的定位结果坐标系
		int span = 3000;// 3s
		l.setScanSpan(span);// 可选，设置发起定位请求的间隔，int类型，单位ms
							// 如果设置为0，则代表单次定位，即仅定位一次，默认为0
		l.setIsNeedAddress(true);// 可选，设置是否需要地址信息，默认不需要
		l.setOpenGps(true);// 可选，默认false,设置是否使用gps
		l.setLocationNotify(true);// 可选，默认false，设置是否当gps有效时按照1S/1次频率输出GPS结果
		l.setIsNeedLocationDescribe(true);// 可选，默认false，设置是否需要位置语义化结果，可以在BDLocation.
											// getLocationDescribe里得到，结果类似于“在北京天安门附近”
		l.setIsNeedLocationPoiList(true);// 可选，默认false，设置是否需要POI结果，可以在BDLocation
											// .getPoiList里得到
		l.setIgnoreKillProcess(false);// 可选，默认true，定位SDK内部是一个SERVICE，并放到了独立进程，设置是否在stop的时候杀死这个进程，默认杀死
		l.SetIgnoreCacheException(false);// 可选，默认false，设置是否收集CRASH信息，默认收集
		l.setEnableSimulateGps(false);// 可选，默认false，设置是否需要过滤gps仿真结果，默认需要
		locationClient.setLocOption(l);
	}

	/**
	 * Runs only in the main process. NimUIKit.init comes first, using a cache directory under the
	 * shared storage root, and the app's location provider, session, chat-room and contact
	 * customizations and the online-state provider are installed after it.
	 */
	private void initUiKit() {
        // 初始化
        NimUIKit.init(this, buildUiKitOptions());

        // 设置地理位置提供者。如果需要发送地理位置消息，该参数必须提供。如果不需要，可以忽略。
        NimUIKit.setLocationProvider(new LocationProvider());

        // 会话窗口的定制初始化。
        ChatLauncher.init();

        // 聊天室定制初始化。
        ChatRoomHelper.init();

        // 通讯录列表定制初始化。
        ContactHelper.init();
		
		NimUIKit.setOnlineStateContentProvider(new OnlineStateDisplayProvider());
    }

    /**
     * The cache directory is the storage root plus "/app", beside the "/nim" folder the SDK uses;
     * a root of R gives R/app.
     */
    private UIKitOptions buildUiKitOptions() {
        UIKitOptions options = new UIKitOptions();
        String cacheDir = SdkOptionsFactory.getStorageDir(this) + "/app";
        options.appCacheDir = cacheDir;
        return options;
    }

    /**
     * Starts the push service and stores it in the static pushService. On successful registration
     * the device is unbound from any account at once, so pushes are tied to an account only after
     * syncPushAccount binds one. Both failure callbacks are empty, and any exception thrown during
     * setup is only printed, which can leave pushService null.
     */
    private void initPush(final Context pContext) {
        try {
            // 初始化推送服务
            PushServiceFactory.init(pContext);
            // 获取消息推送代理示例
            pushService = PushServiceFactory.getCloudPushService();
            // 注册消息接收
            pushService.register(pContext, new CommonCallback() {
                @Override
                public void onSuccess(String s) {
                    pushService.unbindAccount(new CommonCallback() {
                        @Override
                        public void onSuccess(String s) {

                        }

                        @Override
                        public void onFailed(String s, String s1) {

                        }
                    });
                }

                @Override
                public void onFailed(String s, String s1) {

                }
            });
        } catch (Exception pE) {
            pE.printStackTrace();
        }
    }

    /**
     * Matches the push account to the current session. It returns at once if pushService was never
     * set. With no stored account (null or empty), it turns the push channel off and unbinds the
     * account only after that succeeds. Otherwise it binds the account and checks the channel, and
     * the bind and the check are issued back to back without waiting for each other.
     */
    public static void syncPushAccount() {
        try {
            if (pushService == null) {
                return;
            }
            if (SessionStore.getAccount() == null || SessionStore.getAccount().length() <= 0) {
                pushService.turnOffPushChannel(new CommonCallback() {
                    @Override
                    public void onSuccess(String s) {
                        pushService.unbindAccount(new CommonCallback() {
                            @Override
                            public void onSuccess(String s) {
                            }

                            @Override
                            public void onFailed(String s, String s1) {
                            }
                        });
                    }
                    @Override
                    public void onFailed(String s, String s1) {
                    }
                });
                return;
            }
            pushService.bindAccount(SessionStore.getAccount(), new CommonCallback() {
                @Override
                public void onSuccess(String s) {
                }

                @Override
                public void onFailed(String s, String s1) {
                }
            });
            // 检查通道是否打开
            pushService.checkPushChannelStatus(new CommonCallback() {
                @Override
                public void onSuccess(String s) {
                    // The callback argument is the channel status; only the exact string "off"
                    // reopens the channel, and any other value leaves it as it is.
                    if (s.equals("off")) {
                        // 如果通道关闭则打开通道
                        pushService.turnOnPushChannel(new CommonCallback() {
                            @Override
                            public void onSuccess(String s) {
                            }

                            @Override
                            public void onFailed(String s, String s1) {
                            }
                        });
                    }
                }

                @Override
                public void onFailed(String s, String s1) {
                }
            });

        } catch (Exception pE) {
            pE.printStackTrace();
        }
    }

    /**
     * Returns a LoginInfo only when both the stored account and the stored token are non-empty,
     * and null otherwise. On success the lowercased account also goes to NotificationHelper, which
     * forwards it to NimUIKit; for example, "UserA" is stored there as "usera" while LoginInfo
     * keeps "UserA".
     */
    private LoginInfo buildLoginInfo() {
        String account = SessionStore.getAccount();
        String token = SessionStore.getToken();

        LoginInfo loginInfo = null;

        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(token)) {
            NotificationHelper.setAccount(account.toLowerCase());
            loginInfo = new LoginInfo(account, token);
        }

        return loginInfo;
    }
    /**
     * Set by initPush and read by syncPushAccount and the nested callbacks, all through this
     * static field.
     */
    public static CloudPushService pushService = null;

    /**
     * nextId returns the current value and then increments it, so the calls give 0, 1, 2 and so
     * on; the count lives in this static field, so each process starts again from 0.
     */
    public static int counter = 0;
    public static int nextId(){
        return counter++;
    }
}
