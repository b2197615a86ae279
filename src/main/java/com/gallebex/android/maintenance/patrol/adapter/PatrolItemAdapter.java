/*
 * Renders one patrol checklist item per row: a two-digit index, the template text, three status
 * marks, a description and a horizontal photo strip. The editable flag, fixed at construction,
 * decides which description views, photo controls and status rows are used. Photo taps are
 * forwarded through photoListener with the row and photo index. Text typed in the description
 * field is written back into the item object itself.
 */
package com.gallebex.android.maintenance.patrol.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.commonmodule.adapter.PictureAdapter;
import com.example.commonmodule.callback.ImageSizeCallback;
import com.example.commonmodule.model.Gson.PatrolDetailsData;
import com.gallebex.android.maintenance.R;

import java.util.List;

/**
 * 巡检 item adapter
 */

public class PatrolItemAdapter extends BaseQuickAdapter<PatrolDetailsData, BaseViewHolder> {

    private Context context;
    /**
     * Fixed at construction. Every condition below that uses it is evaluated again for each row
     * bind.
     */
    private boolean editable;

    public PatrolItemAdapter(Context context, int layoutResId, @Nullable List<PatrolDetailsData> data, boolean editable) {
        super(layoutResId, data);
        this.context = context;
        this.editable = editable;
    }

    @Override
    protected void convert(BaseViewHolder helper, final PatrolDetailsData item) {
        try {

            // The index is 1-based and zero-padded below ten: position 0 gives 01, 8 gives 09 and
            // 9 gives 10. Status 1, 2 and 3 each give one mark (normal, abnormal or fault) its own
            // background, and the other marks get search_ed_bg. The abnormal and fault labels turn
            // orange only for their own status. A null getImageUrls() throws here, leaving the row
            // partly bound.
            helper.a(R.id.position_TextView, (helper.getLayoutPosition() < 9 ? "0" : "") + (helper.getLayoutPosition() + 1))
                    .a(R.id.data_TextView, item.getTemplateContent())
                    .a(R.id.data_Name, "巡检内容:")
                    .a(R.id.basics_LinearLayout, false)
                    .c(R.id.normal_ImageView, item.getStatus() == 1 ? R.drawable.bg_maintenance_upload_normal : R.drawable.search_ed_bg)
                    .c(R.id.abnormal_ImageView, item.getStatus() == 2 ? R.drawable.bg_maintenance_upload_fault : R.drawable.search_ed_bg)
                    .d(R.id.abnormal_TextView, context.getResources().getColor(item.getStatus() == 2 ? R.color.color_spot_orange : R.color.title_text))
                    .c(R.id.fault_ImageView, item.getStatus() == 3 ? R.drawable.bg_maintenance_upload_fault : R.drawable.search_ed_bg)
                    .d(R.id.fault_TextView, context.getResources().getColor(item.getStatus() == 3 ? R.color.color_spot_orange : R.color.title_text))
                    .a(R.id.describe_TextView, item.getDescribe() != null ? item.getDescribe() : "")
                    .a(R.id.photo_RelativeLayout)
                    .a(R.id.photo_RelativeLayout, !editable && item.getImageUrls().size() != 3)
                    .a(R.id.describe_TextView, editable && item.getStatus() != 1)
                    .a(R.id.describe_EditText, !editable && item.getStatus() != 1)
                    .a(R.id.photo_LinearLayout, item.getStatus() != 1)
                    .a(R.id.line_View, h().size() - 1 != helper.getLayoutPosition());

            if (!editable) {
                helper.a(R.id.normal_LinearLayout)
                        .a(R.id.abnormal_LinearLayout)
                        .a(R.id.fault_LinearLayout)
                ;
            }


            //照片列表
            RecyclerView recyclerView = helper.b(R.id.recyclerView);
            // A new PictureAdapter and layout manager are built on every bind, so a recycled row
            // never keeps the previous item's photos.
            PictureAdapter photoAdapter = new PictureAdapter(context, R.layout.item_picture, item.getImageUrls());
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setAdapter(photoAdapter);
            photoAdapter.setImages(item.getImageUrls(), editable);
            photoAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (photoListener != null) {
                        // Reports the tapped ImageView, the row's layout position at tap time and
                        // the photo index. Nothing happens if no listener is set.
                        photoListener.onImageSized((ImageView) view.findViewById(R.id.photo_ImageView), helper.getLayoutPosition(), position);
                    }
                }
            });

            //编辑 设置 数据
            final EditText editText = helper.b(R.id.describe_EditText);
            editText.setFocusable(editable ? false : true);
            // The watcher stored in the tag belongs to the item this recycled view showed before.
            // Removing it first stops the setText below, and later typing, from being written into
            // that old item.
            if (editText.getTag() instanceof TextWatcher) {
                editText.removeTextChangedListener((TextWatcher) editText.getTag());
            }
            // The text is set before the new watcher is added, so filling the field does not call
            // setDescribe.
            editText.setText(item.getDescribe() != null ? item.getDescribe() : "");
            TextWatcher textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The text is stored trimmed, so clearing the field clears the description.
                    item.setDescribe(editText.getText().toString().trim());
                }
            };
            editText.addTextChangedListener(textWatcher);
            // The tag keeps this watcher so that the next bind of this view can remove it.
            editText.setTag(textWatcher);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击照片回调
     */
    private ImageSizeCallback photoListener;

    /**
     * Until this is called, photoListener is null and photo taps are ignored.
     */
    public void setPhotoListener(ImageSizeCallback listener) {
        this.photoListener = listener;
    }
}
