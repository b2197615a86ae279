/*
 * Binds trapped-person message rows. Each item is first pushed into the generated
 * ItemCaptivityNewsBinding. The adapter then sets a status icon and two role-dependent flags
 * through the view holder. refreshList lets the owning screen notify the adapter after its data
 * list changes and pick one of two follow-up calls.
 */
package com.gallebex.android.maintenance.news.adapter;

import android.databinding.DataBindingUtil;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.commonmodule.helper.TaskStateResources;
import com.example.commonmodule.model.Gson.CaptivityNewsListData;
import com.gallebex.android.maintenance.R;
import com.gallebex.android.maintenance.binding.ItemCaptivityNewsBinding;
import com.gallebex.android.maintenance.config.session.SessionStore;

import java.util.List;

/**
 * 困人消息适配器
 */
public class CaptivityNewsAdapter extends BaseQuickAdapter<CaptivityNewsListData, BaseViewHolder> {

    public CaptivityNewsAdapter(int layoutResId, @Nullable List<CaptivityNewsListData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CaptivityNewsListData item) {
        try {
            ItemCaptivityNewsBinding binding = DataBindingUtil.bind(helper.a());
            binding.setCaptivityNews(item);
            // getStatus() is used directly as an index into TaskStateResources.alarmIcons, so a
            // status outside that array throws after the binding is already set. The role from
            // SessionStore gives true to maintenanceUnit_LinearLayout only for "3" and to
            // userUnit_LinearLayout only for "2". Any other role, including null, gives false to
            // both.
            helper.c(R.id.state_ImageView, TaskStateResources.alarmIcons[item.getStatus()])
                    .a(R.id.maintenanceUnit_LinearLayout, "3".equals(SessionStore.getRole()))
                    .a(R.id.userUnit_LinearLayout, "2".equals(SessionStore.getRole()));


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * notifyDataSetChanged runs first, then g() when refresh is true and f() when it is false. Any
     * exception is printed and swallowed.
     */
    public void refreshList(boolean refresh) {
        try {
            notifyDataSetChanged();
            if (refresh) {
                g();
            } else {
                f();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
