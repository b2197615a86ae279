/*
 * Shows each string as a rounded picture loaded with Picasso. A string is loaded as a URI when the
 * adapter is in remote mode or the string starts with "http", and as a local file otherwise.
 * setImages switches the mode for all rows and hands over the list; a failed load shows
 * damaged_picture.
 */
package com.example.commonmodule.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.commonmodule.R;
import com.example.commonmodule.helper.DensityUtil;
import com.example.commonmodule.view.ZQImageViewRoundOval;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

public class PictureAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context context;
    /**
     * False until setImages is called; this one flag covers every row.
     */
    private boolean remote;
    public PictureAdapter(Context context, int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        try {

            ZQImageViewRoundOval imageViewRoundOval = holder.b(R.id.photo_ImageView);
            imageViewRoundOval.setShapeType(1);
            // 4 dp converted to pixels for the current screen density.
            imageViewRoundOval.setCornerRadius(DensityUtil.dip2px(context, 4));
            // When remote, or when item is an http(s) URL (which no local File could be), item is
            // loaded as a URI string. Otherwise it is wrapped in a File and read as a local path.
            if (remote || (item != null && item.startsWith("http"))) {
                Picasso.with(context)
                        .load(item)
                        .error(R.drawable.damaged_picture)
                        .into(imageViewRoundOval);
            } else {
                // In this branch a null item makes new File(null) throw NullPointerException,
                // which the catch prints.
                Picasso.with(context)
                        .load(new File(item))
                        .error(R.drawable.damaged_picture)
                        .into(imageViewRoundOval);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setImages(List<String> item, boolean remote) {
        // A null list is ignored, leaving both the data and the remote flag unchanged.
        if (item != null) {
            try {
                this.remote = remote;
                this.a(item);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
