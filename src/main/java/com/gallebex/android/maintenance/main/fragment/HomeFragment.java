/*
 * Hosts the main screen: a ViewPager of tab pages from MainPagerAdapter, kept in step with a
 * TabView and opening on the work tab. onActivityCreated sets portrait orientation and the status
 * bar, looks up the views, builds the pager and tab links, and registers for reminder changes,
 * which onDestroy undoes. Scroll callbacks are forwarded to the adapter, and onPageSettled is
 * reported to it only once the pager is idle. Views come from the layout inflated in onCreateView,
 * so the setup in onActivityCreated depends on that order.
 */
package com.gallebex.android.maintenance.main.fragment;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.example.commonmodule.view.TabView;
import com.netease.nim.uikit.common.fragment.TFragment;
import com.netease.nimlib.sdk.Observer;
import com.gallebex.android.maintenance.R;
import com.gallebex.android.maintenance.common.ui.viewpager.TabPageTransformer;
import com.gallebex.android.maintenance.main.adapter.MainPagerAdapter;
import com.gallebex.android.maintenance.main.badge.TabBadge;
import com.gallebex.android.maintenance.main.model.MainTab;
import com.gallebex.android.maintenance.main.reminder.ReminderItem;
import com.gallebex.android.maintenance.main.reminder.ReminderManager;

public class HomeFragment extends TFragment implements ViewPager.OnPageChangeListener,
        ReminderManager.OnReminderChangedListener {

    private TabView tabView;

    private ViewPager viewPager;

    /**
     * Last state from onPageScrollStateChanged, read by notifyPageSettled to tell whether
     * scrolling has stopped.
     */
    private int pageScrollState;

    private MainPagerAdapter pagerAdapter;

    private View rootView;

    private ImageView navigationImage;

    private String tag = "HomeFragment";

    public HomeFragment() {
        setContainerId(R.id.welcome_container);
    }

    /**
     * Reports the pager's current item, not the passed position, and only while idle. A page
     * selected mid-swipe (state SETTLING) reports nothing until the state becomes IDLE and
     * onPageScrollStateChanged calls again.
     */
    private void notifyPageSettled(int position) {
        if (pageScrollState == ViewPager.SCROLL_STATE_IDLE) {
            pagerAdapter.onPageSettled(viewPager.getCurrentItem());
        }
    }

    private void updateFunctionTab(boolean isCurrent) {
        if ((viewPager.getCurrentItem() != MainTab.FUNCTION.tabIndex) | isCurrent) {
        }
    }

    // 局部初始化
    private void initViews() {
        try {
            // Portrait is forced on the host activity; on API 23 and up the status bar gets a
            // white background with dark icons. A failure is printed and setup goes on to the view
            // lookups.
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Window window = getActivity().getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(R.color.white));
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        tabView = (TabView) findView(R.id.tab_View);

        viewPager = (ViewPager) findView(R.id.main_tab_pager);

        navigationImage = (ImageView) findView(R.id.navigation_ImageView);
        navigationImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    /**
     * 注册未读消息数量观察者
     */
    private void registerReminder(boolean register) {
        if (register) {
            ReminderManager.getInstance().registerListener(this);
        } else {
            ReminderManager.getInstance().unregisterListener(this);
        }
    }

    /**
     * Passes each unread count to both TabBadge and ReminderManager.
     */
    private Observer<Integer> reminderObserver = new Observer<Integer>() {
        @Override
        public void onEvent(Integer unreadCount) {
            TabBadge.getInstance().setCount(unreadCount);
            ReminderManager.getInstance().setUnreadCount(unreadCount);
        }
    };

    private void initPager() {
        pagerAdapter = new MainPagerAdapter(getFragmentManager(), getActivity(), viewPager);
        // Keeps getCacheCount pages on each side of the current one alive instead of destroying
        // them.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCacheCount());
        viewPager.setPageTransformer(true, new TabPageTransformer());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(this);
        // The work tab, which TabView highlights first, is the page shown first.
        viewPager.setCurrentItem(MainTab.FUNCTION.tabIndex);
    }

    private void initTabView() {
        // A tab tap moves the pager; onPageSelected moves the tab highlight the other way.
        tabView.setOnTabSelectedListener(new TabView.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {
                viewPager.setCurrentItem(position);
            }
        });
    }

    public boolean onClick(View v) {

        return true;
    }

    @Override
    public void onReminderChanged(ReminderItem item) {

        MainTab tab = MainTab.fromReminderId(item.getId());
        if (tab != null) {

        }
    }

    public boolean isReminderEnabled() {
        return false;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initViews must run first, because initPager and initTabView use the viewPager and
        // tabView it finds.
        initViews();
        initPager();
        initTabView();
        registerReminder(true);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.main, container, false);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the listener added in onActivityCreated.
        registerReminder(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        updateFunctionTab(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateFunctionTab(false);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // The state is stored before notifyPageSettled reads it.
        this.pageScrollState = state;
        notifyPageSettled(viewPager.getCurrentItem());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        Log.d(tag, "onPageScrolled  position = " + position);
        // Called on every scroll frame; only the position is forwarded to the adapter, with the
        // offsets dropped.
        pagerAdapter.onPageScrolled(position);
    }

    @Override
    public void onPageSelected(int position) {
        notifyPageSettled(position);
        // Keeps the tab bar in step when the page changes by swipe.
        tabView.setSelectedTab(position);
        updateFunctionTab(false);
    }

}
