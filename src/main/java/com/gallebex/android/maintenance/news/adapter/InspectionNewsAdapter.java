/*
 * Binds inspection message rows by filling label/value sub-layouts inside the item by hand.
 * Several containers are reused for inspection fields: the elevator-type row carries the validity
 * period and the maintenance-type row carries the remaining or overdue count. The stored Context
 * supplies label strings and colours. refreshList notifies the adapter and then branches on its
 * flag.
 */
package com.gallebex.android.maintenance.news.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.commonmodule.model.Gson.InspectionNewsListData;
import com.gallebex.android.maintenance.R;

import java.util.List;

/**
 * 检验消息列表适配器
 */
public class InspectionNewsAdapter extends BaseQuickAdapter<InspectionNewsListData, BaseViewHolder> {

    /**
     * Held from the constructor and used only to reach Resources for label strings and colours.
     */
    private Context context;

    public InspectionNewsAdapter(Context context, int layoutResId, @Nullable List<InspectionNewsListData> data) {
        super(layoutResId, data);

        this.context = context;
    }

    /**
     * 加载电梯项
     */
    private void bindItemRow(View layout, int nameRes, String value) {
        // Each row layout is expected to hold name_TextView and data_TextView. If either is
        // missing or nameRes does not resolve, the exception is printed and convert still goes on
        // to the next row.
        try {
            ((TextView) layout.findViewById(R.id.name_TextView)).setText(context.getResources().getString(nameRes));
            ((TextView) layout.findViewById(R.id.data_TextView)).setText(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, InspectionNewsListData item) {
        try {
            // location_ImageView and maintenanceUnit_LinearLayout get false, while the two reused
            // rows below get true.
            helper.a(R.id.time_TextView, item.getTime())
                    .a(R.id.location_ImageView)
                    .a(R.id.location_ImageView, false)
                    .a(R.id.maintenanceUnit_LinearLayout, false)
                    .a(R.id.elevatorType_LinearLayout, true)
                    .a(R.id.maintenanceType_LinearLayout, true);

            View elevatorCodeLayout = helper.b(R.id.elevatorCode_LinearLayout);
            bindItemRow(elevatorCodeLayout, R.string.elevator_name, item.getElevatorCode());

            View locationLayout = helper.b(R.id.location_LinearLayout);
            bindItemRow(locationLayout, R.string.location_name, item.getLocation());

            View userUnitLayout = helper.b(R.id.userUnit_LinearLayout);
            bindItemRow(userUnitLayout, R.string.userUnit_name, item.getUseUnitName());

            // The elevator-type container is reused for the validity period, e.g. annual date A
            // and next date B give "A至B".
            View effectiveTimeLayout = helper.b(R.id.elevatorType_LinearLayout);
            bindItemRow(effectiveTimeLayout, R.string.effectiveTime_name, item.getAnnualDate() + "至" + item.getNextAnnualDate());

            View effectiveDaysLayout = helper.b(R.id.maintenanceType_LinearLayout);
            // Status "0" shows the bare count in inspection_green_tv. Any other status, including
            // null, adds the "超期" prefix and uses color_spot_orange. For example, status "1" with
            // count 12 shows "超期12" in orange.
            bindItemRow(effectiveDaysLayout, R.string.effectiveDays_name, ("0".equals(item.getStatus()) ? "" : "超期") + item.getCount());
            ((TextView) effectiveDaysLayout.findViewById(R.id.data_TextView)).setTextColor(context.getResources().getColor("0".equals(item.getStatus()) ? R.color.inspection_green_tv : R.color.color_spot_orange));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * notifyDataSetChanged, then g() if endLoadMore else f().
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
