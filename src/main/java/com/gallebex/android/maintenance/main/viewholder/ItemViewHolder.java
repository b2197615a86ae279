package com.gallebex.android.maintenance.main.viewholder;

import com.netease.nim.uikit.common.adapter.TViewHolder;

/**
 * A list row whose clicks go to a presenter that the adapter hands in.
 */
public abstract class ItemViewHolder extends TViewHolder {

    public interface ItemPresenter {
    }

    protected ItemPresenter presenter;

    public void setPresenter(ItemPresenter presenter) {
        this.presenter = presenter;
    }
}
