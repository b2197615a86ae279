package com.gallebex.android.maintenance.main.reminder;

/**
 * A counter shown on a tab, identified by a MainTab reminder id.
 */
public class ReminderItem {

    private final int id;

    private int unread;

    public ReminderItem(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public int getUnread() {
        return unread;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }
}
