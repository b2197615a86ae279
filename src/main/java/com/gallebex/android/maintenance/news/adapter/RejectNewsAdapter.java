/*
 * Binds rejected-task message rows. Null text fields are turned into "", and the reject type
 * decides which group of rows gets a true flag. For repair rejections (type 2), a nested
 * RecyclerView of repair records is built inside the row. The stored Context feeds that nested
 * list's layout manager and adapter.
 */
package com.gallebex.android.maintenance.news.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.commonmodule.model.Gson.RejectNewsData;
import com.gallebex.android.maintenance.R;
import com.gallebex.android.maintenance.repair.adapter.RepairRecordAdapter;

import java.util.List;

/**
 * 驳回消息列表适配器
 */
public class RejectNewsAdapter extends BaseQuickAdapter<RejectNewsData, BaseViewHolder> {

    /**
     * Needed to build the nested LinearLayoutManager and RepairRecordAdapter.
     */
    private Context context;


    public RejectNewsAdapter(Context context, int layoutResId, @Nullable List<RejectNewsData> data) {
        super(layoutResId, data);

        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RejectNewsData item) {
        try {
            // Each nullable text is replaced by "". isState() picks the upper or lower repair
            // drawable. A taskState of 1 gives 1.0f and any other value 0.5f. rejectType 1 passes
            // true for the elevator-type, maintenance-type and user-unit rows and their dividers.
            // rejectType 2 passes true for repair_RelativeLayout. repair_View receives two values
            // in this chain, isState() first and rejectType == 2 last. Any other reject type, such
            // as 0, gets false for both groups.
            helper.a(R.id.location_TextView, item.getLocation() == null ? "" : item.getLocation())
                    .c(R.id.state_ImageView, R.drawable.bg_task_state_abnormal)
                    .c(R.id.repair_ImageView, item.isState() ? R.drawable.bg_repair_upper : R.drawable.bg_repair_lower)
                    .a(R.id.repair_View, item.isState()).a(R.id.recyclerView, item.isState())
                    .a(R.id.main_LinearLayout, item.getTaskState() == 1 ? 1.0f : 0.5f)

                    .a(R.id.elevatorCode_TextView, item.getElevatorCode() == null ? "" : item.getElevatorCode())
                    .a(R.id.elevatorType_TextView, item.getElevatorType() == null ? "" : item.getElevatorType())
                    .a(R.id.maintenanceType_TextView, item.getMaintenanceType() == null ? "" : item.getMaintenanceType())
                    .a(R.id.userUnit_TextView, item.getUseUnit() == null ? "" : item.getUseUnit())
                    .a(R.id.rejectTime_TextView, item.getOrderTime() == null ? "" : item.getOrderTime())
                    .a(R.id.reject_TextView, item.getRejectedReason() == null ? "" : item.getRejectedReason())

                    .a(R.id.elevatorType_LinearLayout, item.getRejectType() == 1)
                    .a(R.id.elevatorType_View, item.getRejectType() == 1)
                    .a(R.id.maintenanceType_LinearLayout, item.getRejectType() == 1)
                    .a(R.id.maintenanceType_View, item.getRejectType() == 1)
                    .a(R.id.userUnit_LinearLayout, item.getRejectType() == 1)
                    .a(R.id.userUnit_View, item.getRejectType() == 1)

                    .a(R.id.repair_RelativeLayout, item.getRejectType() == 2)
                    .a(R.id.repair_View, item.getRejectType() == 2)

                    .a(R.id.repair_LinearLayout);


            // Only type-2 rejections get the nested list. A new LinearLayoutManager and
            // RepairRecordAdapter are created on every bind of such a row. Nested scrolling is
            // turned off so the inner list does not scroll on its own inside the outer one. Rows
            // of other types leave whatever adapter the reused view already had.
            if (item.getRejectType() == 2) {
                RecyclerView recyclerView = helper.b(R.id.recyclerView);
                recyclerView.setNestedScrollingEnabled(false);

                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                RepairRecordAdapter adapter = new RepairRecordAdapter(context, R.layout.item_repair_record, item.getRepairRecord(), false);
                recyclerView.setAdapter(adapter);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
