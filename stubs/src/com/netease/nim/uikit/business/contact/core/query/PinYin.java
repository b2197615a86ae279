// Stand-in for the NetEase NIM UIKit's PinYin (not served on Maven Central): set up and check the Chinese-to-pinyin converter (pinyin4j).
package com.netease.nim.uikit.business.contact.core.query;

import android.content.Context;

import net.sourceforge.pinyin4j.PinyinHelper;

public class PinYin {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx == null ? null : ctx.getApplicationContext();
    }

    /** True when the converter turns a sample character into pinyin. */
    public static boolean validate() {
        try {
            String[] readings = PinyinHelper.toHanyuPinyinStringArray('\u4e2d');
            return readings != null && readings.length > 0;
        } catch (Throwable e) {
            return false;
        }
    }
}
