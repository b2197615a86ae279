/*
 * Shows the logged-in account's emergency rescue tasks in six status tabs and pages the list
 * locally, ten items at a time. Selecting a tab, pulling to refresh, restarting the activity and
 * the end of initData each call ApiPresenter.loadEmergencyTasks for the account and the current
 * tab. The result arrives in onModelLoaded, or in handleErrorModel on error. The full result is
 * kept in model while items holds only the part shown, and the load-more listener copies further
 * slices from model into items. tabPosition is shared by the tab listener, the loaders, the item
 * handler and the adapter, which uses it to pick the row icon and time label.
 */
package com.gallebex.android.maintenance.emergency.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.commonmodule.base.BaseActivity;
import com.example.commonmodule.base.api.ApiPresenter;
import com.example.commonmodule.base.mvp.BaseModel;
import com.example.commonmodule.base.mvp.BasePresenter;
import com.example.commonmodule.callback.ModelCallback;
import com.example.commonmodule.helper.ToastUtils;
import com.example.commonmodule.model.Gson.EmergencyData;
import com.gallebex.android.maintenance.HzsaferApplication;
import com.gallebex.android.maintenance.R;
import com.gallebex.android.maintenance.config.session.SessionStore;
import com.gallebex.android.maintenance.emergency.adapter.EmergencyAdapter;
import com.gallebex.android.maintenance.maintenance.logout.LogoutHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 应急救援任务列表
 */
public class EmergencyListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, ModelCallback<List<EmergencyData>> {

    //recyclerView列表
    @BindView(R.id.recycler)
    RecyclerView recycler;
    /**
     * swipe is stopped in both result callbacks, so the refresh spinner does not stay on after a
     * load finishes or fails.
     */
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipe;
    private EmergencyAdapter adapter;
    /**
     * Holds the last full task list; it is null after an error, which makes load-more end at once.
     */
    private BaseModel<List<EmergencyData>> model;
    //标签布局
    @BindView(R.id.tab_Layout)
    TabLayout tab_Layout;
    //标签名字列表
    private int[] tabTitles = {R.string.task_initial, R.string.task_receiving, R.string.task_sign, R.string.task_not_approved, R.string.task_approved,R.string.task_end};
    /**
     * The adapter shows this list directly, so it is cleared and refilled in place rather than
     * replaced.
     */
    private ArrayList<EmergencyData> items = new ArrayList<>();
    /**
     * Index of the selected tab, 0 to 5 in the order of tabTitles; it starts at 0 for the first
     * tab.
     */
    private int tabPosition;

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, EmergencyListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void dispatchMessage(Message message) {

    }

