/*
 * Binds maintenance task detail rows. The order time is reformatted, and numeric type codes are
 * turned into names through TaskStateResources lookup tables. The plan-time colour is picked from
 * the overdue flag. The stored Context supplies colours, and refreshList notifies the adapter and
 * then branches on its flag.
 */
package com.gallebex.android.maintenance.news.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.commonmodule.helper.TaskStateResources;
import com.example.commonmodule.model.Gson.MaintenanceData;
import com.gallebex.android.maintenance.R;

import java.util.List;

/**
 * 保养任务详情列表适配器
 */
public class MaintenanceDetailAdapter extends BaseQuickAdapter<MaintenanceData, BaseViewHolder> {

    private Context context;


    /**
     * The context is kept for the Resources lookup of the plan-time colour.
     */
    public MaintenanceDetailAdapter(Context context, int layoutResId, @Nullable List<MaintenanceData> data) {
        super(layoutResId, data);

        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MaintenanceData item) {
        // Every text id gets "" here, outside the try. These calls therefore run even when a parse
        // inside the try throws partway through.
        helper.a(R.id.serviceUnitName_TextView, "").a(R.id.time_TextView, "")
                .a(R.id.elevatorCode_TextView, "").a(R.id.location_TextView, "")
                .a(R.id.elevatorType_TextView, "").a(R.id.maintenanceType_TextView, "")
                .a(R.id.maintenancePerson_TextView, "").a(R.id.plantTime_TextView, "");
        try {
            String orderTime = "";

            // Only the part before the first space is kept and split on '-', so "a-b-c rest"
            // becomes "a年b月c日". Fewer than three parts throws, and the catch leaves this row
            // blank.
            if (item.getOrderTime() != null && item.getOrderTime().length() > 0) {
                String[] time = item.getOrderTime().split(" ")[0].split("-");
                orderTime = time[0] + "年" + time[1] + "月" + time[2] + "日";
            }
            // Type codes are 1-based: elevatorType "1" reads categoryNames[0]. A code of "0" gives
            // index -1, and a null or non-numeric code fails in Integer.parseInt. Either way the
            // chain stops there, so the ids already passed keep their new values and the later
            // ones keep "" from above. A null or "0" overDate picks login_register_bt; any other
            // value picks color_spot_orange.
            helper.a(R.id.serviceUnitName_TextView, item.getServiceUnitName())
                    .a(R.id.time_LinearLayout, item.getOrderTime() != null && item.getOrderTime().length() != 0)
                    .a(R.id.time_TextView, orderTime)

                    .a(R.id.elevatorCode_TextView, item.getElevatorCode())
                    .a(R.id.location_TextView, item.getLocation())
                    .a(R.id.elevatorType_TextView, TaskStateResources.categoryNames[Integer.parseInt(item.getElevatorType()) - 1])
                    .a(R.id.maintenanceType_TextView, TaskStateResources.periodNames[Integer.parseInt(item.getMaintenanceType()) - 1])
                    .a(R.id.maintenancePerson_TextView, item.getMaintenancePerson())
                    .a(R.id.plantTime_TextView, item.getPlantTime())
                    .d(R.id.plantTime_TextView, context.getResources().getColor(item.getOverDate() == null || "0".equals(item.getOverDate()) ? R.color.login_register_bt : R.color.color_spot_orange));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * notifyDataSetChanged runs before the g()/f() branch on endLoadMore.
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
