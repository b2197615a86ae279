// Stand-in for the NetEase NIM UIKit's RobotInfoProvider (not served on Maven Central): looks up chat robots.
package com.netease.nim.uikit.api.model.robot;

import com.netease.nimlib.sdk.robot.model.NimRobotInfo;

public interface RobotInfoProvider {
    NimRobotInfo getRobotByAccount(String account);
}
