/*
 * Binds each ExamineData row of the review list, choosing what to bind from a single examineType
 * shared by every row. The pairs 4/7, 5/8 and 6/9 each bind their own set of ids. The lower number
 * of each pair uses the finish time and reviewIcons index 0; the higher one uses the audit time
 * and index 1. The activity changes the type and the paging state together through setExamineType,
 * which rebinds all rows. Rows of kind 6/9 also build a nested list of repair records with
 * RepairRecordAdapter.
 */
package com.gallebex.android.maintenance.examine.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.commonmodule.helper.TaskStateResources;
import com.example.commonmodule.model.Gson.ExamineData;
import com.example.commonmodule.model.Gson.RepairRecordBean;
import com.gallebex.android.maintenance.R;
import com.gallebex.android.maintenance.repair.adapter.RepairRecordAdapter;

import java.util.ArrayList;
import java.util.List;

public class ExamineAdapter extends BaseQuickAdapter<ExamineData, BaseViewHolder> {

    /**
     * Read in convert for each row bound. Changing it affects only rows bound afterwards, which is
     * why setExamineType notifies the whole data set.
     */
    private int examineType;
    /**
     * Fixed at construction. On 4/7 rows it swaps the user-unit label resource and value for the
     * service-unit ones.
     */
    private boolean useServiceUnit;
    /**
     * Used to build the nested layout manager and record adapter in 6/9 rows.
     */
    private Context context;

    public ExamineAdapter(
            Context context, int layoutResId, @Nullable List<ExamineData> data, int examineType,boolean useServiceUnit) {
        super(layoutResId, data);
        this.examineType = examineType;
        this.context = context;
        this.useServiceUnit=useServiceUnit;
    }

    /**
     * Rebinds every row, then calls g() when isLoadMore is true and f() when it is false. The
     * activity passes true only when the last batch held exactly ten items. Any exception is
     * printed and swallowed.
     */
    public void setExamineType(int examineType, boolean isLoadMore) {
        try {
            this.examineType = examineType;
            notifyDataSetChanged();
            if (isLoadMore) {
                g();
            } else {
                f();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamineData item) {
        try {
            // 4/5/6 show the finish time, 7/8/9 the audit time
            switch (examineType) {
                // One equality test chooses the icon index, the label and the time together. Type
                // 7 gives index 1, the second label and getAuditTime(). Types outside 4 to 9 match
                // no case and bind nothing.
                case 4:
                case 7:
                    helper.a(R.id.location_TextView, item.getLocation())
                            .c(R.id.state_ImageView, TaskStateResources.reviewIcons[examineType == 4 ? 0 : 1])
                            .a(R.id.rescueTime_name, examineType == 4 ? "完成时间" : "审核时间")
                            .a(R.id.rescueTime_TextView, examineType == 4 ? item.getFinishTime() : item.getAuditTime())
                            .a(R.id.elevatorCode_TextView, item.getElevatorCode())
                            .a(R.id.userUnit_Name_TextView, useServiceUnit?R.string.serviceUnitName_name:R.string.userUnit_name)
                            .a(R.id.userUnit_TextView,useServiceUnit?item.getServiceUnit():item.getUserUnit());
                    break;
                case 5:
                case 8:
                    // A null or empty maintenance type is passed as "--". This case passes true
                    // for the elevator-type and maintenance-type ids and false for the user-unit
                    // ids.
                    helper.a(R.id.location_TextView, item.getLocation())
                            .a(R.id.elevatorCode_TextView, item.getElevatorCode())
                            .a(R.id.elevatorType_TextView, item.getElevatorType())
                            .a(R.id.maintenanceType_TextView, item.getMaintenanceType() == null || item.getMaintenanceType().length() <= 0 ? "--" : item.getMaintenanceType())
                            .a(R.id.rescueTime_name, examineType == 5 ? "完成时间" : "审核时间")
                            .a(R.id.rescueTime_TextView, examineType == 5 ? item.getFinishTime() : item.getAuditTime())
                            .c(R.id.state_ImageView, TaskStateResources.reviewIcons[examineType == 5 ? 0 : 1])
                            .a(R.id.elevatorType_View, true)
                            .a(R.id.elevatorType_LinearLayout, true)
                            .a(R.id.maintenanceType_View, true)
                            .a(R.id.maintenanceType_LinearLayout, true)
                            .a(R.id.userUnit_View,false)
                            .a(R.id.userUnit_LinearLayout,false);
                    break;
                case 6:
                case 9:
                    // The drawable for repair_ImageView follows repairState, which the activity
                    // flips on a repair_RelativeLayout child click. The same state is passed with
                    // the nested recyclerView id.
                    helper.a(R.id.location_TextView, item.getLocation())
                            .a(R.id.rescueTime_name, examineType == 6 ? "完成时间" : "审核时间")
                            .a(R.id.rescueTime_TextView, examineType == 6 ? item.getFinishTime() : item.getAuditTime())
                            .a(R.id.repair_LinearLayout)
                            .a(R.id.elevatorCode_TextView, item.getElevatorCode())
                            .c(R.id.state_ImageView, TaskStateResources.reviewIcons[examineType == 6 ? 0 : 1])
                            .a(R.id.userUnit_View,false)
                            .a(R.id.userUnit_LinearLayout,false)
                            .a(R.id.reportRecord_View, true)
                            .a(R.id.reportRecord_LinearLayout, true)
                            .c(R.id.repair_ImageView, item.isRepairState() ? R.drawable.bg_repair_upper : R.drawable.bg_repair_lower)
                            .a(R.id.repair_RelativeLayout)
                            .a(R.id.recyclerView, item.isRepairState());
                    // A new layout manager and adapter are created on each bind. Nested scrolling
                    // is turned off so the inner list does not scroll separately inside the outer
                    // one.
                    RecyclerView recyclerView = helper.b(R.id.recyclerView);
                    recyclerView.setNestedScrollingEnabled(false);
                    recyclerView.setLayoutManager(new LinearLayoutManager(context));
                    // Copies question into record and repairTime into time on the shared beans,
                    // which the record adapter expects. Repeating this on each rebind gives the
                    // same result. A null list is bound as an empty list.
                    List<RepairRecordBean> repairRecords = item.getRepairRecords() != null ? item.getRepairRecords() : new ArrayList<RepairRecordBean>();
                    for (RepairRecordBean bean : repairRecords) {
                        bean.setRecord(bean.getQuestion());
                        bean.setTime(bean.getRepairTime());
                    }
                    recyclerView.setAdapter(new RepairRecordAdapter(context, R.layout.item_repair_record, repairRecords, false));
                    break;
            }
        } catch (
                Exception e)

        {
            // A failure partway through the chain leaves the row with only the values bound before
            // the exception.
            e.printStackTrace();
        }
    }
}
