/*
 * Binds each NewsData item to a list row: image, title, content and number. The number goes to
 * rescue_max_ImageView twice, first as a boolean that is true only when it is positive and then as
 * text. For line_View the value passed is false only when the holder's layout position equals one
 * less than the size of h(), that is, on the last row. Any exception while binding a row is
 * printed and that row is left as it is.
 */
package com.gallebex.android.maintenance.notice.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.commonmodule.model.Gson.NewsData;
import com.gallebex.android.maintenance.R;

import java.util.List;

public class NewsAdapter extends BaseQuickAdapter<NewsData, BaseViewHolder> {

    public NewsAdapter(int layoutResId, @Nullable List<NewsData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsData item) {
        try {
            helper.c(R.id.title_ImageView, item.getImage())
                    .a(R.id.name_TextView, item.getTitle())
                    .a(R.id.data_TextView, item.getContent())
                    .a(R.id.rescue_max_ImageView, item.getNumber() > 0)
                    .a(R.id.rescue_max_ImageView, String.valueOf(item.getNumber()))
                    .a(R.id.line_View, h().size() - 1 == helper.getLayoutPosition() ? false : true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
