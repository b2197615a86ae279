package com.gallebex.android.maintenance.base.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.gallebex.android.maintenance.R;

/**
 * The single row an empty list shows (layout load_layout): a progress part while loading, or an
 * empty-state part with a message once loading is done.
 */
public class LoadViewHolder extends RecyclerView.ViewHolder {

    public View loadingView;
    public View emptyView;
    public TextView messageTextView;

    public LoadViewHolder(View itemView) {
        super(itemView);
        loadingView = itemView.findViewById(R.id.loading_LinearLayout);
        emptyView = itemView.findViewById(R.id.empty_LinearLayout);
        messageTextView = (TextView) itemView.findViewById(R.id.message_TextView);
    }
}
