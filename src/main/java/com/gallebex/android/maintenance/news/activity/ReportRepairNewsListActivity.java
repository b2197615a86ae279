/*
 * Lists the current account's report-repair messages ten at a time from one loaded response, and
 * opens the report-repair upload screen for a tapped row. initData sets up the list and handlers
 * and asks ApiPresenter for the messages, and onRefresh and onRestart repeat that request.
 * onModelLoaded keeps the full response and shows its first ten records. The paging handler
 * appends the next ten from the same response after a one second delay, starting at rows.size().
 * Each new load clears rows and restarts at the first page.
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
import com.example.commonmodule.model.Gson.ReportRepairNewsListData;
import com.gallebex.android.maintenance.R;
import com.gallebex.android.maintenance.binding.ActivityTaskNewsListBinding;
import com.gallebex.android.maintenance.config.session.SessionStore;
import com.gallebex.android.maintenance.maintenance.logout.LogoutHelper;
import com.gallebex.android.maintenance.news.adapter.ReportRepairNewsAdapter;
import com.gallebex.android.maintenance.reportrepair.activity.ReportRepairUploadActivity;

import java.util.ArrayList;
import java.util.List;

public class ReportRepairNewsListActivity extends BaseBindingActivity implements SwipeRefreshLayout.OnRefreshListener,
        ModelCallback<List<ReportRepairNewsListData>> {

    private ReportRepairNewsAdapter adapter;
    /**
     * Full response; paging slices it and makes no further request.
     */
    private BaseModel<List<ReportRepairNewsListData>> responseModel;
    /**
     * Records shown so far; its size is the offset of the next page.
     */
    private List<ReportRepairNewsListData> rows = new ArrayList<>();

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, ReportRepairNewsListActivity.class);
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
     * Turns off the refresh spinner when the request fails.
     */
    @Override
    protected void handleErrorModel(BaseModel model) {
        ((ActivityTaskNewsListBinding) binding).swipeRefresh.setRefreshing(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_news_list;
    }

    @Override
    public void onModelLoaded(BaseModel<List<ReportRepairNewsListData>> model) {
        // Shows min(size, 10) records: 25 records show 10, 7 show 7 and null data shows none. A
        // null model throws after rows is cleared, and the exception is only printed.
        try {
            ((ActivityTaskNewsListBinding) binding).swipeRefresh.setRefreshing(false);
            rows.clear();
            this.responseModel=model;
            if (model.getData() != null)
            rows.addAll(model.getData().subList(0,model.getData().size()>10?10:model.getData().size()));
            adapter.a(rows);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void initView() {
        setupTitleRes(R.id.toolbar, R.string.reportrepair_news_name);
    }

    @Override
    public void initData() {
        ((ActivityTaskNewsListBinding) binding).recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ReportRepairNewsAdapter(R.layout.item_reportrepairlist, null);
        ((ActivityTaskNewsListBinding) binding).recyclerView.setAdapter(adapter);
        adapter.d(createLineView(false));
        setupSwipeRefresh(((ActivityTaskNewsListBinding) binding).swipeRefresh);
        ((ActivityTaskNewsListBinding) binding).swipeRefresh.setOnRefreshListener(this);
        adapter.a(new BaseQuickAdapter.b() {
            @Override
            public void a(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // Opens the upload screen for the tapped row with its elevator code, location
                    // and order number, and true as the last argument; a stale position is caught
                    // and printed.
                    ReportRepairUploadActivity.start(ReportRepairNewsListActivity.this, rows.get(position).getElevatorCode(), rows.get(position).getLocation(),
                            rows.get(position).getOrderNum(), true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Paging body: with more than ten records it appends up to ten more after 1000 ms;
        // otherwise it passes false to adapter.b at once.
        adapter.a(new BaseQuickAdapter.d() {
            @Override
            public void a() {
                //分页加载，每次10条
                if (responseModel != null&&responseModel.getData()!=null&&(responseModel.getData().size() > 10) ) {

                    ((ActivityTaskNewsListBinding) binding).recyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // For 13 records with 10 shown, the slice is subList(10, 13), three
                            // records, so false is passed; a full slice of ten passes true.
                            List<ReportRepairNewsListData> list=(responseModel.getData()).subList(rows.size(),(rows.size()+ 10< (responseModel.getData()).size())?(rows.size()+10):(responseModel.getData()).size());
                            rows.addAll(list);
                            adapter.b(list.size() == 10);
                        }
                    }, 1000);
                } else {
                    adapter.b(false);
                }

            }
        }, ((ActivityTaskNewsListBinding) binding).recyclerView);
        ((ApiPresenter) presenter).loadRepairNotesMessages(SessionStore.getAccount());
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
        ((ApiPresenter) presenter).loadRepairNotesMessages(SessionStore.getAccount());
    }

    /**
     * Reloads whenever the activity comes back from being stopped, for example after the upload
     * screen, and the reload resets the list to its first page.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        ((ApiPresenter) presenter).loadRepairNotesMessages(SessionStore.getAccount());
    }

}
