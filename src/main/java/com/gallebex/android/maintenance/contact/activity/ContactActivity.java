package com.gallebex.android.maintenance.contact.activity;

import android.content.Context;

import com.netease.nim.uikit.common.adapter.TAdapter;
import com.netease.nim.uikit.common.adapter.TAdapterDelegate;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.util.List;

/**
 * Adapter of the black-list contacts (despite its name it is the list adapter, not a screen).
 * Each row is a BlackListViewHolder, which reports a tap on the row and a tap on its remove
 * button to the event listener given here.
 */
public class ContactActivity extends TAdapter {

    /**
     * What a black-list row can ask for: open the user, or take the user off the black list.
     */
    public interface BlackListEventListener {
        void onItemClick(UserInfo user);

        void onRemove(UserInfo user);
    }

    private final BlackListEventListener listener;

    public ContactActivity(Context context, List<?> items, TAdapterDelegate delegate, BlackListEventListener listener) {
        super(context, items, delegate);
        this.listener = listener;
    }

    public BlackListEventListener getEventListener() {
        return listener;
    }
}
