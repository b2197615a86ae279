// Stand-in for the NetEase NIM UIKit's NimToolBarOptions (not served on Maven Central): tool-bar options with the kit's defaults.
package com.netease.nim.uikit.api.wrapper;

import com.netease.nim.uikit.common.activity.ToolBarOptions;

public class NimToolBarOptions extends ToolBarOptions {
}
