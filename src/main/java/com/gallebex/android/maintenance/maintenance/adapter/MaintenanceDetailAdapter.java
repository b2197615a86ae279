/*
 * Fills each row of a maintenance checklist from a MaintenanceDetailBean: position, item name,
 * standard, one marker per result choice (normal, abnormal, repair, nothing), a horizontal photo
 * strip, and a description. The description appears in two forms. One is a TextView text built
 * from the stored value split into paragraphs. The other is an EditText whose edits a TextWatcher
 * writes straight back into the bean. Photo taps go to the ImageSizeCallback given to
 * setPhotoListener. The editable flag is used inverted in places: the EditText is focusable only
 * when editable is false and the session role is "1".
 */
package com.gallebex.android.maintenance.maintenance.adapter;

import android.app.Activity;
import android.support.annotation.LayoutRes;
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
import com.example.commonmodule.model.Gson.MaintenanceDetailBean;
import com.gallebex.android.maintenance.R;
import com.gallebex.android.maintenance.config.session.SessionStore;

import java.util.List;

public class MaintenanceDetailAdapter extends BaseQuickAdapter<MaintenanceDetailBean, BaseViewHolder> {

    /**
     * Stays null until setPhotoListener is called; a photo tap before then throws inside the click
     * handler, and the catch swallows it.
     */
    private ImageSizeCallback imageSizeCallback;//图片点击回调
    private Activity activity;
    private boolean editable;

    public MaintenanceDetailAdapter(Activity activity, boolean editable, @LayoutRes int layoutResId, @Nullable List<MaintenanceDetailBean> data) {
        super(layoutResId, data);
        this.activity = activity;
        this.editable = editable;
    }

    @Override
    protected void convert(BaseViewHolder helper, MaintenanceDetailBean item) {
        String result = "";
        try {
            boolean imageTypeState = true; // 选项为正常、不存在或未选择时为true
            // Only a non-empty result other than "normal" or "nothing", such as "abnormal" or
            // "repair", clears the flag. A null result keeps it true, because both equals calls
            // are safe on null and the null check then fails.
            if (!"normal".equals(item.getResult()) && !"nothing".equals(item.getResult())
                    && item.getResult() != null && item.getResult().length() != 0) {
                imageTypeState = false;
            }

            // Counts only URLs longer than 10 characters, so empty or short entries are skipped.
            // The count is compared with 3 in the condition for the photo layout below.
            int imageNum = 0;
            if (item.getImageUrls() != null) {
                for (String str : item.getImageUrls()) {
                    if (str != null && str.length() > 10) {
                        imageNum += 1;
                    }
                }
            }

            // In editable mode only, splits the stored text on a full-width semicolon followed by
            // a space and rejoins the parts with blank lines, so "A； B" becomes "A\n\nB". With
            // editable false, result stays empty.
            if (editable && item.getOthers() != null) {
                String[] split = item.getOthers().split("； ");
                for (int i = 0; i < split.length; i++) {
                    if (result.length() > 0) {
                        result += "\n\n" + split[i];
                    } else {
                        result = split[i];
                    }
                }
            }
            // Positions below 10 get a leading zero, so position 3 shows "03" and 12 shows "12".
            // The photo callback below receives this layout position minus 1 as its row index.
            helper.a(R.id.position_TextView, (helper.getLayoutPosition() < 10 ? "0" : "") + helper.getLayoutPosition())
                    .a(R.id.data_TextView, item.getTemplateContent())//数据项名称
                    .a(R.id.basics_TextView, item.getStandard())//数据准则

                    .c(R.id.normal_ImageView, "normal".equals(item.getResult()) ?
                            R.drawable.bg_maintenance_upload_normal : R.drawable.search_ed_bg)//勾选按钮

                    .c(R.id.abnormal_ImageView, "abnormal".equals(item.getResult()) ?
                            R.drawable.bg_maintenance_upload_fault : R.drawable.search_ed_bg)

                    .d(R.id.abnormal_TextView, activity.getResources().getColor("abnormal".equals(item.getResult()) ? R.color.color_spot_orange : R.color.title_text))

                    .c(R.id.fault_ImageView, "repair".equals(item.getResult()) ?
                            R.drawable.bg_maintenance_upload_fault : R.drawable.search_ed_bg)

                    .d(R.id.fault_TextView, activity.getResources().getColor("repair".equals(item.getResult()) ? R.color.color_spot_orange : R.color.title_text))

                    .c(R.id.nothing_ImageView, "nothing".equals(item.getResult()) ?
                            R.drawable.bg_maintenance_upload_abnormal : R.drawable.search_ed_bg)//勾选按钮

                    .a(R.id.describe_TextView, result)
                    .a(R.id.photo_RelativeLayout)
                    .a(R.id.photo_RelativeLayout, !editable && imageNum < 3)
                    .a(R.id.describe_TextView, editable && imageTypeState == false)//选项为正常、不存在或未选择时隐藏此TextView
                    .a(R.id.describe_EditText, !editable && imageTypeState == false)//选项为正常、不存在或未选择时隐藏此EditText
                    .a(R.id.photo_LinearLayout, imageTypeState == false);//选项为正常、不存在或未选择时隐藏此LinearLayout

            // Turning off recycling stops this holder, with its own photo adapter and TextWatcher,
            // from being reused for another item.
            helper.setIsRecyclable(false);
            if (!editable && "1".equals(SessionStore.getRole())) {
                helper.a(R.id.normal_LinearLayout)
                        .a(R.id.abnormal_LinearLayout)
                        .a(R.id.fault_LinearLayout)
                        .a(R.id.nothing_LinearLayout);
            }
            // 加入图片列表
            RecyclerView recyclerView = helper.b(R.id.recyclerView);
            // A new PictureAdapter from the common module is built on every bind, and setImages
            // then passes the same URL list together with the editable flag.
            PictureAdapter adapter = new PictureAdapter(activity, R.layout.item_picture, item.getImageUrls());
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setAdapter(adapter);
            adapter.setImages(item.getImageUrls(), editable);
            adapter.a(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void a(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                    try {
                        // Passes the tapped photo's ImageView, the row index (layout position
                        // minus 1), and the photo's index i within the strip.
                        imageSizeCallback.onImageSized((ImageView) view.findViewById(R.id.photo_ImageView), helper.getLayoutPosition() - 1, i);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // 维护情况描述
            EditText describe_EditText = helper.b(R.id.describe_EditText);
            describe_EditText.setFocusable(!editable && "1".equals(SessionStore.getRole()));

            // 避免重复添加OnTextChangedListener而产生冲突
            if (describe_EditText.getTag() instanceof TextWatcher) {
                // The previous watcher is found through the view tag set at the end of this
                // method. Removing it first also stops the setText below from writing this item's
                // text into a bean bound earlier.
                describe_EditText.removeTextChangedListener((TextWatcher) describe_EditText.getTag());
            }
            // The text is set before the new watcher is attached, so loading the stored value does
            // not trigger a write-back.
            describe_EditText.setText(item.getOthers() != null ? item.getOthers() : "");
            TextWatcher textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Stores the trimmed text, so clearing the field clears the item's value.
                    item.setOthers(describe_EditText.getText().toString().trim());
                }
            };
            describe_EditText.addTextChangedListener(textWatcher);
            // Stored in the tag so the next bind of this EditText can find the watcher and remove
            // it.
            describe_EditText.setTag(textWatcher);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置图片点击
     */
    public void setPhotoListener(ImageSizeCallback imageSizeCallback) {
        this.imageSizeCallback = imageSizeCallback;
    }
}
