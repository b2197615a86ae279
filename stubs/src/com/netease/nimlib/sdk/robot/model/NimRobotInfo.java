// Stand-in for the NetEase NIM SDK's NimRobotInfo (not served on Maven Central): a chat robot's profile.
package com.netease.nimlib.sdk.robot.model;

public class NimRobotInfo {
    private final String account;
    private final String name;
    private final String avatar;
    private final String introduce;

    public NimRobotInfo(String account, String name, String avatar, String introduce) {
        this.account = account;
        this.name = name;
        this.avatar = avatar;
        this.introduce = introduce;
    }

    public String getAccount() {
        return account;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getIntroduce() {
        return introduce;
    }
}
