// Stand-in for the NetEase NIM SDK's MixPushMessageHandler (not served on Maven Central): the app's handler of vendor-push messages (the tree calls no member).
package com.netease.nimlib.sdk.mixpush;

public interface MixPushMessageHandler {
}
