// Stand-in for the NetEase NIM UIKit's TViewHolder (not served on Maven Central): one list row's views, made and refreshed by TAdapter.
package com.netease.nim.uikit.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class TViewHolder {
    protected Context context;
    protected TAdapter adapter;
    protected View view;
    protected int position;

    /** Layout of the row. */
    protected abstract int getResId();

    /** Finds the row's views after the layout is inflated. */
    protected abstract void inflate();

    /** Shows one item. */
    protected abstract void refresh(Object item);

    protected TAdapter getAdapter() {
        return adapter;
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int resId) {
        return (T) view.findViewById(resId);
    }

    final View create(Context ctx, TAdapter owner, ViewGroup parent) {
        context = ctx;
        adapter = owner;
        view = LayoutInflater.from(ctx).inflate(getResId(), parent, false);
        inflate();
        return view;
    }
}
