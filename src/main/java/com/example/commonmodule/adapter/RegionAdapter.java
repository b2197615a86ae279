package com.example.commonmodule.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.commonmodule.R;
import com.example.commonmodule.model.Gson.RegionData;

import java.util.List;

public class RegionAdapter extends BaseQuickAdapter<RegionData, BaseViewHolder> {
    /**
     * The letter header appears only when an item's letter differs from the item bound just before
     * it. This follows bind order, not list position, because lastLetter carries across calls.
     */
    private String lastLetter = "";
    private boolean letterChanged;

    public RegionAdapter(int layoutResId, @Nullable List<RegionData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RegionData item) {
        try {
            if (!lastLetter.equals(item.getLetter())) {
                lastLetter = item.getLetter();
                letterChanged = true;
            } else {
                letterChanged = false;
            }
            helper.setText(R.id.name_TextView, letterChanged ? item.getLetter() : "")
                    .setText(R.id.data_TextView, item.getName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
