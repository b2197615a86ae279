/*
 * Converts dp to whole pixels with the system display density, rounding to the nearest pixel.
 */
package com.example.commonmodule.calendar;

import android.content.res.Resources;

public class DensityUtils {

    /**
     * dp转px
     */
    public static int dpToPx(float dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
