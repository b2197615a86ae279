/*
 * Renders one area row from ProjectData.ElevatorAreaBean, showing the area name and its number
 * followed by a fixed suffix; ProjectInActivity creates it for its area list.
 */
package com.gallebex.android.maintenance.project.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.commonmodule.model.Gson.ProjectData;
import com.gallebex.android.maintenance.R;

import java.util.List;

public class ElevatorAreaAdapter extends BaseQuickAdapter<ProjectData.ElevatorAreaBean, BaseViewHolder> {
    public ElevatorAreaAdapter(int layoutResId, @Nullable List<ProjectData.ElevatorAreaBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProjectData.ElevatorAreaBean item) {
        try {
            ProjectData.ElevatorAreaBean model = item;

            helper
                    .setText(R.id.name_Text, model.getAreaName())
                    .setText(R.id.data_TextView, model.getNumber() + "台")
                    .a(R.id.fanhui_ImageView, true)
                    .a(R.id.line_View, h().size()-1 != helper.getLayoutPosition());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
