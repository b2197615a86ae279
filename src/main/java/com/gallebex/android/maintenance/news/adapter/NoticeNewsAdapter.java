/*
 * Binds notice message rows from NoticeNewsListData: time, express and content go to three text
 * views, with the content indented. refreshList notifies the adapter and then branches on a flag.
 */
package com.gallebex.android.maintenance.news.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.commonmodule.model.Gson.NoticeNewsListData;
import com.gallebex.android.maintenance.R;

import java.util.List;

/**
 * 公告消息适配器
 */
public class NoticeNewsAdapter extends BaseQuickAdapter<NoticeNewsListData, BaseViewHolder> {

    public NoticeNewsAdapter(int layoutResId, @Nullable List<NoticeNewsListData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeNewsListData item) {
        try {
            // The content is prefixed with four spaces by string concatenation, so a null content
            // becomes "    null".
            helper.a(R.id.time_TextView, item.getTime())
                    .a(R.id.express_TextView, item.getExpress())
                    .a(R.id.data_TextView, "    " + item.getContent());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * notifyDataSetChanged first, then g() or f() chosen by endLoadMore.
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
