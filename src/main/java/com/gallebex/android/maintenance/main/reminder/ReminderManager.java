/*
 * Holds one process-wide unread counter and passes each change to the registered listeners,
 * handing them the same ReminderItem instance, with id ReminderId.UNREAD, every time.
 */
package com.gallebex.android.maintenance.main.reminder;

import com.gallebex.android.maintenance.main.model.MainTab;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the unread count and tells the registered listeners when it changes.
 */
public class ReminderManager {

    public interface OnReminderChangedListener {
        void onReminderChanged(ReminderItem item);
    }

    private static final ReminderManager instance = new ReminderManager();

    private final ReminderItem unreadItem = new ReminderItem(MainTab.ReminderId.UNREAD);

    private final List<OnReminderChangedListener> listeners = new ArrayList<>();

    public static ReminderManager getInstance() {
        return instance;
    }

    /**
     * The value is stored as given, even when negative. Iterating over a copy lets a listener
     * register or unregister during its callback without a ConcurrentModificationException.
     */
    public void setUnreadCount(int unread) {
        unreadItem.setUnread(unread);
        for (OnReminderChangedListener listener : new ArrayList<>(listeners)) {
            listener.onReminderChanged(unreadItem);
        }
    }

    /**
     * Duplicates are found with equals, so a listener registered twice is notified once.
     */
    public void registerListener(OnReminderChangedListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterListener(OnReminderChangedListener listener) {
        listeners.remove(listener);
    }
}
