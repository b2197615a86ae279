/*
 * Binds each ElevatorData into a list row. The row gets its code and location, a flag that is
 * false only for the last position, and two status drawables that depend on the shared showStatus
 * flag. setShowStatus flips that flag and rebinds every row, so all rows switch between start-icon
 * mode and status-icon mode together.
 */
package com.gallebex.android.maintenance.main.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.commonmodule.model.Gson.ElevatorData;
import com.gallebex.android.maintenance.R;

import java.util.List;

public class ElevatorAdapter extends BaseQuickAdapter<ElevatorData, BaseViewHolder> {
    /**
     * When true, the two status icons get drawables that depend on each item's status; when false,
     * both use their leave drawable.
     */
    private boolean showStatus;
 
    public ElevatorAdapter(int layoutResId, @Nullable List<ElevatorData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder2, ElevatorData elevatorData) {
        // Each status string is compared with "0": "0" picks the stay drawable, and null or any
        // other value picks the leave drawable. The divider flag compares the position against
        // size-1, so with 3 items positions 0 and 1 get true and position 2 gets false.
        viewHolder2.a(R.id.elevator_TextView,elevatorData.getElevatorCode())
                .a(R.id.location_TextView,elevatorData.getLocation())
                .a(R.id.elevator_View,getData().size()-1 !=viewHolder2.getLayoutPosition())
                .a(R.id.navigation_ImageView)
                .a(R.id.start_ImageView,!showStatus)
                .a(R.id.eqiupmentStatus_ImageView,showStatus)
                .a(R.id.videoStatus_ImageView,showStatus)
                .c(R.id.eqiupmentStatus_ImageView,showStatus? (elevatorData.getEqiupmentStatus() !=null && "0".equals(elevatorData.getEqiupmentStatus())? R.drawable.bg_eqiupmentstatus_stay : R.drawable.bg_eqiupmentstatus_leave) : R.drawable.bg_eqiupmentstatus_leave)
                .c(R.id.videoStatus_ImageView,showStatus? (elevatorData.getVideoStatus() !=null && "0".equals(elevatorData.getVideoStatus())? R.drawable.bg_videostatus_stay : R.drawable.bg_videostatus_leave) : R.drawable.bg_videostatus_leave);
    }

    public void setShowStatus(boolean showStatus) {
        this.showStatus = showStatus;
        // Needed because convert reads showStatus only while binding; without it, rows already on
        // screen would keep the old mode.
        notifyDataSetChanged();
    }
}
