package com.gallebex.android.maintenance.contact.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.commonmodule.model.Gson.ElevatorDetailsData;
import com.gallebex.android.maintenance.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * User evaluations of one elevator: avatar, nickname, time and text of each entry.
 */
public class ElevatorEvaluateAdapter extends BaseQuickAdapter<ElevatorDetailsData.SuggestBean, BaseViewHolder> {

    private Context context;

    public ElevatorEvaluateAdapter(Context context, int layoutResId, @Nullable List<ElevatorDetailsData.SuggestBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    /**
     * Shows the given entries in place of the current ones.
     */
    public void updateData(List<ElevatorDetailsData.SuggestBean> data) {
        setNewData(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ElevatorDetailsData.SuggestBean item) {
        // A bad entry only prints its exception, so the rows after it still bind.
        try {
            helper.setText(R.id.name_TextView, item.getNickName() != null ? item.getNickName() : "")
                    .setText(R.id.time_TextView, item.getTime() != null ? item.getTime() : "")
                    .setText(R.id.content_TextView, item.getContent() != null ? item.getContent() : "");
            ImageView head = helper.getView(R.id.head_ImageView);
            // Entries without a picture keep the default avatar.
            if (item.getPic() != null && item.getPic().trim().length() > 0) {
                Picasso.with(context).load(item.getPic()).placeholder(R.drawable.bg_personnel_male).into(head);
            } else {
                head.setImageResource(R.drawable.bg_personnel_male);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
