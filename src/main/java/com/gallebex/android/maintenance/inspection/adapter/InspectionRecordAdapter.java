/*
 * Renders CheckRecordBean rows as a list in which the row at position 0 is styled apart from the
 * rest.
 */
package com.gallebex.android.maintenance.inspection.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.commonmodule.model.Gson.InspectionDetailsData;
import com.gallebex.android.maintenance.R;

import java.util.List;

//巡检记录表Adapter
public class InspectionRecordAdapter extends BaseQuickAdapter<InspectionDetailsData.CheckRecordBean, BaseViewHolder> {

    /**
     * Used only to resolve color resources into color values in convert.
     */
    private Context context;
    public InspectionRecordAdapter(Context context,int layoutResId, @Nullable List<InspectionDetailsData.CheckRecordBean> data ) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, InspectionDetailsData.CheckRecordBean item) {
        try {
            // Position 0 gets spot_blue_inspection and login_register_bt for the spot views, and
            // for data_TextView color_spot_orange when getStatus() is true or inspection_green_tv
            // otherwise. Later rows get the grey spot, search_hint_cl and login_register_tv
            // whatever their status. getStatus() also picks the label: true gives 超期: and false
            // gives 有效期:. Example: row 0 with status true and count 3 shows 超期: and 3天 in
            // color_spot_orange.
            helper.a(R.id.time_TextView,item.getTime())
                    .c(R.id.spot_ImageView, 0 == helper.getLayoutPosition() ? R.drawable.spot_blue_inspection : R.drawable.spot_grey_inspection)
                    .c(R.id.spot_View, 0 == helper.getLayoutPosition() ? R.color.login_register_bt : R.color.search_hint_cl)
                    .a(R.id.time_name,item.getStatus() ? "超期:" : "有效期:")
                    .d(R.id.data_TextView, context.getResources().getColor(0 == helper.getLayoutPosition() ? (item.getStatus() ? R.color.color_spot_orange : R.color.inspection_green_tv) : R.color.login_register_tv))
                    .a(R.id.data_TextView,item.getCount() + "天");
        }catch (Exception e){e.printStackTrace();}
    }

}
