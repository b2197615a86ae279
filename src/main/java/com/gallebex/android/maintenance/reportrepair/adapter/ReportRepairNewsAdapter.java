/*
 * Fills each report row with location, elevator code and report time, and also passes
 * location_ImageView to the helper's a method. refresh redraws the whole list, then calls g() when
 * isRefresh is true and f() otherwise.
 */
package com.gallebex.android.maintenance.reportrepair.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.commonmodule.model.Gson.ReportRepairNewsListData;
import com.gallebex.android.maintenance.R;

import java.util.List;

public class ReportRepairNewsAdapter extends BaseQuickAdapter<ReportRepairNewsListData,BaseViewHolder> {

    public ReportRepairNewsAdapter(int layoutResId, @Nullable List<ReportRepairNewsListData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReportRepairNewsListData item) {
        try {
            helper.setText(R.id.location_TextView, item.getLocation())
                    .setText(R.id.elevatorCode_TextView,item.getElevatorCode())
                    .setText(R.id.reportTime_TextView,item.getTime())
                    .a(R.id.location_ImageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The data-change notice comes before the branch, so both paths work on the redrawn list. Any
     * exception is only printed.
     */
    public void refresh(boolean isRefresh) {
        try {
            notifyDataSetChanged();
            if (isRefresh) {
                g();
            }else{
                f();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
