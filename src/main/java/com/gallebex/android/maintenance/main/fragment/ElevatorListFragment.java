/*
 * Tab page that, once its layout is inflated, finds the embedded ElevatorFragment and asks it to
 * refresh whenever the tab becomes current.
 */
package com.gallebex.android.maintenance.main.fragment;

import com.gallebex.android.maintenance.R;
import com.gallebex.android.maintenance.main.model.MainTab;

public class ElevatorListFragment extends MainTabFragment {

    private ElevatorFragment elevatorFragment;

    public ElevatorListFragment() {
        setContainerId(MainTab.CONTACT.fragmentId);
    }

    @Override
    protected void initFragment() {
        elevatorFragment = (ElevatorFragment) getActivity().getSupportFragmentManager().findFragmentById(R.id.elevator_fragment);
    }

    @Override
    public void onCurrent() {
        super.onCurrent();
        if (elevatorFragment != null) {
            // onHiddenChanged is used as a refresh trigger; ElevatorFragment ignores the value
            // passed.
            elevatorFragment.onHiddenChanged(true);
        }
    }
}
