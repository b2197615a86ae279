/*
 * Shows rescue work orders for one tab of task states and lets the user open a task from the list.
 * initData builds the adapter and tab bar, then asks the ApiPresenter for the tasks of the current
 * tab. The reply comes back through onModelLoaded or handleErrorModel. These keep the whole reply
 * in pageModel and copy only the first ten rows into rescueList, the list the adapter shows.
 * Scrolling to the end copies the next ten rows from pageModel after a one-second delay, so paging
 * makes no new request. The field type is shared by the tab bar, the click handler and every
 * reload, so changing tabs changes what later refreshes fetch.
 */
package com.gallebex.android.maintenance.rescue.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.commonmodule.base.BaseBindingActivity;
import com.example.commonmodule.base.api.ApiPresenter;
import com.example.commonmodule.base.mvp.BaseModel;
import com.example.commonmodule.base.mvp.BasePresenter;
import com.example.commonmodule.callback.ItemClickCallback;
import com.example.commonmodule.callback.ModelCallback;
import com.example.commonmodule.model.Gson.EmergencyData;
import com.example.commonmodule.model.IntentData;
import com.example.commonmodule.model.SignStateData;
import com.gallebex.android.maintenance.HzsaferApplication;
import com.gallebex.android.maintenance.R;
import com.gallebex.android.maintenance.binding.ActivityRescueBinding;
import com.gallebex.android.maintenance.config.session.SessionStore;
import com.gallebex.android.maintenance.maintenance.logout.LogoutHelper;
import com.gallebex.android.maintenance.emergency.adapter.EmergencyAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/***
 * * 描叙：救援工单页面
 */

