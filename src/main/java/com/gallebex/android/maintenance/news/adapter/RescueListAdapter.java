/*
 * Binds rescue task list rows from RescueData using the same status scheme as the maintenance and
 * repair lists. Status picks a state drawable and an alpha, and the type, report-record and
 * nested-list sections all receive false. refreshList notifies the adapter and then branches on a
 * flag.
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
public class RescueListAdapter extends BaseQuickAdapter<RescueData, BaseViewHolder> {

    public RescueListAdapter(int layoutResId, @Nullable List<RescueData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RescueData item) {
        try {
            // time_title_TextView receives true only for a non-null, non-empty titleTime, then its
            // text with null as "". Status 0 gives approved and 1.0f; 1 gives reviewed and 0.5f;
            // any other value gives invalid and 0.5f. The service unit name goes into
            // maintenanceUnit_TextView.
            helper.a(R.id.time_TextView, item.getTime())
                    .a(R.id.time_title_TextView, item.getTitleTime() != null && item.getTitleTime().length() != 0)
                    .a(R.id.time_title_TextView, item.getTitleTime() == null ? "" : item.getTitleTime())

                    .c(R.id.state_ImageView, item.getStatus() == 0 ? R.drawable.bg_task_state_approved :
                            (item.getStatus() == 1 ? R.drawable.bg_task_state_reviewed : R.drawable.bg_task_state_invalid))
                    .a(R.id.main_LinearLayout, item.getStatus() == 0 ? 1.0f : 0.5f)

                    .a(R.id.elevatorCode_TextView, item.getElevatorCode())
                    .a(R.id.location_TextView, item.getLocation())
                    .a(R.id.maintenanceUnit_TextView, item.getServiceUnitName())

                    .a(R.id.elevatorType_LinearLayout, false)
                    .a(R.id.maintenanceType_LinearLayout, false)
                    .a(R.id.reportRecord_LinearLayout, false)
                    .a(R.id.recyclerView, false);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * notifyDataSetChanged, then g() when endLoadMore is true or f() when false.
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
