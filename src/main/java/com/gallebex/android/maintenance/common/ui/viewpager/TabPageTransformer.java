package com.gallebex.android.maintenance.common.ui.viewpager;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Fades a page as it slides out of the middle.
 */
public class TabPageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        float offset = Math.min(Math.abs(position), 1f);
        page.setAlpha(1f - offset * 0.5f);
    }
}
