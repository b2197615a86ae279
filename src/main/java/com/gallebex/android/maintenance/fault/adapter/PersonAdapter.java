/*
 * Binds PersonBean items to rows of a BaseQuickAdapter list, one row per person.
 */
package com.gallebex.android.maintenance.fault.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.commonmodule.model.Gson.PersonBean;
import com.gallebex.android.maintenance.R;

import java.util.List;

public class PersonAdapter extends BaseQuickAdapter<PersonBean, BaseViewHolder> {

    public PersonAdapter(int layoutResId, @Nullable List<PersonBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonBean item) {
        try {
            // For each row, the state_ImageView id is paired with personnel_choice when isState()
            // is true and personnel_lose otherwise, and the name and number text ids are paired
            // with getName() and getPhone(). Any exception while binding is logged, and the row
            // keeps whatever was applied before it.
            helper.c(R.id.state_ImageView, item.isState()?R.drawable.personnel_choice:R.drawable.personnel_lose)
                    .a(R.id.name_TextView, item.getName())
                    .a(R.id.number_TextView, item.getPhone());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
