/*
 * Fills each row of the alarm message list through data binding. The row's view, taken from
 * helper.a(), is bound with DataBindingUtil, and the whole AlarmNewsListData item is handed to the
 * generated binding, so any field formatting happens in the layout's binding expressions rather
 * than here.
 */
package com.gallebex.android.maintenance.news.adapter;

import android.databinding.DataBindingUtil;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.commonmodule.model.Gson.AlarmNewsListData;
import com.gallebex.android.maintenance.binding.ItemAlarmNewsListBinding;

import java.util.List;

/**
 * 报警消息适配器
 */
public class AlarmNewsAdapter extends BaseQuickAdapter<AlarmNewsListData, BaseViewHolder> {

    public AlarmNewsAdapter(int layoutResId, @Nullable List<AlarmNewsListData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AlarmNewsListData item) {
        try {
            // If the binding cannot be created or set, the exception is printed and that row is
            // left as it was.
            ItemAlarmNewsListBinding binding = DataBindingUtil.bind(helper.a());
            binding.setAlarmNews(item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
