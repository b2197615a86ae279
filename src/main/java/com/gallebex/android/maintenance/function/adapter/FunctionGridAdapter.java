/*
 * Feeds a grid from a list of maps. Each tile reuses a recycled view when one is offered and reads
 * two Integer resource ids from it by key.
 */
package com.gallebex.android.maintenance.function.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallebex.android.maintenance.R;

import java.util.List;
import java.util.Map;

/**
 * Tiles of the work dashboard's grid: each item holds an icon ("images") and a title ("titles"),
 * both resource ids.
 */
public class FunctionGridAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Kept by reference, so a change to the list shows only after notifyDataSetChanged.
     */
    private final List<Map<String, Object>> items;

    public FunctionGridAdapter(Context context, List<Map<String, Object>> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id changes whenever items shift.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view has the same layout, so only its contents are reset below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_function_grid, parent, false);
        }
        // Both keys must hold Integer values. A missing key yields null, and unboxing it throws
        // NullPointerException.
        Map<String, Object> item = items.get(position);
        ((ImageView) convertView.findViewById(R.id.item_function_ImageView)).setImageResource((Integer) item.get("images"));
        ((TextView) convertView.findViewById(R.id.item_function_TextView)).setText((Integer) item.get("titles"));
        return convertView;
    }
}
