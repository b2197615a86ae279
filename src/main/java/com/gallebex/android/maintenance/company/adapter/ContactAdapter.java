/*
 * Binds each MPBean into a row of the layout passed to the constructor, setting its name and phone
 * into name_TextView and data_TextView; unlike ArrowContactAdapter, it leaves jump_ImageView
 * untouched.
 */
package com.gallebex.android.maintenance.company.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.commonmodule.model.Gson.MPBean;
import com.gallebex.android.maintenance.R;

import java.util.List;

public class ContactAdapter extends BaseQuickAdapter<MPBean,BaseViewHolder> {
    public ContactAdapter(int layoutResId, @Nullable List<MPBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MPBean item) {
        // An exception for one row is printed, and binding stops for that row only.
        try {
            helper
                    .a(R.id.name_TextView,item.getName())
                    .a(R.id.data_TextView,item.getPhone());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
