/*
 * Renders InspectionData rows for both inspection list screens: a name, a count followed by 台, and
 * a per-row boolean for line_View.
 */
package com.gallebex.android.maintenance.inspection.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.commonmodule.model.Gson.InspectionData;
import com.gallebex.android.maintenance.R;

import java.util.List;

public class InspectionListAdapter extends BaseQuickAdapter<InspectionData, BaseViewHolder> {

    /**
     * Set from the isAreaMode argument. True shows district names, as InspectionActivity uses it;
     * false shows community names, as InspectionAreaActivity uses it.
     */
    private boolean isDistrictMode;

    public InspectionListAdapter(int layoutResId, @Nullable List<InspectionData> data, boolean isAreaMode) {
        super(layoutResId, data);
        this.isDistrictMode = isAreaMode;
    }

    @Override
    protected void convert(BaseViewHolder helper, InspectionData item) {
        // Example: a getNumber() of 5 gives "5台". The line_View boolean is false only on the row
        // at position h().size() - 1.
        try {
            //name
            helper.a(R.id.name_Text, isDistrictMode ? item.getDistrictName() : item.getCommunityName())
            //data
            .a(R.id.data_TextView,item.getNumber() + "台")
            //line
            .a(R.id.line_View,h().size() - 1 != helper.getLayoutPosition());
        }catch (Exception e){e.printStackTrace();}
    }
}
