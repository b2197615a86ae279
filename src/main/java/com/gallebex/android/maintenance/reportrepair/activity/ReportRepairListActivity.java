/*
 * Shows the account's repair report records with pull-to-refresh and with paging done entirely on
 * the client. Every load, whether at start, from a pull to refresh or on returning through
 * onRestart, ends in onModelLoaded. That method keeps the full response in lastResponse and shows
 * the first ten entries. The load-more listener then appends further slices of ten from that
 * cached list after a one second delay, and tapping a record reopens the repair upload screen with
 * its order number and a true flag.
 */
package com.gallebex.android.maintenance.reportrepair.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.commonmodule.base.BaseActivity;
import com.example.commonmodule.base.api.ApiPresenter;
import com.example.commonmodule.base.mvp.BaseModel;
import com.example.commonmodule.base.mvp.BasePresenter;
import com.example.commonmodule.callback.ModelCallback;
import com.example.commonmodule.model.Gson.ReportRepairNewsListData;
import com.gallebex.android.maintenance.R;
import com.gallebex.android.maintenance.config.session.SessionStore;
import com.gallebex.android.maintenance.maintenance.logout.LogoutHelper;
import com.gallebex.android.maintenance.reportrepair.adapter.ReportRepairNewsAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 报修记录
 */
public class ReportRepairListActivity extends BaseActivity  implements SwipeRefreshLayout.OnRefreshListener, ModelCallback<List<ReportRepairNewsListData>> {

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, ReportRepairListActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipe;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * The full record list from the last load; each page is sliced from it, and no page is
     * requested from the server.
     */
    private BaseModel<List<ReportRepairNewsListData>> lastResponse;
    private ArrayList<ReportRepairNewsListData> newsList = new ArrayList<>();
    private ReportRepairNewsAdapter adapter;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void dispatchMessage(Message msg) {

    }

    @Override
    protected void handleErrorModel(BaseModel model) {
        // An error only stops the spinner and leaves the shown records as they were.
        swipe.setRefreshing(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reportrepair_history;
    }

    @Override
    public void onModelLoaded(BaseModel<List<ReportRepairNewsListData>> m) {
        try {
            swipe.setRefreshing(false);
            lastResponse = m;
            newsList.clear();
            // Show the first page of at most 10 records
            if (lastResponse.getData() != null) {
                newsList.addAll(lastResponse.getData().subList(0, lastResponse.getData().size() > 10 ? 10 : lastResponse.getData().size()));
            }
            // The flag is whether a full page of ten is shown, so a response of nine records
            // passes false.
            adapter.refresh(newsList.size() == 10);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {
        setupTitleRes(R.id.toolbar, R.string.reportrepair_entry_state);
    }

    @Override
    protected void initData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ReportRepairNewsAdapter(R.layout.item_reportrepairlist, newsList);
        recyclerView.setAdapter(adapter);
        setupSwipeRefresh(swipe);
        swipe.setOnRefreshListener(this);
        adapter.d(createLineView(false));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ReportRepairUploadActivity.start(ReportRepairListActivity.this, newsList.get(position).getElevatorCode(), newsList.get(position).getLocation(), newsList.get(position).getOrderNum(), true);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // With ten or fewer cached records, everything is already shown and paging ends at
                // once.
                if (lastResponse == null || lastResponse.getData()==null || lastResponse.getData().size() <= 10) {
                    adapter.refresh(false);
                    return;
                }
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The next slice starts at the count already shown and is capped at the
                        // list end; with 25 records the first load-more adds entries 10 to 19 and
                        // passes true, and the next adds 20 to 24, a short slice that passes
                        // false.
                        List<ReportRepairNewsListData> list = lastResponse.getData().subList(newsList.size(), newsList.size() + 10 < lastResponse.getData().size() ? newsList.size() + 10 : lastResponse.getData().size());
                        newsList.addAll(list);
                        adapter.refresh(list.size() == 10);
                    }
                }, 1000L);

            }
        }, recyclerView);
        ((ApiPresenter) presenter).loadRepairReportRecords(SessionStore.getAccount());
    }

    @Override
    protected void releaseResources() {

    }

    protected ApiPresenter newPresenter() {
        return new ApiPresenter(this);
    }


    @Override
    protected void onViewClicked(View view) {

    }

    @Override
    public void onCancellation(BaseModel model) {
        LogoutHelper.logout(this);
    }

    @Override
    public void onRefresh() {
        // The spinner is set here and turned off by onModelLoaded or handleErrorModel.
        swipe.setRefreshing(true);
        ((ApiPresenter) presenter).loadRepairReportRecords(SessionStore.getAccount());
    }

    @Override
    protected void onRestart() {
        // Returning from another screen, such as an upload screen opened from a row, reloads the
        // records so that any change shows.
        swipe.setRefreshing(true);
        ((ApiPresenter) presenter).loadRepairReportRecords(SessionStore.getAccount());
        super.onRestart();
    }
}
