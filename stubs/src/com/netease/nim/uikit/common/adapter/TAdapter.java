// Stand-in for the NetEase NIM UIKit's TAdapter (not served on Maven Central): a list adapter whose rows are TViewHolders chosen by a delegate.
package com.netease.nim.uikit.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public class TAdapter extends BaseAdapter {
    protected final Context context;
    protected final List<?> items;
    protected final TAdapterDelegate delegate;

    public TAdapter(Context context, List<?> items, TAdapterDelegate delegate) {
        this.context = context;
        this.items = items;
        this.delegate = delegate;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** Reuses convertView when its tag is a holder of the class the delegate names; the returned view's tag is its holder. */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Class<? extends TViewHolder> holderClass = delegate.viewHolderAtPosition(position);
        TViewHolder holder = null;
        View view = convertView;
        if (view != null && view.getTag() != null && view.getTag().getClass() == holderClass) {
            holder = (TViewHolder) view.getTag();
        }
        if (holder == null) {
            try {
                holder = holderClass.getDeclaredConstructor().newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("cannot create " + holderClass, e);
            }
            view = holder.create(context, this, parent);
            view.setTag(holder);
        }
        holder.position = position;
        holder.refresh(getItem(position));
        return view;
    }
}
