/*
 * Tab page that finds the embedded NewsFragment after the tab layout is inflated and calls its
 * onHiddenChanged(true) each time the tab becomes current.
 */
package com.gallebex.android.maintenance.main.fragment;

import com.gallebex.android.maintenance.R;
import com.gallebex.android.maintenance.function.fragment.NewsFragment;
import com.gallebex.android.maintenance.main.model.MainTab;

public class NewsListFragment extends MainTabFragment {

    private NewsFragment newsFragment;

    private String tag="NewsListFragment";

    public NewsListFragment() {
        setContainerId(MainTab.NEWS.fragmentId);
    }

    @Override
    protected void initFragment() {
        newsFragment = (NewsFragment) getActivity().getSupportFragmentManager().findFragmentById(R.id.news_fragment);
    }

    @Override
    public void onCurrent() {
        super.onCurrent();

        // newsFragment is null until initFragment has run, so nothing is refreshed before the
        // first inflation.
        if (newsFragment != null) {
            newsFragment.onHiddenChanged(true);
        }
    }
}
