/*
 * Shows each spare part as its name followed by x and its count, for example A/B with count 2 as
 * A/Bx2, with a state label whose visibility follows showState.
 */
package com.gallebex.android.maintenance.repair.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.commonmodule.model.Gson.ChangePartsBean;
import com.gallebex.android.maintenance.R;

import java.util.List;

/**
 * 描述:更换配件的适配器
 */

public class ChangePartsAdapter extends BaseQuickAdapter<ChangePartsBean, BaseViewHolder> {
    private boolean showState;

    public ChangePartsAdapter(int res, @Nullable List<ChangePartsBean> datas, boolean showState) {
        super(res, datas);
        this.showState = showState;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChangePartsBean item) {
        // Registering state_TextView lets the item-child-click listener receive taps on that
        // label.
        helper.setText(R.id.name_TextView, item.getPartName() + "x" + item.getCount())
                .setVisible(R.id.state_TextView, showState)
                .addOnClickListener(R.id.state_TextView);
    }

    /**
     * Only rows bound afterward see the new value; rows already on screen keep their label until a
     * refresh rebinds them.
     */
    public void setShowState(boolean showState) {
        this.showState = showState;
    }
}
