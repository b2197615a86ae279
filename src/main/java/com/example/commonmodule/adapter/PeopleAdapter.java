/*
 * Binds each PeopleModel to a row that shows only its getMPName() text; any exception while
 * binding is printed rather than thrown.
 */
package com.example.commonmodule.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.commonmodule.R;
import com.example.commonmodule.model.PeopleModel;

import java.util.List;

public class PeopleAdapter extends BaseQuickAdapter<PeopleModel, BaseViewHolder> {

    public PeopleAdapter(int layoutResId, @Nullable List<PeopleModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PeopleModel item) {
        try {
            helper.setText(R.id.name_TextView, item.getMPName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
