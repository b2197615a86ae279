/*
 * Binds repair task detail rows. Each row carries a status drawable and alpha, a title time, and a
 * nested RecyclerView of repair records. Before the records reach RepairRecordAdapter, their
 * content and report time are copied into the fields that adapter is given. The stored Context
 * builds the nested list, and refreshList notifies the adapter and then branches on a flag.
 */
package com.gallebex.android.maintenance.news.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.commonmodule.model.Gson.RepairData;
import com.example.commonmodule.model.Gson.RepairRecordBean;
import com.gallebex.android.maintenance.R;
import com.gallebex.android.maintenance.repair.adapter.RepairRecordAdapter;

import java.util.List;

/**
 * 维修详情适配器
 */
public class RepairDetailAdapter extends BaseQuickAdapter<RepairData, BaseViewHolder> {

    /**
     * Used for the nested list's LinearLayoutManager and RepairRecordAdapter.
     */
    private Context context;

    public RepairDetailAdapter(Context context, int layoutResId, @Nullable List<RepairData> data) {
        super(layoutResId, data);

        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RepairData item) {
        try {
            // titleTime is handled like MaintenanceListAdapter's orderTime: true only when
            // non-empty, then the text with null as "". Status 0 selects approved and 1.0f, 1
            // selects reviewed, and anything else invalid. All non-zero statuses get 0.5f.
            // isTaskState() is passed for recyclerView and also picks the upper or lower repair
            // drawable. The three unit/type layouts are passed false for every item.
            helper.a(R.id.time_TextView, item.getTime())
                    .a(R.id.time_title_TextView, item.getTitleTime() != null && item.getTitleTime().length() != 0)
                    .a(R.id.time_title_TextView, item.getTitleTime() == null ? "" : item.getTitleTime())

                    .c(R.id.state_ImageView, item.getStatus() == 0 ? R.drawable.bg_task_state_approved :
                            (item.getStatus() == 1 ? R.drawable.bg_task_state_reviewed : R.drawable.bg_task_state_invalid))
                    .a(R.id.main_LinearLayout, item.getStatus() == 0 ? 1.0f : 0.5f)

                    .a(R.id.elevatorCode_TextView, item.getElevatorCode())
                    .a(R.id.location_TextView, item.getLocation())
                    .a(R.id.maintenanceUnit_LinearLayout, false)
                    .a(R.id.elevatorType_LinearLayout, false)
                    .a(R.id.maintenanceType_LinearLayout, false)

                    .a(R.id.recyclerView, item.isTaskState())
                    .c(R.id.repair_ImageView, item.isTaskState() ? R.drawable.bg_repair_upper : R.drawable.bg_repair_lower)
                    .a(R.id.reportRecord_RelativeLayout);


            // getRepairRecord() is iterated only when present, so a null list still reaches the
            // nested list setup below. content and reportTime are copied into record and time on
            // the same objects passed to RepairRecordAdapter.
            if (item.getRepairRecord() != null) {
                for (RepairRecordBean data : item.getRepairRecord()) {
                    data.setRecord(data.getContent());
                    data.setTime(data.getReportTime());
                }
            }


            // This runs on every bind, even when isTaskState() is false, so a reused row view
            // always gets a fresh LinearLayoutManager and RepairRecordAdapter in place of the ones
            // it held. Nested scrolling is disabled so the inner list does not scroll separately
            // from the outer one.
            RecyclerView recyclerView = helper.b(R.id.recyclerView);

            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));

            RepairRecordAdapter adapter = new RepairRecordAdapter(context, R.layout.item_repair_record, item.getRepairRecord(), false);
            recyclerView.setAdapter(adapter);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * notifyDataSetChanged runs first; endLoadMore then selects g() or f().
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
