/*
 * Renders one sub-area row from ProjectData.AreaBean: the location as the name and the number
 * followed by a fixed suffix as the data text. Further row settings go through the holder's a and
 * d. ProjectListActivity creates it for its sub-area list.
 */
package com.gallebex.android.maintenance.project.adapter;

import android.annotation.SuppressLint;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.commonmodule.model.Gson.ProjectData;
import com.gallebex.android.maintenance.R;

import java.util.List;

public class AreaAdapter extends BaseQuickAdapter<ProjectData.AreaBean, BaseViewHolder> {
    public AreaAdapter(int layoutResId, @Nullable List<ProjectData.AreaBean> data) {
        super(layoutResId, data);
    }

    @Override
    @SuppressLint("ResourceAsColor")
    protected void convert(BaseViewHolder helper, ProjectData.AreaBean item) {
        try {
            ProjectData.AreaBean model = item;

            helper
                    .setText(R.id.name_Text, model.getLocation())
                    .setText(R.id.data_TextView, model.getNumber() + "台")
                    .d(R.id.data_TextView, helper.itemView.getResources().getColor(R.color.search_hint_cl))
                    .a(R.id.fanhui_ImageView, true)
                    .a(R.id.line_View, h().size()-1 != helper.getLayoutPosition());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
