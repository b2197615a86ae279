// Stand-in for the NetEase NIM UIKit's UserInfoHelper (not served on Maven Central): names to show for IM accounts.
package com.netease.nim.uikit.business.uinfo;

public class UserInfoHelper {
    /** No nickname directory is kept, so an account is shown as itself ("" for null). */
    public static String getUserDisplayName(String account) {
        return account == null ? "" : account;
    }
}
