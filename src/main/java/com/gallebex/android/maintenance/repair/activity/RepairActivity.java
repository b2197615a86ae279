/*
 * Shows the repair tasks of one task type, chosen from a tab bar, in a list with swipe refresh and
 * load more. presenter.loadRepairs fetches the whole list for the current account and type, and
 * onModelLoaded stores it in response and copies at most the first ten items into repairs. Load
 * more takes the next slice of up to ten from the stored response after a one-second delay,
 * without a new request. Swipe refresh, a tab change and onRestart all fetch the current type
 * again. Item taps open a sign-in or upload screen, chosen by the session role and the type.
 */
package com.gallebex.android.maintenance.repair.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.commonmodule.base.BaseActivity;
import com.example.commonmodule.base.api.ApiPresenter;
import com.example.commonmodule.base.mvp.BaseModel;
import com.example.commonmodule.callback.ItemClickCallback;
import com.example.commonmodule.callback.ModelCallback;
import com.example.commonmodule.model.Gson.RepairData;
import com.example.commonmodule.model.IntentData;
import com.example.commonmodule.view.TabTypeLayout;
import com.gallebex.android.maintenance.HzsaferApplication;
import com.gallebex.android.maintenance.R;
import com.gallebex.android.maintenance.config.session.SessionStore;
import com.gallebex.android.maintenance.maintenance.logout.LogoutHelper;
import com.gallebex.android.maintenance.mapnavigation.BaiduMapNavigator;
import com.gallebex.android.maintenance.repair.adapter.RepairAdapter;
import com.gallebex.android.maintenance.rescue.activity.TaskSignActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 报修信息
 */
public class RepairActivity extends BaseActivity<ApiPresenter> implements SwipeRefreshLayout.OnRefreshListener, ModelCallback<List<RepairData>> {
    @BindView(R.id.tab_LinearLayout)
    TabTypeLayout tab_LinearLayout;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipe;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    /**
     * Built in initData, so the callbacks below must not run before initData.
     */
    private RepairAdapter adapter;
    /**
     * Holds only the items shown so far, a prefix of response's data; it is handed to the adapter,
     * and each change to it is followed by an adapter call.
     */
    private ArrayList<RepairData> repairs = new ArrayList<>();
    /**
     * Index of the selected tab, taken from the intent and then from tab clicks, and sent with
     * every load.
     */
    private int type;
    /**
     * Last model whose data was not null, kept whole so that load more can page through it; null
     * after a load with no data.
     */
    private BaseModel<List<RepairData>> response;

