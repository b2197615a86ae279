/*
 * Describes each page of the main screen: its position, reminder id, fragment class, title string,
 * fragment container id and tab layout. Both lookups scan values() in declaration order and return
 * the first match, or null when nothing matches.
 */
package com.gallebex.android.maintenance.main.model;

import com.gallebex.android.maintenance.R;
import com.gallebex.android.maintenance.main.fragment.ElevatorListFragment;
import com.gallebex.android.maintenance.main.fragment.FunctionListFragment;
import com.gallebex.android.maintenance.main.fragment.MainTabFragment;
import com.gallebex.android.maintenance.main.fragment.MyListFragment;
import com.gallebex.android.maintenance.main.fragment.NewsListFragment;

/**
 * The four pages of the main screen, in the order of TabView: 0 elevators, 1 messages, 2 work,
 * 3 my profile. Only the messages tab carries a reminder (its unread count).
 */
public enum MainTab {
    /**
     * Shares ReminderId.NONE with FUNCTION and MY, so fromReminderId(NONE) always yields CONTACT,
     * the first one declared.
     */
    CONTACT(0, ReminderId.NONE, ElevatorListFragment.class, R.string.main_tab_elevator, R.id.elevator_tab_fragment, R.layout.elevator_tab),
    NEWS(1, ReminderId.UNREAD, NewsListFragment.class, R.string.main_tab_news, R.id.news_tab_fragment, R.layout.news_tab),
    FUNCTION(2, ReminderId.NONE, FunctionListFragment.class, R.string.main_tab_function, R.id.function_tab_fragment, R.layout.function_tab),
    MY(3, ReminderId.NONE, MyListFragment.class, R.string.main_tab_my, R.id.my_tab_fragment, R.layout.my_tab);

    /**
     * fromTabIndex finds a tab by this position, so the four values must stay distinct.
     */
    public final int tabIndex;

    /**
     * fromReminderId finds a tab by this; only NEWS has UNREAD (0), so a ReminderItem with that id
     * maps to the messages tab.
     */
    public final int reminderId;

    public final Class<? extends MainTabFragment> clazz;

    public final int resId;

    public final int fragmentId;

    public final int layoutId;

    MainTab(int index, int reminderId, Class<? extends MainTabFragment> clazz, int resId, int fragmentId, int layoutId) {
        this.tabIndex = index;
        this.reminderId = reminderId;
        this.clazz = clazz;
        this.resId = resId;
        this.fragmentId = fragmentId;
        this.layoutId = layoutId;
    }

    public static MainTab fromReminderId(int reminderId) {
        for (MainTab value : MainTab.values()) {
            if (value.reminderId == reminderId) {
                return value;
            }
        }
        return null;
    }

    /**
     * Indexes 0 to 3 map to the four tabs; any other value, negative included, yields null.
     */
    public static MainTab fromTabIndex(int tabIndex) {
        for (MainTab value : MainTab.values()) {
            if (value.tabIndex == tabIndex) {
                return value;
            }
        }
        return null;
    }

    public static final class ReminderId {
        public static final int NONE = -1;
        public static final int UNREAD = 0;
    }
}
