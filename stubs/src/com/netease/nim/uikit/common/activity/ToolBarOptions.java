// Stand-in for the NetEase NIM UIKit's ToolBarOptions (not served on Maven Central): what UI.setToolBar puts on a tool bar.
package com.netease.nim.uikit.common.activity;

public class ToolBarOptions {
    /** String resource of the title; 0 leaves the title as it is. */
    public int titleId = 0;
}