    @Override
    protected void handleErrorModel(BaseModel model) {
        try {
            swipe.setRefreshing(false);
            // On error the list is emptied and model dropped, so the tab shows nothing and
            // load-more is turned off.
            items.clear();
            this.model = null;
            adapter.updateSelection(tabPosition, false);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_emergency_list;
    }

    @Override
    public void onModelLoaded(BaseModel<List<EmergencyData>> model) {
        try {
            swipe.setRefreshing(false);
            items.clear();
            if (model != null && model.getData() != null) {
                this.model = model;
                // Only the first page is shown: with 23 tasks, subList(0, 10) puts 10 into items;
                // with 4 tasks, subList(0, 4) puts all 4.
                items.addAll(this.model.getData().subList(0, this.model.getData().size() > 10 ? 10 : this.model.getData().size()));
            }
            // 首页已满10条时才允许继续加载
            adapter.updateSelection(tabPosition, items.size() >= 10);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void initView() {
        setupTitleRes(R.id.toolbar, R.string.emergency_name);

    }

    @Override
    public void initData() {
        //动态添加标签
        for (int i = 0; i < tabTitles.length; i++) {
            TabLayout.Tab tab = tab_Layout.newTab();
            View label = View.inflate(this, R.layout.item_tab_emergency, null);
            TextView name_TextView = (TextView) label.findViewById(R.id.name_TextView);
            name_TextView.setText(getResources().getString(tabTitles[i]));
            // The first tab is styled as selected by hand because TabLayout selects the first
            // added tab before the listener below is registered, so onTabSelected does not run for
            // it.
            name_TextView.setTextSize((i == 0) ? 17 : 15);
            name_TextView.setTypeface(Typeface.defaultFromStyle((i == 0) ? Typeface.BOLD : Typeface.NORMAL));
            name_TextView.setTextColor(getResources().getColor((i == 0) ? R.color.title_text : R.color.deputy_text));
            label.findViewById(R.id.name_View).setVisibility((i == 0) ? View.VISIBLE : View.GONE);
            tab.setCustomView(label);
            tab_Layout.addTab(tab);
        }

        // The built-in indicator is hidden; the name_View inside each custom tab serves as the
        // marker and is visible only on the selected tab.
        tab_Layout.setSelectedTabIndicatorHeight(0);
        tab_Layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                ((TextView) tab.getCustomView().findViewById(R.id.name_TextView)).setTextColor(getResources().getColor(R.color.title_text));
                ((TextView) tab.getCustomView().findViewById(R.id.name_TextView)).setTextSize(17);
                ((TextView) tab.getCustomView().findViewById(R.id.name_TextView)).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tab.getCustomView().findViewById(R.id.name_View).setVisibility(View.VISIBLE);
                // Changing tabs reloads the list for the new status; the old items stay on screen
                // until the reply arrives.
                tabPosition = tab.getPosition();
                ((ApiPresenter) presenter).loadEmergencyTasks(SessionStore.getAccount(), tabPosition);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                ((TextView) tab.getCustomView().findViewById(R.id.name_TextView)).setTextColor(getResources().getColor(R.color.deputy_text));
                ((TextView) tab.getCustomView().findViewById(R.id.name_TextView)).setTextSize(15);
                ((TextView) tab.getCustomView().findViewById(R.id.name_TextView)).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tab.getCustomView().findViewById(R.id.name_View).setVisibility(View.GONE);

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Roles 2 and 5 make the adapter show the service unit name instead of the user unit name
        // in each row.
        boolean serviceUnitMode="2".equals(SessionStore.getRole())||"5".equals(SessionStore.getRole());
        adapter = new EmergencyAdapter(this, R.layout.item_rescue, items, serviceUnitMode);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);
        adapter.d(createLineView(false));

        setupSwipeRefresh(swipe);
        swipe.setOnRefreshListener(this);


        adapter.a(new BaseQuickAdapter.b() {
            @Override
            public void a(BaseQuickAdapter adapter, View view, int position) {
                // With position indexing items: on tab 0, roles 3 and 4 open
                // EmergencyNoticeActivity and any other role gets a toast. On any other tab,
                // EmergencyDetailsActivity opens with the task's accident id, its coordinates and
                // the tab index.
                try {
                    if (tabPosition == 0) {
                        if ("3".equals(SessionStore.getRole()) || "4".equals(SessionStore.getRole())) {
                            EmergencyNoticeActivity.start(EmergencyListActivity.this, items.get(position).getElevatorCode(), items.get(position).getAccidentID());
                        } else {
                            ToastUtils.showToast(EmergencyListActivity.this, "抱歉，您不是维保单位。");
                        }
                    } else {
                        EmergencyDetailsActivity.launch(EmergencyListActivity.this, items.get(position).getAccidentID(), items.get(position).getLatitude(), items.get(position).getLongitude(), tabPosition);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more only has work when the full result holds more than 10 tasks; otherwise
                // it ends at once.
                if (model != null && model.getData() != null && model.getData().size() > 10) {
                    recycler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // An error during the one-second delay can clear model, so it is
                            // checked again before slicing.
                            if (model == null || model.getData() == null) {
                                adapter.updateSelection(tabPosition, false);
                                return;
                            }
                            // The next slice starts at the count already shown and takes up to 10
                            // more. With 23 tasks, the first call copies indexes 10 to 19 and gets
                            // 10, so loading stays open; the second copies 20 to 22 and gets 3, so
                            // loading ends.
                            List<EmergencyData> more = model.getData().subList(items.size(), items.size() + 10 < model.getData().size() ? items.size() + 10 : model.getData().size());
                            items.addAll(more);
                            // With exactly 20 tasks the second slice is a full 10, so one more
                            // call runs; it copies an empty slice, which then ends loading.
                            adapter.updateSelection(tabPosition, more.size() == 10);
                        }
                    }, 1000);
                } else {
                    adapter.updateSelection(tabPosition, false);
                }
            }
        }, recycler);
        ((ApiPresenter) presenter).loadEmergencyTasks(SessionStore.getAccount(), tabPosition);
    }

    @Override
    protected void releaseResources() {

    }

    @Override
    protected void onViewClicked(View view) {

    }

    @Override
    protected BasePresenter createPresenter() {
        return createApiPresenter();
    }

    @Override
    public void onCancellation(BaseModel model) {
        // When the presenter reports a cancellation, the user is logged out through LogoutHelper.
        LogoutHelper.logout(this);
    }

    protected ApiPresenter createApiPresenter() {
        return new ApiPresenter(this);
    }

    @Override
    public void onRefresh() {
        // onModelLoaded or handleErrorModel turns the spinner off again once the reload returns.
        swipe.setRefreshing(true);
        ((ApiPresenter) presenter).loadEmergencyTasks(SessionStore.getAccount(), tabPosition);
    }

    /**
     * 重新恢复加载
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        ((ApiPresenter) presenter).loadEmergencyTasks(SessionStore.getAccount(), tabPosition);
        // Besides reloading the current tab, coming back to the activity re-syncs the push account
        // through HzsaferApplication.
        HzsaferApplication.syncPushAccount();
    }

}