public class RescueActivity extends BaseBindingActivity
        implements SwipeRefreshLayout.OnRefreshListener
        , ModelCallback<List<EmergencyData>> {
    /**
     * Rows currently shown, always a prefix of pageModel's data. It is handed to the adapter in
     * initData and afterwards only cleared and appended to, never reassigned.
     */
    private ArrayList<EmergencyData> rescueList = new ArrayList<>();
    private EmergencyAdapter adapter;
    /**
     * Index of the selected tab, taken first from the intent extra and then from tab clicks. It is
     * sent as a decimal string to loadRescueTasks and decides what an item click opens.
     */
    private int type;//根据下标判断
    /**
     * Full result of the last successful load. It is null before the first reply and after an
     * error; load-more pages are cut from it.
     */
    private BaseModel<List<EmergencyData>> pageModel;

    /**
     * Opens the page on the tab with index type. initView reads the extra back and falls back to 0
     * when it is absent.
     */
    public static void start(Context context, int type) {

        Intent intent = new Intent();
        intent.setClass(context, RescueActivity.class);
        intent.putExtra(IntentData.TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected BasePresenter createPresenter() {
        return createApiPresenter();
    }


    /**
     * On a failed load, stops the refresh spinner, drops both the shown rows and the kept result,
     * and passes false for state type + 1 to the adapter. Any exception is printed and ignored.
     */
    @Override
    protected void handleErrorModel(BaseModel model) {
        try {
            ((ActivityRescueBinding) binding).swipeRefresh.setRefreshing(false);
            rescueList.clear();
            pageModel = null;
            adapter.updateSelection(type + 1, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rescue;
    }


    /**
     * Replaces the list with the first page of the reply, at most ten rows, and passes
     * updateSelection whether pageModel holds more rows than are shown. For example, 7 rows show 7
     * and pass false, while 25 rows show 10 and pass true. A null model or null data leaves the
     * list empty and pageModel null.
     */
    @Override
    public void onModelLoaded(BaseModel<List<EmergencyData>> model) {
        try {
            ((ActivityRescueBinding) binding).swipeRefresh.setRefreshing(false);
            rescueList.clear();
            pageModel = null;
            if (model != null && model.getData() != null) {
                pageModel = model;
                rescueList.addAll(pageModel.getData().subList(0, pageModel.getData().size() > 10 ? 10 : pageModel.getData().size()));
            }
            adapter.updateSelection(type + 1, pageModel != null && pageModel.getData().size() > rescueList.size());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Fixes the screen to portrait and registers with EventBus for onDataSynEvent;
     * releaseResources undoes the registration. It then reads the starting tab.
     */
    @Override
    public void initView() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        EventBus.getDefault().register(this);
        try {
            type = getIntent().getIntExtra(IntentData.TYPE, 0);
            setupTitleRes(R.id.toolbar, R.string.rescue_task);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wires the list, pull-to-refresh, tab bar, item clicks and paging, then makes the first
     * request for the current tab.
     */
    @Override
    public void initData() {

        // The rows are the emergency list's rows. Its states begin with "not yet accepted", which
        // has no tab here, so the adapter's state is always the tab index + 1.
        adapter = new EmergencyAdapter(this, R.layout.item_rescue, rescueList, false);
        ((ActivityRescueBinding) binding).recycler.setLayoutManager(new LinearLayoutManager(this));
        ((ActivityRescueBinding) binding).recycler.setAdapter(adapter);
        adapter.d(createLineView(false));
        setupSwipeRefresh(((ActivityRescueBinding) binding).swipeRefresh);
        ((ActivityRescueBinding) binding).swipeRefresh.setOnRefreshListener(this);
        ((ActivityRescueBinding) binding).tabTypeLayout.selectTab(type);
        // What a tap opens depends on the role from SessionStore and on the tab. Role "1" on tab 0
        // goes to TaskSignActivity with "2" and the task's location, and role "1" on any other tab
        // goes to RescueUploadActivity with the tab index. Other roles open RescueUploadActivity
        // only on tabs above 1; taps on tabs 0 and 1 do nothing for them.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    if ("1".equals(SessionStore.getRole())) {
                        if (type == 0) {
                            TaskSignActivity.start(RescueActivity.this, "2",
                                    rescueList.get(position).getElevatorCode(),
                                    rescueList.get(position).getLocation(),
                                    rescueList.get(position).getLatitude(),
                                    rescueList.get(position).getLongitude(),
                                    rescueList.get(position).getAccidentID());
                        } else {
                            RescueUploadActivity.start(RescueActivity.this, rescueList.get(position).getElevatorCode(), rescueList.get(position).getAccidentID(),
                                    rescueList.get(position).getLatitude(), rescueList.get(position).getLongitude(), type);
                        }

                    } else if (type > 1) {
                        RescueUploadActivity.start(RescueActivity.this, rescueList.get(position).getElevatorCode(), rescueList.get(position).getAccidentID(),
                                rescueList.get(position).getLatitude(), rescueList.get(position).getLongitude(), type);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        ((ActivityRescueBinding) binding).tabTypeLayout.setTabsEnabled(true);
        ((ActivityRescueBinding) binding).tabTypeLayout.setOnTabClickCallback(new ItemClickCallback() {
            @Override
            public void onItemClick(View view, int position) {
                // The new index is stored before the request, so the reply, later refreshes and
                // load-more all use the new tab.
                type = position;
                ((ApiPresenter) presenter).loadRescueTasks(SessionStore.getAccount(), Integer.toString(type));
            }
        });
        // Paging works only on data already held in pageModel. With ten rows or fewer, the first
        // page already showed everything, so it reports no more rows at once.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (pageModel == null || pageModel.getData() == null || pageModel.getData().size() <= 10) {
                    adapter.updateSelection(type + 1, false);
                    return;
                }

                ((ActivityRescueBinding) binding).recycler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // pageModel can be cleared by an error or replaced by a reload during the
                        // one-second delay, so it is checked again here.
                        if (pageModel == null || pageModel.getData() == null) {
                            adapter.updateSelection(type + 1, false);
                            return;
                        }
                        // Takes the next slice, from the current row count up to ten more, capped
                        // at the total. With 25 rows, the first call takes rows 10 to 20 and
                        // passes true. The second takes 20 to 25 and passes false, because only 5
                        // came back.
                        List<EmergencyData> models = pageModel.getData().subList(rescueList.size(), rescueList.size() + 10 < pageModel.getData().size() ? rescueList.size() + 10 : pageModel.getData().size());
                        rescueList.addAll(models);
                        adapter.updateSelection(type + 1, models.size() == 10);
                    }
                }, 1000);

            }
        }, ((ActivityRescueBinding) binding).recycler);
        ((ApiPresenter) presenter).loadRescueTasks(SessionStore.getAccount(), Integer.toString(type));

    }

    /**
     * Undoes the EventBus registration made in initView.
     */
    @Override
    protected void releaseResources() {
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected ApiPresenter createApiPresenter() {
        return new ApiPresenter(this);
    }


    @Override
    protected void onViewClicked(View view) {
    }

    /**
     * A cancellation reply from the presenter logs the user out.
     */
    @Override
    public void onCancellation(BaseModel model) {
        LogoutHelper.logout(this);
    }

    //任务接单后 根据任务状态 刷新是否是接单还是处理
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(SignStateData signStateData) {
        // Only tab 0 reloads here; Integer.toHexString(0) gives "0", the same text the other calls
        // send for that tab.
        try {
            if (type == 0) {
                ((ApiPresenter) presenter).loadRescueTasks(SessionStore.getAccount(), Integer.toHexString(type));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Pull-to-refresh reloads the current tab; onModelLoaded or handleErrorModel stops the spinner
     * again.
     */
    @Override
    public void onRefresh() {
        ((ActivityRescueBinding) binding).swipeRefresh.setRefreshing(true);
        ((ApiPresenter) presenter).loadRescueTasks(SessionStore.getAccount(), Integer.toString(type));
    }

    /**
     * Reloads the current tab each time the activity comes back from being stopped, and calls
     * syncPushAccount.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        ((ApiPresenter) presenter).loadRescueTasks(SessionStore.getAccount(), Integer.toString(type));
        HzsaferApplication.syncPushAccount();
    }
}
