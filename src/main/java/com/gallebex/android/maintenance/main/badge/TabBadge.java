package com.gallebex.android.maintenance.main.badge;

/**
 * The unread count last shown as a badge.
 */
public class TabBadge {

    private static final TabBadge instance = new TabBadge();

    private int count;

    public static TabBadge getInstance() {
        return instance;
    }

    public void setCount(int count) {
        this.count = Math.max(count, 0);
    }

    public int getCount() {
        return count;
    }
}
