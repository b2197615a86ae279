package com.example.commonmodule.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.commonmodule.R;
import com.example.commonmodule.model.Gson.RegionData;

import java.util.List;

public class RegionAdapter extends BaseQuickAdapter<RegionData, BaseViewHolder> {
    /**
     * The letter header appears only when an item's letter differs from the row before it in the
     * list (position - 1), whatever order the rows are bound in.
     */
    private boolean letterChanged;

    public RegionAdapter(int layoutResId, @Nullable List<RegionData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RegionData item) {
        try {
            int position = helper.getLayoutPosition();
            letterChanged = position == 0 || !getData().get(position - 1).getLetter().equals(item.getLetter());
            helper.setText(R.id.name_TextView, letterChanged ? item.getLetter() : "")
                    .setText(R.id.data_TextView, item.getName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
