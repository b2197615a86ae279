/*
 * Binds repair-report message rows: location, elevator code and report time go to text views, and
 * the status picks one of two state drawables. refreshList notifies the adapter and then branches
 * on a flag.
 */
package com.gallebex.android.maintenance.news.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.commonmodule.model.Gson.ReportRepairNewsListData;
import com.gallebex.android.maintenance.R;

import java.util.List;

/**
 * 报修消息适配器
 */
public class ReportRepairNewsAdapter extends BaseQuickAdapter<ReportRepairNewsListData, BaseViewHolder> {

    public ReportRepairNewsAdapter(int layoutResId, @Nullable List<ReportRepairNewsListData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReportRepairNewsListData item) {
        try {
            // Status 0 alone maps to bg_task_state_notaccepted; every other value, for example 1
            // or 2, maps to bg_task_state_accepted.
            helper.a(R.id.location_TextView, item.getLocation())
                    .a(R.id.elevatorCode_TextView, item.getElevatorCode())
                    .a(R.id.reportTime_TextView, item.getTime())
                    .c(R.id.state_ImageView, item.getStatus() == 0 ? R.drawable.bg_task_state_notaccepted : R.drawable.bg_task_state_accepted);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * notifyDataSetChanged is called before the g()/f() branch on endLoadMore.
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
