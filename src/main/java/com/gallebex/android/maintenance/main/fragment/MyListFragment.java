/*
 * Tab page that finds the embedded MyFragment once its layout is inflated and refreshes it through
 * onHiddenChanged(true) when the tab becomes current.
 */
package com.gallebex.android.maintenance.main.fragment;

import com.gallebex.android.maintenance.R;
import com.gallebex.android.maintenance.function.fragment.MyFragment;
import com.gallebex.android.maintenance.main.model.MainTab;

public class MyListFragment extends MainTabFragment {

    private MyFragment myFragment;

    public MyListFragment() {
        setContainerId(MainTab.MY.fragmentId);
    }

    @Override
    protected void initFragment() {
        myFragment = (MyFragment) getActivity().getSupportFragmentManager().findFragmentById(R.id.my_fragment);
    }

    @Override
    public void onCurrent() {
        super.onCurrent();
        if (myFragment != null) {
            myFragment.onHiddenChanged(true);
        }
    }

    @Override
    public void onResume() {
        // Also refreshes on every resume, not only on tab switches.
        super.onResume();
        if (myFragment != null) {
            myFragment.onHiddenChanged(true);
        }
    }
}
