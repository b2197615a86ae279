/*
 * Fills each emergency task row with its location, elevator code and time, plus a state icon and
 * time label picked by one shared state index. The row shows the service unit or the user unit
 * name, depending on the mode fixed at construction. updateSelection sets that index, redraws
 * every row and tells the adapter whether more items can be loaded.
 */
package com.gallebex.android.maintenance.emergency.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.commonmodule.helper.TaskStateResources;
import com.example.commonmodule.model.Gson.EmergencyData;
import com.gallebex.android.maintenance.R;

import java.util.List;

/**
 * @Description: 应急救援信息适配器
 */
public class EmergencyAdapter extends BaseQuickAdapter<EmergencyData, BaseViewHolder> {

    /**
     * Indexed by stateIndex; its six entries line up with the six status tabs of the list screen.
     */
    private String[] timeLabels = new String[]{"接警时间", "接单时间", "签到时间", "完成时间", "审核时间", "结案时间"};
    //维保单位模式
    private boolean serviceUnitMode;
    private Context context;
    /**
     * One index for all rows, so every row shows the same icon and time label until
     * updateSelection changes it.
     */
    private int stateIndex;

    public EmergencyAdapter(Context context, int layoutResId, @Nullable List<EmergencyData> data, boolean serviceUnitMode) {
        super(layoutResId,data);
        this.serviceUnitMode = serviceUnitMode;
        this.context = context;
    }

    public void updateSelection(int stateIndex, boolean showLoadMore) {
        try {
            this.stateIndex = stateIndex;
            notifyDataSetChanged();
            if (showLoadMore) {
                // loadMoreComplete keeps load-more available for the next scroll, while
                // loadMoreEnd stops it.
                loadMoreComplete();
            } else {
                loadMoreEnd();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, EmergencyData item) {
        try {
            // An index outside the arrays throws partway through this chain and is caught, leaving
            // the rest of that row's views unfilled.
            helper.setText(R.id.location_TextView, item.getLocation()).setImageResource(R.id.state_ImageView, TaskStateResources.fullStateIcons[stateIndex])
                    .setText(R.id.elevatorCode_TextView, item.getElevatorCode())
                    .setText(R.id.rescueTime_TextView, item.getTime())
                    .setText(R.id.rescueTime_name, timeLabels[stateIndex])
                    .setText(R.id.userUnit_Name_TextView, serviceUnitMode ? R.string.serviceUnitName_name : R.string.userUnit_name)
                    .addOnClickListener(R.id.location_LinearLayout)
                    .setText(R.id.userUnit_TextView, (serviceUnitMode) ? item.getServiceUnitName() : item.getUserUnitName());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
