/*
 * Builds SpannableStrings in which a range of characters is drawn at an absolute pixel size
 * converted from sp with the display's scaledDensity.
 */
package com.example.commonmodule.helper;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;

public class TextSizeUtils {


    /**
     * 根据手机的分辨率从 sp 的单位 转成为 px
     */
    private static int spToPx(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before the int cast rounds to nearest: 14 sp at scaledDensity 2.75 gives
        // 38.5, plus 0.5 is 39.
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * 设置字符串最后一个字符的文字大小
     */
    public static SpannableString createSizedText(Context context, String content, float size) {
        // The span covers only the last character, so content must be non-empty; an empty string
        // gives start -1, which setSpan rejects.
        return createSizedText(context, content, size, content.length() - 1, content.length());
    }

    /**
     * start is inclusive and end exclusive, and both must lie within content.
     */
    public static SpannableString createSizedText(Context context, String content, float size, int start, int end) {
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(spToPx(context, size));
        SpannableString span = new SpannableString(content);
        span.setSpan(sizeSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return span;
    }
}
