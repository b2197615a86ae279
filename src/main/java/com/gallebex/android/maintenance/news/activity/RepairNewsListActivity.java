/*
 * Lists the current account's repair orders ten at a time from one loaded response, and lets a row
 * start the sign-in screen or map navigation. initData sets up the list and handlers and asks
 * ApiPresenter for the repair orders, and onRefresh and onRestart ask again. onModelLoaded keeps
 * the full response in responseModel and puts its first ten records into rows. The paging handler
 * then appends the next ten from that same response after a one second delay, using rows.size() as
 * the offset. A new load clears rows, so paging restarts at the first page.
 */
package com.gallebex.android.maintenance.news.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.commonmodule.base.BaseBindingActivity;
import com.example.commonmodule.base.api.ApiPresenter;
import com.example.commonmodule.base.mvp.BaseModel;
import com.example.commonmodule.base.mvp.BasePresenter;
import com.example.commonmodule.callback.ModelCallback;
import com.example.commonmodule.helper.ToastUtils;
import com.example.commonmodule.model.Gson.RepairData;
import com.gallebex.android.maintenance.R;
import com.gallebex.android.maintenance.binding.ActivityTaskNewsListBinding;
import com.gallebex.android.maintenance.config.session.SessionStore;
import com.gallebex.android.maintenance.mapnavigation.BaiduMapNavigator;
import com.gallebex.android.maintenance.maintenance.logout.LogoutHelper;
import com.gallebex.android.maintenance.news.adapter.RepairListAdapter;
import com.gallebex.android.maintenance.rescue.activity.TaskSignActivity;

import java.util.ArrayList;
import java.util.List;

public class RepairNewsListActivity extends BaseBindingActivity implements SwipeRefreshLayout.OnRefreshListener, ModelCallback<List<RepairData>> {

    /**
     * Full response; paging only slices it and never requests more.
     */
    private BaseModel<List<RepairData>> responseModel;
    private RepairListAdapter adapter;
    /**
     * The part of the response data shown so far; its size is where the next page starts.
     */
    private List<RepairData> rows = new ArrayList<>();

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, RepairNewsListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onViewClicked(View v) {

    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Turns off the spinner when the request fails; any exception from the binding is printed
     * instead of thrown.
     */
    @Override
    protected void handleErrorModel(BaseModel model) {
        try {
            ((ActivityTaskNewsListBinding) binding).swipeRefresh.setRefreshing(false);
        }catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_news_list;
    }

    /**
     * Shows only the first page, min(size, 10) rows. For example, 25 records show 10 and 7 records
     * show 7. Null data shows no rows.
     */
    @Override
    public void onModelLoaded(BaseModel<List<RepairData>> model) {
        // A null model throws inside this try after the spinner is off and rows is cleared; the
        // exception is only printed, so the list stays empty.
        try {
            ((ActivityTaskNewsListBinding) binding).swipeRefresh.setRefreshing(false);
            rows.clear();
            this.responseModel=model;
            if (responseModel.getData() != null)
            rows.addAll(responseModel.getData().subList(0,responseModel.getData().size()>10?10:responseModel.getData().size()));
            adapter.a(rows);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void initView() {
        setupTitleRes(R.id.toolbar, R.string.repair_news_name);
    }

    @Override
    public void initData() {
        ((ActivityTaskNewsListBinding) binding).recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts without data; rows is handed over in onModelLoaded.
        adapter = new RepairListAdapter(R.layout.item_news_rescue, null);
        ((ActivityTaskNewsListBinding) binding).recyclerView.setAdapter(adapter);
        adapter.d(createLineView(false));
        setupSwipeRefresh(((ActivityTaskNewsListBinding) binding).swipeRefresh);
        ((ActivityTaskNewsListBinding) binding).swipeRefresh.setOnRefreshListener(this);
        adapter.a(new BaseQuickAdapter.b() {
            @Override
            public void a(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // A row with signStatus 0 opens the sign screen with sign type "3" and the
                    // row's repair ID; any other status only shows the sign_complete toast.
                    if(rows.get(position).getSignStatus()==0)
                    {
                        //去签到
                        TaskSignActivity.start(RepairNewsListActivity.this, "3", rows.get(position).getElevatorCode(),rows.get(position).getLocation(),
                                rows.get(position).getLatitude(),rows.get(position).getLongitude(),rows.get(position).getRepairID());
                    }
                    else
                    {
                        ToastUtils.showToastRes(RepairNewsListActivity.this,R.string.sign_complete);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The second body opens Baidu map navigation to the row's latitude and longitude, with
        // null for the last two arguments; a stale position is caught and printed.
        adapter.a(new BaseQuickAdapter.a() {
            @Override
            public void a(BaseQuickAdapter adapter, View view, int position) {
                try {
                    BaiduMapNavigator.openBaiduMapNavigation(RepairNewsListActivity.this, rows.get(position).getLatitude(), rows.get(position).getLongitude(),
                            null, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Paging body: with more than ten records it appends the next page after a 1000 ms delay;
        // with ten or fewer, or with no data, it passes false to adapter.b at once.
        adapter.a(new BaseQuickAdapter.d() {
            @Override
            public void a() {
                //分页加载，每次10条
                if (responseModel != null&&responseModel.getData()!=null&&(responseModel.getData().size() > 10) ) {

                    ((ActivityTaskNewsListBinding) binding).recyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The slice runs from rows.size() to at most ten records further. With
                            // 25 records, rows at 10 gives subList(10, 20), a full page, so true
                            // is passed; rows at 20 gives subList(20, 25), five records, so false.
                            // With exactly 20 records the second page is full and passes true, and
                            // the next call slices (20, 20), an empty page, which passes false.
                            List<RepairData> list=(responseModel.getData()).subList(rows.size(),(rows.size()+ 10< (responseModel.getData()).size())?(rows.size()+10):(responseModel.getData()).size());
                            rows.addAll(list);
                            adapter.b(list.size() == 10);
                        }
                    }, 1000);
                } else {
                    adapter.b(false);
                }

            }
        }, ((ActivityTaskNewsListBinding) binding).recyclerView);

        ((ApiPresenter) presenter).loadRepairOrders(SessionStore.getAccount());
    }

    @Override
    protected void releaseResources() {

    }

    protected ApiPresenter newPresenter() {
        return new ApiPresenter(this);
    }


    @Override
    public void onCancellation(BaseModel model) {
        LogoutHelper.logout(this);
    }

    /**
     * Shows the spinner and repeats the request; onModelLoaded or handleErrorModel turns it off
     * again.
     */
    @Override
    public void onRefresh() {
        ((ActivityTaskNewsListBinding) binding).swipeRefresh.setRefreshing(true);
        ((ApiPresenter) presenter).loadRepairOrders(SessionStore.getAccount());
    }

    /**
     * Reloads each time the activity comes back from being stopped, which also resets the list to
     * its first ten records.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        ((ApiPresenter) presenter).loadRepairOrders(SessionStore.getAccount());
    }
}
