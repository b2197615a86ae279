// Stand-in for the NetEase NIM UIKit's DropManager (not served on Maven Central): the drag-to-clear unread badge; no badge is dragged here.
package com.netease.nim.uikit.common.ui.drop;

public class DropManager {
    private static final DropManager INSTANCE = new DropManager();

    public static DropManager getInstance() {
        return INSTANCE;
    }

    /** Called on logout; the stand-in holds no badge state to release. */
    public void destroy() {
    }
}
