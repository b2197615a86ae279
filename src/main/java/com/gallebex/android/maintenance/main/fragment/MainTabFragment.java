/*
 * Base for the main tab pages. Each shows an empty container at first. The first time it becomes
 * current after its view exists, it fills the container with its tab's layout and calls
 * initFragment so subclasses can find their embedded fragments. setTab must be called before that
 * first onCurrent.
 */
package com.gallebex.android.maintenance.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.netease.nim.uikit.common.fragment.TabFragment;
import com.gallebex.android.maintenance.R;
import com.gallebex.android.maintenance.main.model.MainTab;

/**
 * 主界面Tab式Fragment容器
 */
public abstract class MainTabFragment extends TabFragment {
    /**
     * Set only after a successful inflation, so the layout is loaded and initFragment called at
     * most once.
     */
    private boolean tabLoaded = false;
    private MainTab tab;

    protected abstract void initFragment();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.main_tab_fragment_container, container, false);
    }

    public void setTab(MainTab tab) {
        this.tab = tab;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    /**
     * Returns false without inflating when the view is not created yet, so onCurrent tries again
     * next time.
     */
    private boolean inflateTabLayout() {
        ViewGroup accessView = (ViewGroup) getView();
        if (accessView != null) {
            accessView.removeAllViewsInLayout();
            View.inflate(accessView.getContext(), tab.layoutId, accessView);
        }
        return accessView != null;
    }

    @Override
    public void onCurrent() {
        super.onCurrent();
        if (!tabLoaded) {
            if (inflateTabLayout()) {
                tabLoaded = true;
                initFragment();
            }
        }
    }
}
