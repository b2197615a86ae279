/*
 * Binds RepairData records to list rows, and lets the caller refresh the list and set its
 * load-more state in one call through updateLoadState.
 */
package com.gallebex.android.maintenance.fault.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.commonmodule.helper.TaskStateResources;
import com.example.commonmodule.model.Gson.RepairData;
import com.gallebex.android.maintenance.R;

import java.util.List;

public class RepairAdapter extends BaseQuickAdapter<RepairData, BaseViewHolder> {

    public RepairAdapter(int layoutResId, @Nullable List<RepairData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RepairData item) {
        try {
            // Pairs the row ids with the record's location, elevator code, time, a fixed label and
            // a state icon chosen by using getStatus() as an index into
            // TaskStateResources.fullStateIcons. A status outside that array throws after the
            // first four pairs are applied, and the exception is logged.
            helper.a(R.id.location_TextView, item.getLocation())
                    .a(R.id.elevatorCode_TextView, item.getElevatorCode())
                    .a(R.id.time_TextView,item.getTime())
                    .a(R.id.time_name,"提单时间")
                    .c(R.id.state_ImageView, TaskStateResources.fullStateIcons[item.getStatus()])
                    .a(R.id.location_LinearLayout);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls notifyDataSetChanged first so that rows added to the data list appear, then g() when
     * hasNext is true and f() otherwise. FaultListActivity passes whether rows remain to be shown.
     */
    public void updateLoadState(boolean hasNext) {
        try {
            notifyDataSetChanged();
            if (hasNext) {
                g();
            } else {
                f();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
