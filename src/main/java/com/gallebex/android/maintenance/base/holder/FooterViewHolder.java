package com.gallebex.android.maintenance.base.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.gallebex.android.maintenance.R;

/**
 * The "loading more / no more data" row at the end of a paged list (layout footview).
 */
public class FooterViewHolder extends RecyclerView.ViewHolder {

    public TextView loadMoreTextView;

    public FooterViewHolder(View itemView) {
        super(itemView);
        loadMoreTextView = (TextView) itemView.findViewById(R.id.loadMore_TextView);
    }
}
