/*
 * Shows one patrol history entry per row with its location, elevator code and time. It also lets
 * the list screen switch paging on or off after appending rows.
 */
package com.gallebex.android.maintenance.patrol.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.commonmodule.model.Gson.PatrolData;
import com.gallebex.android.maintenance.R;

import java.util.List;

/**
 * 巡检列表 adapter
 */

public class PatrolListAdapter extends BaseQuickAdapter<PatrolData, BaseViewHolder> {

    public PatrolListAdapter(int layoutResId, @Nullable List<PatrolData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PatrolData item) {
        try {

            // A failure while binding leaves the row partly filled, and the exception is only
            // printed.
            helper.a(R.id.location_TextView, item.getLocation())
                    .a(R.id.elevatorCode_TextView, item.getElevatorCode())
                    .a(R.id.time_TextView, item.getTime())
            ;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setLoadMoreEnabled(boolean isEnabled) {
        try {
            // Redraws every row before the paging state changes, so entries the caller has just
            // added to the data list are shown.
            notifyDataSetChanged();
            if (isEnabled) {
                g();
            } else {
                f();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
