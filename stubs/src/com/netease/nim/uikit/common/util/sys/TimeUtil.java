// Stand-in for the NetEase NIM UIKit's TimeUtil (not served on Maven Central): the current clock time as text.
package com.netease.nim.uikit.common.util.sys;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {
    /** Now, as "HH:mm:ss". */
    public static String getSecondTime() {
        return new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(new Date());
    }
}
