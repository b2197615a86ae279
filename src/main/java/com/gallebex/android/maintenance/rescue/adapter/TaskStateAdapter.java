package com.gallebex.android.maintenance.rescue.adapter;

import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.commonmodule.model.Gson.TaskStateData;
import com.gallebex.android.maintenance.R;

import java.util.List;

/**
 * Vertical timeline of a task's steps (item_task_state rows). Each row shows the step label
 * (textName), the person who did it (name) and when (time). A step counts as reached once it has
 * a time or its state flag is set: its dot and texts are drawn in colour, later steps in grey.
 * The connecting line is left out above the first row and below the last one.
 */
public class TaskStateAdapter extends BaseQuickAdapter<TaskStateData, BaseViewHolder> {

    private static final int REACHED_COLOR = Color.parseColor("#3a9efb");
    private static final int PENDING_COLOR = Color.parseColor("#cccccc");
    private static final int MAIN_TEXT = Color.parseColor("#333333");
    private static final int DEPUTY_TEXT = Color.parseColor("#999999");

    /** Hides the person of row 0, whose step (report or task time) has nobody attached. */
    private boolean hideFirstName;

    public TaskStateAdapter(@LayoutRes int layoutResId, @Nullable List<TaskStateData> data) {
        super(layoutResId, data);
    }

    public void setHideFirstName(boolean hideFirstName) {
        this.hideFirstName = hideFirstName;
        notifyDataSetChanged();
    }

    public boolean isHideFirstName() {
        return hideFirstName;
    }

    /** A step is reached when it has a non-blank time or its state flag is set. */
    public static boolean isReached(TaskStateData item) {
        return item.isState() || (item.getTime() != null && item.getTime().trim().length() > 0);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskStateData item) {
        List<TaskStateData> rows = getData();
        int index = rows.indexOf(item);
        boolean first = index == 0;
        boolean last = index == rows.size() - 1;
        boolean reached = isReached(item);
        // The line into a row is coloured when that row is reached; the line out of it when the
        // next row is reached too.
        boolean nextReached = !last && index >= 0 && isReached(rows.get(index + 1));
        String name = item.getName() != null ? item.getName() : "";
        boolean showName = !(first && hideFirstName) && name.length() > 0;

        helper.setText(R.id.taskState_label_TextView, item.getTextName() != null ? item.getTextName() : "")
                .setText(R.id.taskState_time_TextView, reached && item.getTime() != null ? item.getTime() : "")
                .setText(R.id.taskState_name_TextView, name)
                .d(R.id.taskState_label_TextView, reached ? MAIN_TEXT : DEPUTY_TEXT)
                .d(R.id.taskState_name_TextView, reached ? MAIN_TEXT : DEPUTY_TEXT)
                .setBackgroundColor(R.id.taskState_dot_View, reached ? REACHED_COLOR : PENDING_COLOR)
                .setBackgroundColor(R.id.taskState_topLine_View, reached ? REACHED_COLOR : PENDING_COLOR)
                .setBackgroundColor(R.id.taskState_bottomLine_View, nextReached ? REACHED_COLOR : PENDING_COLOR)
                .setVisible(R.id.taskState_topLine_View, !first)
                .setVisible(R.id.taskState_bottomLine_View, !last)
                .a(R.id.taskState_name_TextView, showName);
        View time = helper.getView(R.id.taskState_time_TextView);
        time.setVisibility(reached ? View.VISIBLE : View.GONE);
    }
}
