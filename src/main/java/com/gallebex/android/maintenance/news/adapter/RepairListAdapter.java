/*
 * Binds repair list rows from RepairData by passing time, elevator code, location, service unit
 * and user unit to their text views. It also makes two calls on the location icon. refreshList
 * notifies the adapter and then branches on a flag.
 */
package com.gallebex.android.maintenance.news.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.commonmodule.model.Gson.RepairData;
import com.gallebex.android.maintenance.R;

import java.util.List;

/**
 * 维修列表适配器
 */
public class RepairListAdapter extends BaseQuickAdapter<RepairData, BaseViewHolder> {

    public RepairListAdapter(int layoutResId, @Nullable List<RepairData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RepairData item) {
        try {
            // location_ImageView is passed true and then appears in an id-only call.
            // userUnit_TextView takes getUserUnit().
            helper.a(R.id.time_TextView, item.getTime())
                    .a(R.id.location_ImageView, true)
                    .a(R.id.location_ImageView)
                    .a(R.id.elevatorCode_TextView, item.getElevatorCode())
                    .a(R.id.location_TextView, item.getLocation())
                    .a(R.id.serviceUnitName_TextView, item.getServiceUnitName())
                    .a(R.id.userUnit_TextView, item.getUserUnit());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * notifyDataSetChanged, then g() for endLoadMore true, else f().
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
