/*
 * Binds each ChangePartsBean to a row showing the part name split around '/' and the count, with
 * alternating row backgrounds.
 */
package com.example.commonmodule.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.commonmodule.R;
import com.example.commonmodule.model.Gson.ChangePartsBean;

import java.util.List;

public class ChangePartsAdapter extends BaseQuickAdapter<ChangePartsBean, BaseViewHolder> {

    public ChangePartsAdapter(int layoutResId, @Nullable List<ChangePartsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChangePartsBean item) {
        try {
            // Even positions get search_ed_cl and odd ones white. For "Seal/pcs" the texts are
            // "Seal" and "/pcs"; a name with no '/' throws at index 1, so the catch skips the
            // count and later setters. A count of 0 picks spot_grey_inspection for
            // reduce_TextView.
            helper.c(R.id.main_LinearLayout, helper.getLayoutPosition()%2==0?R.color.search_ed_cl:R.color.white)
                    .setText(R.id.name_TextView, item.getPartName().split("/")[0])
                    .setText(R.id.number_name_TextView, "/" + item.getPartName().split("/")[1])
                    .setText(R.id.number_TextView, Integer.toString(item.getCount()))
                    .c(R.id.reduce_TextView, item.getCount()==0? R.drawable.spot_grey_inspection: R.drawable.bg_tab_multi_bt)
                    .a(R.id.reduce_TextView)
                    .a(R.id.plus_TextView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
