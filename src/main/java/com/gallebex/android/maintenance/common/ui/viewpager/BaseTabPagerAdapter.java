package com.gallebex.android.maintenance.common.ui.viewpager;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.netease.nim.uikit.common.fragment.TabFragment;

/**
 * Pager adapter over a fixed set of tab fragments. It tells a fragment when its page has settled
 * and answers which fragment is current.
 */
public abstract class BaseTabPagerAdapter extends FragmentPagerAdapter implements TabFragment.State {

    protected final Context context;

    protected final TabFragment[] tabFragments;

    private final ViewPager pager;

    private int currentPosition = -1;

    public BaseTabPagerAdapter(FragmentManager fm, int count, Context context, ViewPager pager) {
        super(fm);
        this.context = context;
        this.tabFragments = new TabFragment[count];
        this.pager = pager;
    }

    @Override
    public Fragment getItem(int position) {
        return tabFragments[position];
    }

    /**
     * Every page stays alive off-screen.
     */
    public int getCacheCount() {
        return tabFragments.length - 1;
    }

    /**
     * The first scroll report comes from the pager's first layout: the page shown then becomes
     * current.
     */
    public void onPageScrolled(int position) {
        if (currentPosition < 0) {
            onPageSettled(pager.getCurrentItem());
        }
    }

    public void onPageSettled(int position) {
        if (position == currentPosition) {
            return;
        }
        if (currentPosition >= 0 && tabFragments[currentPosition] != null) {
            tabFragments[currentPosition].onLeave();
        }
        currentPosition = position;
        if (tabFragments[position] != null) {
            tabFragments[position].onCurrent();
        }
    }

    @Override
    public boolean isCurrent(TabFragment fragment) {
        return currentPosition >= 0 && tabFragments[currentPosition] == fragment;
    }
}
