/*
 * Binds fault message rows. Most fields come from the generated ItemFaultNewsBinding. The
 * trapped-person flag is turned into text here, and refreshList notifies the adapter and then
 * branches on a flag.
 */
package com.gallebex.android.maintenance.news.adapter;

import android.databinding.DataBindingUtil;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.commonmodule.model.Gson.FaultNewsListData;
import com.gallebex.android.maintenance.R;
import com.gallebex.android.maintenance.binding.ItemFaultNewsBinding;

import java.util.List;

/**
 * 故障消息适配器
 */
public class FaultNewsAdapter extends BaseQuickAdapter<FaultNewsListData, BaseViewHolder> {

    public FaultNewsAdapter(int layoutResId, @Nullable List<FaultNewsListData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FaultNewsListData item) {
        try {
            ItemFaultNewsBinding binding = DataBindingUtil.bind(helper.a());
            binding.setFaultNews(item);

            // Only getPeopleState() == 0 yields "是". Every other value, for example 1, yields "否".
            helper.a(R.id.peopleState_TextView, item.getPeopleState() == 0 ? "是" : "否");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The list is notified before g() (endLoadMore true) or f() (false) is called.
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
