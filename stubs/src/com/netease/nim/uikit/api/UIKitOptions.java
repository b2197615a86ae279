// Stand-in for the NetEase NIM UIKit's UIKitOptions (not served on Maven Central): settings given to NimUIKit.init.
package com.netease.nim.uikit.api;

public class UIKitOptions {
    public String appCacheDir;
}
