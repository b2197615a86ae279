/*
 * Loads each image URL into its row's ImageView with Picasso, showing the damaged_picture drawable
 * when a load fails.
 */
package com.gallebex.android.maintenance.maintenance.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.gallebex.android.maintenance.R;

import java.util.List;

/**
 * 图片
 */
public class PictureAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context context;

    public PictureAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        try {
            // Picasso loads in the background and switches to the error drawable on failure. The
            // catch only covers exceptions thrown while the request is built or started.
            Picasso.with(context).load(item).error(R.drawable.damaged_picture).into(((ImageView) helper.b(R.id.sign_ImageView)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
