/*
 * Keeps a list of strings that setData replaces as a whole, and shows one row type per string. It
 * reports row taps, with their adapter position, to an optional ItemClickCallback.
 */
package com.gallebex.android.maintenance.contact.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.commonmodule.callback.ItemClickCallback;
import com.gallebex.android.maintenance.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Company names matching what the user typed, one name per row.
 */
public class CompanyNameAdapter extends RecyclerView.Adapter<CompanyNameAdapter.NameViewHolder> {

    /**
     * Used only to inflate rows.
     */
    private Context context;
    /**
     * Starts empty and is never null, so getItemCount is 0 before the first setData.
     */
    private List<String> names = new ArrayList<>();
    private ItemClickCallback itemClickListener;

    public CompanyNameAdapter(Context context) {
        this.context = context;
    }

    /**
     * Shows these names in place of the current ones; null shows none.
     */
    public void setData(List<String> list) {
        // The caller's list is kept by reference, not copied. Later changes to it show up after
        // the next notify.
        names = list != null ? list : new ArrayList<String>();
        // Full refresh: every row rebinds and no per-item animations run.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ItemClickCallback listener) {
        // Can be set or changed after rows exist, because each click reads this field at the
        // moment of the click.
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return names.size();
    }

    @Override
    public NameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NameViewHolder(LayoutInflater.from(context).inflate(R.layout.company_name_item, parent, false));
    }

    @Override
    public void onBindViewHolder(NameViewHolder holder, int position) {
        holder.nameView.setText(names.get(position));
    }

    /**
     * A non-static inner class, so each holder reads the adapter's current listener.
     */
    class NameViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView nameView;

        NameViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name_TextView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the data is being
                // reset, and the listener then gets -1.
                itemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
