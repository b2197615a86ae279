/*
 * Binds repair task rows, each with a location, an elevator code, an optional rejection reason, a
 * state icon and an inner list of repair records. The stage value set through setStageAndExpand is
 * shared by every row. It decides whether rejection reasons may appear, and which main state icon
 * a row gets when its type has no fixed icon. Taps on the location text and on the row container
 * are registered for the item-child-click listener.
 */
package com.gallebex.android.maintenance.repair.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.commonmodule.helper.TaskStateResources;
import com.example.commonmodule.model.Gson.RepairData;
import com.gallebex.android.maintenance.R;

import java.util.List;

/**
 * 描述: 任务的适配器
 */

public class RepairAdapter extends BaseQuickAdapter<RepairData, BaseViewHolder> {
    /**
     * Stays 0 until setStageAndExpand is called. It is also an index into
     * TaskStateResources.mainStateIcons, so it must stay within that array.
     */
    private int stage;
    private Context context;

    public RepairAdapter(Context context, int res, @Nullable List<RepairData> datas) {
        super(res, datas);
        this.context = context;
    }

    /**
     * Stage is read in convert, so it is stored before notifyDataSetChanged rebinds the rows.
     * isExpand then tells the load-more row whether more rows may follow.
     */
    public void setStageAndExpand(int stage, boolean isExpand) {
        try {
            this.stage = stage;
            notifyDataSetChanged();
            if (isExpand) loadMoreComplete();
            else loadMoreEnd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void convert(BaseViewHolder holder, RepairData bean) {
        try {
            // The rejection text, its divider view and its label share one condition: they show
            // only for stage 0 or 1 with a non-empty reason, so stage 2 hides a reason even when
            // one exists. The record list and the upper or lower background both follow
            // isTaskState.
            holder.setText(R.id.location_TextView, bean.getLocation())
                    .addOnClickListener(R.id.location_TextView)
                    .addOnClickListener(R.id.repair_RelativeLayout)
                    .setText(R.id.elevatorCode_TextView, bean.getElevatorCode())
                    .setText(R.id.reject_TextView, bean.getRejectedReason() != null ? bean.getRejectedReason() : "")
                    .setBackgroundRes(R.id.repair_ImageView, bean.isTaskState() ? R.drawable.bg_repair_upper : R.drawable.bg_repair_lower)
                    .setVisible(R.id.reject_TextView, stage < 2 && bean.getRejectedReason() != null && bean.getRejectedReason().length() > 0)
                    .setVisible(R.id.repair_View, stage < 2 && bean.getRejectedReason() != null && bean.getRejectedReason().length() > 0)
                    .setVisible(R.id.reject_name, stage < 2 && bean.getRejectedReason() != null && bean.getRejectedReason().length() > 0)
                    .setVisible(R.id.recyclerView, bean.isTaskState());
            RecyclerView recyclerView = holder.getView(R.id.recyclerView);
            // Nested scrolling is off so the inner list moves with the outer one instead of
            // scrolling on its own.
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            // A new layout manager and adapter are built on every bind, since a recycled holder
            // may still show another task's records; photos are turned off in this inner list.
            recyclerView.setAdapter(new RepairRecordAdapter(context, R.layout.item_repair_record, bean.getRepairRecord(), false));
            ImageView stateImageView = holder.getView(R.id.state_ImageView);
            // Types 1 and 4 have fixed icons whatever the stage; every other type takes the icon
            // for the current stage, for example stage 2 uses mainStateIcons[2].
            switch (bean.getType()) {
                case 1:
                    stateImageView.setBackground(context.getResources().getDrawable(R.drawable.bg_task_state_stay));
                    break;
                case 4:
                    stateImageView.setBackground(context.getResources().getDrawable(R.drawable.bg_task_state_upload));
                    break;
                default:
                    stateImageView.setBackground(context.getResources().getDrawable(TaskStateResources.mainStateIcons[stage]));
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
