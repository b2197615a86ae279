/*
 * Builds on an inherited paged adapter whose dataList holds the fault entries appended page by
 * page. With no data there is a single load slot. Otherwise there is one row per fault, followed
 * by one footer. onBindViewHolder hands every holder to both inherited bind helpers and fills text
 * only into fault rows.
 */
package com.gallebex.android.maintenance.contact.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.commonmodule.callback.ItemClickCallback;
import com.example.commonmodule.model.Gson.FaultLatelyData;
import com.gallebex.android.maintenance.R;
import com.gallebex.android.maintenance.base.BaseRecyclerAdapter;

import java.util.List;

/**
 * Recent faults of one elevator, one row each (alarm time, maintenance unit, details), then a
 * footer row. An empty list shows the loading / empty slot instead.
 */
public class FaultAdapter extends BaseRecyclerAdapter {

    /**
     * Used to inflate fault rows and the inherited load and footer rows.
     */
    private Context context;
    private ItemClickCallback itemClickListener;

    public FaultAdapter(Context context) {
        this.context = context;
    }

    /**
     * The position given to the listener is the row's index in the data list.
     */
    public void setOnItemClickListener(ItemClickCallback listener) {
        // No header comes before the faults, so a fault row's adapter position equals its index in
        // dataList.
        this.itemClickListener = listener;
    }

    /**
     * Adds a further page after the rows already shown.
     */
    public <T> void appendData(List<T> list, boolean hasMore) {
        // hasMore is passed on to the base class along with the page.
        addData(list, hasMore);
    }

    @Override
    public int getItemCount() {
        // For example, 0 faults give 1 row (the load slot), and 3 faults give 4 rows: positions
        // 0–2 are faults and 3 is the footer.
        return dataList.size() == 0 ? 1 : dataList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The empty check must come first. With no data, position 0 is also getItemCount() - 1 and
        // would otherwise be typed as a footer.
        if (isEmptyPosition(position)) {
            return typeLoad;
        } else if (position == getItemCount() - 1) {
            return typeFooter;
        }
        return typeItem;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == typeLoad) {
            return createLoadViewHolder(context, parent);
        } else if (viewType == typeFooter) {
            return createFooterViewHolder(context, parent);
        }
        // Any type other than load or footer becomes a fault row.
        return new FaultViewHolder(LayoutInflater.from(context).inflate(R.layout.fault_lately_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Both inherited bind helpers receive every holder, whatever its type.
        bindLoadViewHolder(holder);
        if (holder instanceof FaultViewHolder) {
            // dataList must hold FaultLatelyData.Data. appendData is generic, so another element
            // type compiles but throws ClassCastException here.
            FaultLatelyData.Data fault = (FaultLatelyData.Data) dataList.get(position);
            FaultViewHolder row = (FaultViewHolder) holder;
            setTextOrDefault(row.timeView, fault.getAlarmTime());
            setTextOrDefault(row.unitView, fault.getServiceUnitName());
            setTextOrDefault(row.detailsView, fault.getDetails());
        }
        bindFooterViewHolder(holder);
    }

    class FaultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView timeView;
        private TextView unitView;
        private TextView detailsView;

        FaultViewHolder(View itemView) {
            super(itemView);
            timeView = itemView.findViewById(R.id.time_TextView);
            unitView = itemView.findViewById(R.id.serviceUnitName_TextView);
            detailsView = itemView.findViewById(R.id.details_TextView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                // Only fault rows have a listener; the load and footer rows don't report taps.
                itemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
