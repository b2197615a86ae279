/*
 * Fills each repair row with its location and elevator code. It also passes elevator_View with
 * false to the helper's a method. Exceptions while binding are printed and the row stays as it
 * was.
 */
package com.gallebex.android.maintenance.reportrepair.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.commonmodule.model.Gson.ReportRepairNewsListData;
import com.gallebex.android.maintenance.R;

import java.util.List;

public class ReportRepairAdapter extends BaseQuickAdapter<ReportRepairNewsListData,BaseViewHolder> {

    public ReportRepairAdapter(int layoutResId, @Nullable List<ReportRepairNewsListData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReportRepairNewsListData item) {
        try {
            helper.setText(R.id.location_TextView,item.getLocation())
                    .setText(R.id.elevator_TextView,item.getElevatorCode())
                    .a(R.id.elevator_View,false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
