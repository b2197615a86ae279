/*
 * Binds emergency message rows. Each EmergencyNewsListData item is pushed into the generated
 * binding, and a status icon is chosen by index. refreshList notifies the adapter after the caller
 * changes its data and then makes one of two follow-up calls chosen by a flag.
 */
package com.gallebex.android.maintenance.news.adapter;

import android.databinding.DataBindingUtil;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.commonmodule.helper.TaskStateResources;
import com.example.commonmodule.model.Gson.EmergencyNewsListData;
import com.gallebex.android.maintenance.R;
import com.gallebex.android.maintenance.binding.ItemEmergencyNewsBinding;

import java.util.List;

/**
 * 应急消息适配器
 */
public class EmergencyNewsAdapter extends BaseQuickAdapter<EmergencyNewsListData, BaseViewHolder> {

    public EmergencyNewsAdapter(int layoutResId, @Nullable List<EmergencyNewsListData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EmergencyNewsListData item) {
        try {
            ItemEmergencyNewsBinding binding = DataBindingUtil.bind(helper.a());
            binding.setEmergencyNews(item);

            // getState() indexes TaskStateResources.alarmIcons directly. A value past the array's
            // end throws, which is caught below after the binding was already applied.
            helper.c(R.id.state_ImageView, TaskStateResources.alarmIcons[item.getState()]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Always calls notifyDataSetChanged, then g() for endLoadMore true or f() for false.
     */
    public void refreshList(boolean endLoadMore) {
        try {
            notifyDataSetChanged();

            if (endLoadMore) {
                g();
            } else {
                f();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
