// Stand-in for the NetEase NIM UIKit's ModuleProxy (not served on Maven Central): a chat screen's actions (the tree calls no member).
package com.netease.nim.uikit.business.session.module;

public interface ModuleProxy {
}
