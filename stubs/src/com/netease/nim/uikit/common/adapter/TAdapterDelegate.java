// Stand-in for the NetEase NIM UIKit's TAdapterDelegate (not served on Maven Central): tells TAdapter which row holder a position uses.
package com.netease.nim.uikit.common.adapter;

public interface TAdapterDelegate {
    Class<? extends TViewHolder> viewHolderAtPosition(int position);
}
