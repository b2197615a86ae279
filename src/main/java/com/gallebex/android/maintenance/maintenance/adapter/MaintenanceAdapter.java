/*
 * Fills each maintenance-record row in a list and chooses a state icon for it. The icon's
 * background is cleared first, because rows are reused, and the rest of the row is filled inside
 * one try block. The elevator and maintenance types are shown as names looked up in
 * TaskStateResources tables, and the planned time is cut to the text before its first space. The
 * state icon is picked by a chain of checks in which each later match overrides an earlier one,
 * and the overdue check, when enabled, comes last.
 */
package com.gallebex.android.maintenance.maintenance.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.commonmodule.helper.TaskStateResources;
import com.example.commonmodule.model.Gson.MaintenanceData;
import com.gallebex.android.maintenance.R;

import java.util.List;

/**
 * 维保
 */
public class MaintenanceAdapter extends BaseQuickAdapter<MaintenanceData, BaseViewHolder> {

    /**
     * When true, an overdue record's icon replaces any other state icon.
     */
    private boolean showOverdue;
    private Context context;

    public MaintenanceAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<MaintenanceData> data, boolean showOverdue) {
        super(layoutResId, data);
        this.context = context;
        this.showOverdue = showOverdue;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void convert(BaseViewHolder helper, MaintenanceData item) {
        helper.a(R.id.elevatorType_TextView, "")
                .a(R.id.maintenanceType_TextView, "")
                .a(R.id.userUnit_TextView, "")
                .a(R.id.time_TextView, "");
        // Clears the icon left by a recycled row, so a row whose fill fails shows no state icon
        // instead of a stale one.
        helper.b(R.id.state_ImageView).setBackground(null);
        try {
            // Elevator and maintenance type codes are 1-based, so "1" maps to index 0. A
            // non-numeric or out-of-range code throws, is caught, and leaves the rest of this row
            // blank.
            helper.a(R.id.location_TextView, item.getLocation())
                    .a(R.id.elevatorCode_TextView, item.getElevatorCode())
                    .a(R.id.elevatorType_TextView, TaskStateResources.categoryNames[Integer.parseInt(item.getElevatorType()) - 1])//电梯类型
                    .a(R.id.maintenanceType_TextView, TaskStateResources.periodNames[Integer.parseInt(item.getMaintenanceType()) - 1])//维护类型
                    .a(R.id.userUnit_TextView, item.getUserUnit())
                    .a(R.id.time_TextView, item.getMaintenancePlanTime().split(" ")[0])
                    .a(R.id.location_TextView)
                    .a(R.id.location_ImageView);

            // Later writes win. The icon indexed by getType is the default; typeState 1 or 2
            // replaces it; type 0 with rejectState 1 replaces that. For example, type 0, typeState
            // 2 and rejectState 1 ends with the abnormal icon. A type outside the icon table
            // throws.
            ImageView state_ImageView = helper.b(R.id.state_ImageView);
            state_ImageView.setBackground(context.getResources().getDrawable(TaskStateResources.mainStateIcons[item.getType()]));
            if (item.getTypeState() == 1) {
                state_ImageView.setBackground(context.getResources().getDrawable(R.drawable.bg_task_state_stay));
            }

            if (item.getTypeState() == 2) {
                state_ImageView.setBackground(context.getResources().getDrawable(R.drawable.bg_task_state_upload));
            }

            if (item.getTypeState() == 1) {
                state_ImageView.setBackground(context.getResources().getDrawable(R.drawable.bg_task_state_stay));
            }
            if (item.getType() == 0 && item.getRejectState() == 1) {
                state_ImageView.setBackground(context.getResources().getDrawable(R.drawable.bg_task_state_abnormal));
            }

            // getOverDate is compared with the string "1", so a null value simply fails the check.
            if (showOverdue && "1".equals(item.getOverDate())) {
                state_ImageView.setBackground(context.getResources().getDrawable(R.drawable.bg_task_state_overdue));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
