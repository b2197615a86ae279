/*
 * Renders one patrol record per row: time, patrol person, and a result label whose text and color
 * follow the record's numeric result.
 */
package com.gallebex.android.maintenance.patrol.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.commonmodule.model.Gson.PatrolDetailsData;
import com.gallebex.android.maintenance.R;

import java.util.List;

/**
 * 巡检详情列表
 */

public class PatrolAdapter extends BaseQuickAdapter<PatrolDetailsData, BaseViewHolder> {

    private Context context;

    public PatrolAdapter(Context context, int layoutResId, @Nullable List<PatrolDetailsData> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PatrolDetailsData item) {
        try {
            // Result 1 shows 合格 in green. Result 2 shows 异常, and any other value shows 故障; both of
            // these are orange.
            helper.a(R.id.time_TextView, item.getTime())
                    .a(R.id.name_TextView, item.getPatrolPerson())
                    .a(R.id.state_TextView, item.getResult() == 1 ? "合格" : item.getResult() == 2 ? "异常" : "故障")
                    .d(R.id.state_TextView, context.getResources().getColor(item.getResult() == 1 ? R.color.inspection_green_tv : R.color.color_spot_orange))
                    .a(R.id.more_TextView)
                    .a(R.id.spot_ImageView, h().size() - 1 == helper.getLayoutPosition());
        } catch (Exception e) {
            // Any exception leaves the row partly bound. It is printed, not rethrown.
            e.printStackTrace();
        }
    }

}
