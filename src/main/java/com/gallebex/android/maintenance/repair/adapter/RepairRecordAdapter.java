/*
 * Binds repair record rows with time and record text, plus a photo strip filled from the record's
 * image URLs when showPhotos is set. Each photo load is reported to the ImageSizeCallback given
 * through setListener, together with the row position and the photo index, so the owner can react
 * to image sizes.
 */
package com.gallebex.android.maintenance.repair.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.commonmodule.callback.ImageIndexCallback;
import com.example.commonmodule.callback.ImageSizeCallback;
import com.example.commonmodule.model.Gson.RepairRecordBean;
import com.example.commonmodule.view.PhotographListView;
import com.gallebex.android.maintenance.R;

import java.util.List;

/**
 * 描述: 维修记录适配器
 */

public class RepairRecordAdapter extends BaseQuickAdapter<RepairRecordBean, BaseViewHolder> {
    /**
     * Fixed at construction; when false, the photo area is hidden and the photo setup is skipped.
     */
    private boolean showPhotos;
    private Context context;
    private ImageSizeCallback listener;

    public RepairRecordAdapter(Context context, int res, @Nullable List<RepairRecordBean> datas, boolean showPhotos) {
        super(res, datas);
        this.showPhotos = showPhotos;
        this.context = context;
    }


    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void convert(final BaseViewHolder helper, RepairRecordBean item) {
        try {
            helper.setText(R.id.time_TextView, item.getTime())
                    .setText(R.id.data_TextView, item.getRecord())
                    .setVisible(R.id.photograph_LinearLayout, showPhotos);
            //设置图片
            if (showPhotos) {
                final PhotographListView photographView = helper.getView(R.id.photographListView);
                photographView.setPictures(context, true, item.getRecordImgUrls());
                photographView.setImageVisibility(false, 0);
                photographView.setListener(new ImageIndexCallback() {
                    @Override
                    public void onIndexChanged(int position) {
                    }

                    @Override
                    public void onImageLoaded(ImageView imageView, final int index) {
                        // The position is read when the image finishes loading, not when the row
                        // was bound, so it reflects the row's place at that moment. This runs
                        // outside convert's try block, so setListener must be called before any
                        // photo row loads.
                        listener.onImageSized(imageView, helper.getLayoutPosition(), index);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces any earlier callback; it is only reached when showPhotos is true.
     */
    public void setListener(ImageSizeCallback imageSizeCallback) {
        this.listener = imageSizeCallback;
    }
}
