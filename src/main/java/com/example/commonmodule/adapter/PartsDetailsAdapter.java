package com.example.commonmodule.adapter;

import android.support.annotation.Nullable;

import com.example.commonmodule.model.Gson.ChangePartsBean;

import java.util.List;

/**
 * Rows of the "more parts" list: part name, unit, count, and minus/plus buttons whose taps go to
 * the item child click listener. The rows are those of ChangePartsAdapter, so the item layout
 * holds main_LinearLayout, name_TextView, number_name_TextView, number_TextView, reduce_TextView
 * and plus_TextView; part names are "name/unit".
 */
public class PartsDetailsAdapter extends ChangePartsAdapter {

    public PartsDetailsAdapter(int layoutResId, @Nullable List<ChangePartsBean> data) {
        super(layoutResId, data);
    }
}
