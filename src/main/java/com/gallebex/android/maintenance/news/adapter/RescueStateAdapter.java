/*
 * Binds rescue status rows from RescueData, passing two visibility-style flags derived from the
 * status plus the time, elevator code, location and unit texts. refreshList notifies the adapter
 * and then branches on a flag.
 */
package com.gallebex.android.maintenance.news.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.commonmodule.model.Gson.RescueData;
import com.gallebex.android.maintenance.R;

import java.util.List;

/**
 * 救援列表适配器
 */
public class RescueStateAdapter extends BaseQuickAdapter<RescueData, BaseViewHolder> {

    public RescueStateAdapter(int layoutResId, @Nullable List<RescueData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RescueData item) {
        try {
            // state_ImageView gets true only for status 0 and time_View only for status 1. Status
            // 2 or any other value passes false to both.
            helper.a(R.id.time_TextView, item.getTime())
                    .a(R.id.state_ImageView, item.getStatus() == 0)
                    .a(R.id.time_View, item.getStatus() == 1)
                    .a(R.id.elevatorCode_TextView, item.getElevatorCode())
                    .a(R.id.location_TextView, item.getLocation())
                    .a(R.id.serviceUnitName_TextView, item.getServiceUnitName())
                    .a(R.id.userUnit_TextView, item.getUserUnit());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * notifyDataSetChanged first, then g() or f() depending on endLoadMore.
     */
    public void refreshList(boolean endLoadMore) {
        try {
            notifyDataSetChanged();

            if (endLoadMore) {
                g();
            } else {
                f();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
