/*
 * Binds maintenance task list rows straight from MaintenanceData getters. There is no data binding
 * and no lookup tables. The status value picks both a state drawable and an alpha for the main
 * layout. refreshList notifies the adapter and branches on a flag.
 */
package com.gallebex.android.maintenance.news.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.commonmodule.model.Gson.MaintenanceData;
import com.gallebex.android.maintenance.R;

import java.util.List;

/**
 * 保养任务列表适配器
 */
public class MaintenanceListAdapter extends BaseQuickAdapter<MaintenanceData, BaseViewHolder> {

    public MaintenanceListAdapter(int layoutResId, @Nullable List<MaintenanceData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MaintenanceData item) {
        try {
            // time_title_TextView receives true only for a non-empty orderTime, then the text
            // itself, with null turned into "". Status 0 gives the approved drawable and 1.0f; 1
            // gives reviewed; any other value gives invalid. Every non-zero status gets 0.5f.
            // reportRecord_LinearLayout and recyclerView are passed false for every item. Elevator
            // and maintenance type are passed as raw strings, unlike the table lookup in
            // MaintenanceDetailAdapter.
            helper.a(R.id.time_TextView, item.getTime())
                    .a(R.id.time_title_TextView, item.getOrderTime() != null && item.getOrderTime().length() != 0)
                    .a(R.id.time_title_TextView, item.getOrderTime() == null ? "" : item.getOrderTime())

                    .c(R.id.state_ImageView, item.getStatus() == 0 ? R.drawable.bg_task_state_approved :
                            (item.getStatus() == 1 ? R.drawable.bg_task_state_reviewed : R.drawable.bg_task_state_invalid))
                    .a(R.id.main_LinearLayout, item.getStatus() == 0 ? 1.0f : 0.5f)

                    .a(R.id.elevatorCode_TextView, item.getElevatorCode())
                    .a(R.id.location_TextView, item.getLocation())
                    .a(R.id.maintenanceUnit_TextView, item.getServiceUnitName())
                    .a(R.id.elevatorType_TextView, item.getElevatorType())
                    .a(R.id.maintenanceType_TextView, item.getMaintenanceType())

                    .a(R.id.reportRecord_LinearLayout, false)
                    .a(R.id.recyclerView, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * notifyDataSetChanged, then g() when endLoadMore is true or f() otherwise.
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
