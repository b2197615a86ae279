/*
 * Binds failure names into striped rows: even layout positions get the search_ed_cl color and odd
 * ones white. The check image shows personnel_choice when the item's state flag is set. Otherwise
 * it takes the row's own color, so an unselected row shows no mark.
 */
package com.gallebex.android.maintenance.repair.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.commonmodule.model.Gson.FailureCauseData;
import com.gallebex.android.maintenance.R;

import java.util.List;

public class FailureCauseAdapter extends BaseQuickAdapter<FailureCauseData, BaseViewHolder> {
    private Context context;

    public FailureCauseAdapter(Context context, int res, @Nullable List<FailureCauseData> datas) {
        super(res, datas);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, FailureCauseData item) {
        try {
            // Stripes come from the layout position, so they are recomputed on each rebind rather
            // than tied to the item.
            helper.setBackgroundColor(R.id.main_LinearLayout, context.getResources().getColor(helper.getLayoutPosition() % 2 == 0 ? R.color.search_ed_cl : R.color.white))
                    .setText(R.id.name_TextView, item.getFailureName())
                    .setBackgroundRes(R.id.state_ImageView, item.isState() ? R.drawable.personnel_choice : (helper.getLayoutPosition() % 2 == 0 ? R.color.search_ed_cl : R.color.white));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
