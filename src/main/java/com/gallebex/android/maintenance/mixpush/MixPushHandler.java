package com.gallebex.android.maintenance.mixpush;

import com.netease.nimlib.sdk.mixpush.MixPushMessageHandler;

/**
 * Handles the IM SDK's Mi/Huawei push messages. Taps on them open WelcomeActivity, the
 * notification entrance that SdkOptionsFactory sets, so nothing more is done here.
 */
public class MixPushHandler implements MixPushMessageHandler {
}
