/*
 * Builds one fragment per MainTab entry for a tabbed ViewPager and stores it in tabFragments at
 * that tab's index. Before creating a fragment, it searches the FragmentManager's current
 * fragments for one of exactly the tab's class, so a fragment the manager already holds is reused.
 * Each fragment gets this adapter as its state and its tab before it is stored. The page count and
 * titles come straight from MainTab.
 */
package com.gallebex.android.maintenance.main.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import com.gallebex.android.maintenance.common.ui.viewpager.BaseTabPagerAdapter;
import com.gallebex.android.maintenance.main.fragment.MainTabFragment;
import com.gallebex.android.maintenance.main.model.MainTab;

import java.util.List;

public class MainPagerAdapter extends BaseTabPagerAdapter {
    public MainPagerAdapter(FragmentManager fm, Context c, ViewPager viewPager) {
        super(fm, MainTab.values().length, c.getApplicationContext(), viewPager);
        for(MainTab mainTab : MainTab.values()) {
            try {
                MainTabFragment fragment = null;
                List<Fragment> fragments =  fm.getFragments();
                if(fragments !=null){
                    for(Fragment fragment1 : fragments) {
                        // The match is on the exact class, so an instance of a subclass of the
                        // tab's class is not reused.
                        if(fragment1.getClass() == mainTab.clazz){
                            fragment = (MainTabFragment) fragment1;
                            break;
                        }
                    }
                }
                if(fragment ==null) {
                    // Reflective creation needs an accessible no-argument constructor. If it
                    // throws, the exception is only printed and that tab's slot is left as it was.
                    fragment =  mainTab.clazz.newInstance();
                }
                fragment.setState(this);
                fragment.setTab(mainTab);
                tabFragments[mainTab.tabIndex] = fragment;
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    public int getTabCount() {
        return MainTab.values().length;
    }

    @Override
    public int getCount() {
        return MainTab.values().length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        MainTab tab = MainTab.fromTabIndex(position);
        // An unknown index or a zero resource id gives an empty title instead of a resource
        // lookup.
        int resId = tab != null ? tab.resId : 0;
        return resId != 0 ? context.getText(resId) : "";
    }
}