    /**
     * 打开报修任务列表
     *
     * @param context 上下文
     * @param type    任务类型
     */
    public static void start(Context context, int type) {
        // The type given here is read back in initView, defaulting to 0 when absent.
        Intent intent = new Intent();
        intent.setClass(context, RepairActivity.class);
        intent.putExtra(IntentData.TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected ApiPresenter createPresenter() {
        // Delegates to newPresenter so that creation can be overridden separately.
        return newPresenter();
    }

    @Override
    protected void dispatchMessage(Message msg) {

    }

    @Override
    protected void handleErrorModel(BaseModel baseModel) {
        // Stops the spinner and empties the visible list on a failed load, then reports no further
        // pages for the current type.
        try {
            swipe.setRefreshing(false);
            repairs.clear();
            adapter.setStageAndExpand(type, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_repair;
    }

    @Override
    public void onModelLoaded(BaseModel<List<RepairData>> model) {
        try {
            swipe.setRefreshing(false);
            repairs.clear();

            // A null model or null data leaves response null, which makes load more stop at once.
            if (model != null && model.getData() != null) {
                response = model;
                // repairs was just cleared, so this is subList(0, min(size, 10)): 25 items give
                // indices 0 to 9, and 7 items give all 7.
                repairs.addAll(response.getData().subList(repairs.size(), response.getData().size() > 10 ? 10 : response.getData().size()));
            } else {
                response = null;
            }
            // More pages exist only when the response holds more than is shown; with 25 items, 25
            // > 10 gives true, and with 7 items, 7 > 7 gives false.
            adapter.setStageAndExpand(type, response != null && response.getData().size() > repairs.size());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initView() {
        //屏幕方向设置竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Intent intent = getIntent();
        try {
            // Missing extra gives type 0, the first tab.
            type = intent.getIntExtra(IntentData.TYPE, 0);
            //app顶部标题
            setupTitleRes(R.id.toolbar, R.string.repair_task);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initData() {
        adapter = new RepairAdapter(this, R.layout.item_repair, repairs);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);
        // Called with a line view created without a flag; the result of d is not used here.
        adapter.d(createLineView(false));

        setupSwipeRefresh(swipe);
        swipe.setOnRefreshListener(this);

        //根据类型样式显示
        tab_LinearLayout.updateTabStyle(type);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.location_TextView://地址
                        // Opens navigation to the tapped item's coordinates; the last two
                        // arguments are passed as null.
                        BaiduMapNavigator.openBaiduMapNavigation(RepairActivity.this, repairs.get(position).getLatitude(), repairs.get(position).getLongitude(), null, null);
                        break;
                    case R.id.repair_RelativeLayout://维修信息
                        // Flips this item's taskState flag and redraws only its row.
                        repairs.get(position).setTaskState(!repairs.get(position).isTaskState());
                        adapter.notifyItemChanged(position);
                        break;
                    default:
                        break;
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // Role "1" always gets a screen: type 0 opens the sign-in screen and other
                    // types open the upload screen. Other roles only get the upload screen for
                    // types above 1, so their taps on types 0 and 1 do nothing.
                    if ("1".equals(SessionStore.getRole())) {
                        if (type == 0) {//签到
                            TaskSignActivity.start(RepairActivity.this, "3", repairs.get(position).getElevatorCode(), repairs.get(position).getLocation(), repairs.get(position).getLatitude(), repairs.get(position).getLongitude(), repairs.get(position).getRepairID());
                        } else {
                            RepairUploadActivity.launch(RepairActivity.this, repairs.get(position).getElevatorCode(), repairs.get(position).getRepairID(),
                                    repairs.get(position).getLatitude(), repairs.get(position).getLongitude(), type, repairs.get(position).getType());
                        }
                    } else {
                        if (type > 1) {
                            RepairUploadActivity.launch(RepairActivity.this, repairs.get(position).getElevatorCode(), repairs.get(position).getRepairID(),
                                    repairs.get(position).getLatitude(), repairs.get(position).getLongitude(), type, repairs.get(position).getType());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        //各个任务类型单击
        tab_LinearLayout.setOnItemClickListener(new ItemClickCallback() {
            @Override
            public void onItemClick(View sender, int position) {
                // The tab position is used directly as the type and stored before the request, so
                // later refreshes and load more use the new tab.
                type = position;
                presenter.loadRepairs(SessionStore.getAccount(), type);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The next slice is added after 1000 ms on the recycler's message queue rather
                // than inside the callback.
                recycler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // No stored response means nothing to page through, so the adapter is told
                        // there are no more pages.
                        if (response == null) {
                            adapter.setStageAndExpand(type, false);
                            return;
                        }
                        // The next slice runs from the current size up to ten further, capped at
                        // the total. With 25 items it goes 10 to 20, then 20 to 25.
                        List<RepairData> data = response.getData().subList(repairs.size(), repairs.size() + 10 < response.getData().size() ? repairs.size() + 10 : response.getData().size());
                        repairs.addAll(data);
                        // A full slice of ten keeps paging on; with exactly 20 items the second
                        // slice is full, and the next call gets an empty slice and reports false.
                        adapter.setStageAndExpand(type, data.size() == 10);
                    }
                }, 1000);
            }
        }, recycler);
        // First load for the type from the intent; the listeners above are registered before it.
        presenter.loadRepairs(SessionStore.getAccount(), type);
    }

    /**
     * 释放资源
     */
    @Override
    protected void releaseResources() {

    }

    @Override
    protected void onViewClicked(View view) {

    }

    /**
     * Presenter is bound to this activity, which receives results through the ModelCallback
     * methods.
     */
    protected ApiPresenter newPresenter() {
        return new ApiPresenter(this);
    }

    @Override
    public void onCancellation(BaseModel model) {
        // A cancellation model from a load logs the user out.
        LogoutHelper.logout(RepairActivity.this);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onRefresh() {
        // Sets the spinner explicitly before the same request that a tab click sends.
        swipe.setRefreshing(true);
        presenter.loadRepairs(SessionStore.getAccount(), type);
    }


    @Override
    protected void onRestart() {
        // Returning to this screen from the stopped state fetches the current type again and syncs
        // the push account before the normal restart.
        presenter.loadRepairs(SessionStore.getAccount(), type);
        HzsaferApplication.syncPushAccount();
        super.onRestart();
    }
}
