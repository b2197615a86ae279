/*
 * Binds each ElevatorListData row's location and elevator code, plus a per-row boolean for
 * elevator_View.
 */
package com.gallebex.android.maintenance.inspection.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.commonmodule.model.Gson.ElevatorListData;
import com.gallebex.android.maintenance.R;

import java.util.List;

//电梯列表Adapter
public class ElevatorAdapter extends BaseQuickAdapter<ElevatorListData, BaseViewHolder> {

    public ElevatorAdapter(int layoutResId, @Nullable List<ElevatorListData> data ) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ElevatorListData item) {
        try {
            // The boolean is false only on the row whose layout position equals h().size() - 1.
            // For example, with h().size() of 4, row 3 gets false and rows 0 to 2 get true.
            helper.a(R.id.location_TextView,item.getLocation())
                    .a(R.id.elevator_TextView,item.getElevatorCode())
                    .a(R.id.elevator_View,h().size() - 1 != helper.getLayoutPosition());
        }catch (Exception e){e.printStackTrace();}
    }

    /**
     * Redraws every row first, then calls g() when Complete is true and f() otherwise.
     */
    public void setLoadingComplete(boolean Complete) {
        try {
            notifyDataSetChanged();
            if (Complete) {
               g();
            } else {
                f();
            }
        }catch (Exception e){e.printStackTrace();}
    }
}
