// Stand-in for the NetEase NIM UIKit's OnlineStateContentProvider (not served on Maven Central): texts for a contact's online state.
package com.netease.nim.uikit.api.model.main;

public interface OnlineStateContentProvider {
    String getSimpleDisplay(String account);

    String getDetailDisplay(String account);
}
