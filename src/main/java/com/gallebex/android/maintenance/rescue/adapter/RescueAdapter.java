package com.gallebex.android.maintenance.rescue.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.commonmodule.helper.TaskStateResources;
import com.example.commonmodule.model.Gson.RescueData;
import com.gallebex.android.maintenance.R;

import java.util.List;

/**
 * Rows of the rescue task list (item_rescue): elevator code, address, user unit and the time that
 * matters on the current tab. The tab index (RescueActivity's type) picks the time label and the
 * state icon for every row.
 */
public class RescueAdapter extends BaseQuickAdapter<RescueData, BaseViewHolder> {

    /**
     * Indexed by tab: accepted and waiting for sign-in, signed in, submitted, reviewed, closed. The
     * tabs are the emergency list's states without the first ("not yet accepted"), so the state
     * icon is TaskStateResources.fullStateIcons[type + 1].
     */
    private static final String[] TIME_LABELS = {"接单时间", "签到时间", "完成时间", "审核时间", "结案时间"};

    private int type;

    public RescueAdapter(@LayoutRes int layoutResId, @Nullable List<RescueData> data) {
        super(layoutResId, data);
    }

    /**
     * Redraws every row for tab type. hasMore true lets paging go on (loadMoreComplete); false
     * marks the end of the list (loadMoreEnd).
     */
    public void updateState(int type, boolean hasMore) {
        try {
            this.type = type;
            notifyDataSetChanged();
            if (hasMore) {
                loadMoreComplete();
            } else {
                loadMoreEnd();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getType() {
        return type;
    }

    @Override
    protected void convert(BaseViewHolder helper, RescueData item) {
        try {
            int labelIndex = Math.max(0, Math.min(type, TIME_LABELS.length - 1));
            // The list answer carries the tab's time in Time; the call time is the fallback.
            String time = item.getTime() != null && item.getTime().length() > 0 ? item.getTime() : item.getCalledTime();
            helper.setText(R.id.elevatorCode_TextView, item.getElevatorCode())
                    .setText(R.id.location_TextView, item.getLocation())
                    .setText(R.id.rescueTime_name, TIME_LABELS[labelIndex])
                    .setText(R.id.rescueTime_TextView, time)
                    .setText(R.id.userUnit_Name_TextView, R.string.userUnit_name)
                    .setText(R.id.userUnit_TextView, item.getUserUnit());
            int stateIndex = type + 1;
            if (stateIndex >= 0 && stateIndex < TaskStateResources.fullStateIcons.length) {
                helper.setImageResource(R.id.state_ImageView, TaskStateResources.fullStateIcons[stateIndex]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
