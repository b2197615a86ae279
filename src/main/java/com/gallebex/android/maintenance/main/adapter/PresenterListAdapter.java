/*
 * Extends TAdapter so that each row view it returns also carries the given ItemPresenter. The
 * parent class builds the view, then its tag is read as an ItemViewHolder and handed the
 * presenter.
 */
package com.gallebex.android.maintenance.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.netease.nim.uikit.common.adapter.TAdapter;
import com.netease.nim.uikit.common.adapter.TAdapterDelegate;
import com.gallebex.android.maintenance.main.viewholder.ItemViewHolder;

import java.util.List;

public class PresenterListAdapter extends TAdapter {

    private ItemViewHolder.ItemPresenter presenter;

    public PresenterListAdapter(Context context, List<?> items, TAdapterDelegate delegate, ItemViewHolder.ItemPresenter presenter) {
        super(context, items, delegate);
        this.presenter = presenter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // With no presenter, the view is returned exactly as the parent built it.
        if (presenter != null) {
            // The cast assumes the delegate's holders are ItemViewHolder instances stored as the
            // view tag; a tag of any other type throws ClassCastException.
            ItemViewHolder holder = (ItemViewHolder) view.getTag();
            holder.setPresenter(presenter);
        }
        return view;
    }
}
