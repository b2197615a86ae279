/*
 * Binds MPBean contacts into list rows, putting each name and phone into the layout's two text
 * views. The showArrow flag, fixed at construction, decides how jump_ImageView is set: with
 * arrow_lower when true and with the white color when false. context is kept only to read that
 * color.
 */
package com.gallebex.android.maintenance.company.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.commonmodule.model.Gson.MPBean;
import com.gallebex.android.maintenance.R;

import java.util.List;

public class ArrowContactAdapter extends BaseQuickAdapter<MPBean,BaseViewHolder> {
    //是否显示箭头
    private boolean showArrow;
    private Context context;
    public ArrowContactAdapter(Context context,int layoutResId, @Nullable List<MPBean> data, boolean showArrow) {
        super(layoutResId, data);
        this.showArrow=showArrow;
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MPBean item) {
        // An exception while binding a row, such as one from a null item, is printed and leaves
        // that row partly bound.
        try {
            helper
                    .a(R.id.name_TextView,item.getName())
                    .a(R.id.data_TextView,item.getPhone());
            if(showArrow){
                helper.c(R.id.jump_ImageView,R.drawable.arrow_lower);
            }else{
                helper.b(R.id.jump_ImageView,context.getResources().getColor(R.color.white));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
