/*
 * Binds a MaintenanceItemCheckData row that compares two check entries: the first entry of
 * item.getList() feeds the network_ views and one picture strip, and the second feeds the
 * remaining result, text and pictures. The state string "0", "1" or "2" highlights merge, stay or
 * replace. Any exception, such as a list with fewer than two entries, is printed and stops the
 * rest of that bind.
 */
package com.example.commonmodule.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.commonmodule.R;
import com.example.commonmodule.model.Gson.MaintenanceDetailBean;
import com.example.commonmodule.model.Gson.MaintenanceItemCheckData;

import java.util.List;

public class MaintenanceAdapter extends BaseQuickAdapter<MaintenanceItemCheckData, BaseViewHolder> {
    /**
     * Used to resolve colors and to build the nested PictureAdapters and layout managers.
     */
    private Context context;

    public MaintenanceAdapter(Context context, int layoutResId, @Nullable List<MaintenanceItemCheckData> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MaintenanceItemCheckData item) {
        try {
            // Splits the first entry's others on "； " and keeps only non-blank pieces. For "a； b；
            // " the pieces are "a", "b" and " ", which gives "a\n\nb". A null value leaves the
            // text empty.
            String others = "";
            if (item.getList().get(0).getOthers() != null) {
                String[] othersList = item.getList().get(0).getOthers().split("； ");
                for (int i = 0; i < othersList.length; i++) {
                    if (othersList[i].trim().length() > 0) {
                        // The blank-line separator goes only between kept pieces, so no leading or
                        // trailing blank lines appear.
                        if (others.length() > 0) {
                            others = others + "\n\n" + othersList[i];
                        } else {
                            others = othersList[i];
                        }
                    }
                }
            }
            // Results map as follows: "normal" gets the normal drawable and "正常", "abnormal" and
            // "repair" share the fault drawable with "异常" and "故障", and anything else, null
            // included, gets the abnormal drawable and "无此项". A null id, template content or
            // standard shows as empty text. TextUtils.equals treats two null results as matching.
            // Only the button whose state code matches gets login_register_bt text on
            // bg_maintenance_bt; the others get title_text on edit_fillet_white_bg.
            helper.a(R.id.merge_TextView).a(R.id.replace_TextView)
                    .a(R.id.stay_TextView)
                    .setText(R.id.position_TextView, item.getId() != null ? item.getId() : "")
                    .setText(R.id.network_name_TextView, item.getList().get(1).getTemplateContent() != null ? item.getList().get(1).getTemplateContent() : "")
                    .setText(R.id.network_data_TextView, item.getList().get(1).getStandard() != null ? item.getList().get(1).getStandard() : "")
                    .c(R.id.network_type_ImageView, "normal".equals(item.getList().get(0).getResult())?R.drawable.bg_maintenance_upload_normal:
                            "abnormal".equals(item.getList().get(0).getResult())?R.drawable.bg_maintenance_upload_fault:
                                    "repair".equals(item.getList().get(0).getResult())?R.drawable.bg_maintenance_upload_fault:R.drawable.bg_maintenance_upload_abnormal)
                    .setText(R.id.network_type_TextView, "normal".equals(item.getList().get(0).getResult())?"正常":
                            "abnormal".equals(item.getList().get(0).getResult())?"异常":
                                    "repair".equals(item.getList().get(0).getResult())?"故障":"无此项")
                    .setText(R.id.network_others_TextView, others)
                    .c(R.id.type_ImageView, "normal".equals(item.getList().get(1).getResult())?R.drawable.bg_maintenance_upload_normal:
                            "abnormal".equals(item.getList().get(1).getResult())?R.drawable.bg_maintenance_upload_fault:
                                    "repair".equals(item.getList().get(1).getResult())?R.drawable.bg_maintenance_upload_fault:R.drawable.bg_maintenance_upload_abnormal)
                    .setText(R.id.type_TextView, "normal".equals(item.getList().get(1).getResult())?"正常":
                            "abnormal".equals(item.getList().get(1).getResult())?"异常":
                                    "repair".equals(item.getList().get(1).getResult())?"故障":"无此项")
                    .setText(R.id.others_TextView, item.getList().get(1).getOthers())
                    .d(R.id.merge_TextView, context.getResources().getColor("0".equals(item.getState())?R.color.login_register_bt:R.color.title_text))
                    .c(R.id.merge_TextView, "0".equals(item.getState())?R.drawable.bg_maintenance_bt:R.drawable.edit_fillet_white_bg)
                    .a(R.id.merge_TextView, TextUtils.equals(item.getList().get(0).getResult(), item.getList().get(1).getResult()))
                    .a(R.id.merge_TextView, TextUtils.equals(item.getList().get(0).getResult(), item.getList().get(1).getResult()))
                    .a(R.id.merge_View, TextUtils.equals(item.getList().get(0).getResult(), item.getList().get(1).getResult()))
                    .d(R.id.stay_TextView, context.getResources().getColor("1".equals(item.getState())?R.color.login_register_bt:R.color.title_text))
                    .c(R.id.stay_TextView, "1".equals(item.getState())?R.drawable.bg_maintenance_bt:R.drawable.edit_fillet_white_bg)
                    .d(R.id.replace_TextView, context.getResources().getColor("2".equals(item.getState())?R.color.login_register_bt:R.color.title_text))
                    .c(R.id.replace_TextView, "2".equals(item.getState())?R.drawable.bg_maintenance_bt:R.drawable.edit_fillet_white_bg);

            // Every bind builds a new PictureAdapter and layout manager, so a recycled row never
            // keeps another item's pictures. Nested scrolling is off, so this horizontal strip
            // does not join the outer list's nested scrolling.
            RecyclerView recyclerViewNetwork = helper.b(R.id.network_RecyclerView);
            PictureAdapter networkPictureAdapter = new PictureAdapter(context, R.layout.item_picture, item.getList().get(0).getImageUrls());
            // The first entry's images are loaded as remote URIs; setImages is the only place that
            // sets this flag, because the constructor leaves it false.
            networkPictureAdapter.setImages(item.getList().get(0).getImageUrls(), true);
            LinearLayoutManager networkLayoutManager = new LinearLayoutManager(context);
            networkLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerViewNetwork.setLayoutManager(networkLayoutManager);
            recyclerViewNetwork.setNestedScrollingEnabled(false);
            recyclerViewNetwork.setAdapter(networkPictureAdapter);

            RecyclerView recyclerViewMaintenance = helper.b(R.id.recyclerView);
            PictureAdapter pictureAdapter = new PictureAdapter(context, R.layout.item_picture, item.getList().get(1).getImageUrls());
            // Passing false means each image is read as a local file path unless it starts with
            // "http".
            pictureAdapter.setImages(item.getList().get(1).getImageUrls(), false);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerViewMaintenance.setLayoutManager(layoutManager);
            recyclerViewMaintenance.setNestedScrollingEnabled(false);
            recyclerViewMaintenance.setAdapter(pictureAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
