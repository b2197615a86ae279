// Stand-in for the NetEase NIM UIKit's LocationProvider (not served on Maven Central): the app's source of locations for chat (the tree calls no member).
package com.netease.nim.uikit.api.model.location;

public interface LocationProvider {
}
