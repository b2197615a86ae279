/*
 * Binds each MPBean to a name chip whose text color and background follow isState().
 */
package com.example.commonmodule.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.commonmodule.R;
import com.example.commonmodule.model.Gson.MPBean;

import java.util.List;

public class MpAdapter extends BaseQuickAdapter<MPBean, BaseViewHolder> {
    private Context context;
    public MpAdapter(Context context, int layoutResId, @Nullable List<MPBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MPBean item) {
        try {
            // A true state gives white text on bg_name_press, and false gives deputy_text on
            // bg_name_rise. Colors come from the constructor's Context, so a null Context throws
            // after the name is set, and the catch leaves the style unset.
            helper.setText(R.id.name_TextView, item.getName())
                    .d(R.id.name_TextView, context.getResources().getColor(item.isState()?R.color.white:R.color.deputy_text))
                    .c(R.id.name_TextView, item.isState()?R.drawable.bg_name_press:R.drawable.bg_name_rise);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
