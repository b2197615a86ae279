/*
 * Shows the account's maintenance orders ten at a time, with paging done locally over one
 * response. The orders are requested through an ApiPresenter at setup, on restart and on swipe
 * refresh. onModelLoaded blanks repeated day prefixes in the model's orderTime values, then copies
 * the first ten entries into newsList. The load-more listener appends the next slice of up to ten
 * entries from the same stored model after a one-second delay, sending no new request. Tapping an
 * unsigned row opens TaskSignActivity with that order's location and identifiers, while a signed
 * row only shows a toast.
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
import com.example.commonmodule.model.Gson.MaintenanceData;
import com.gallebex.android.maintenance.R;
import com.gallebex.android.maintenance.binding.ActivityTaskNewsListBinding;
import com.gallebex.android.maintenance.config.session.SessionStore;
import com.gallebex.android.maintenance.maintenance.logout.LogoutHelper;
import com.gallebex.android.maintenance.news.adapter.MaintenanceDetailAdapter;
import com.gallebex.android.maintenance.rescue.activity.TaskSignActivity;

import java.util.ArrayList;
import java.util.List;

public class MaintenanceNewsListActivity extends BaseBindingActivity implements SwipeRefreshLayout.OnRefreshListener, ModelCallback<List<MaintenanceData>> {
    /**
     * Full response; later pages are sliced from it, so it must stay unchanged between pages.
     */
    private BaseModel<List<MaintenanceData>> model;
    private MaintenanceDetailAdapter adapter;
    /**
     * Entries shown so far; its size is the offset where the next page's slice begins.
     */
    private ArrayList<MaintenanceData> newsList = new ArrayList<>();

    public static void start(Context context){
        Intent starter = new Intent();
        starter.setClass(context, MaintenanceNewsListActivity.class);
        context.startActivity(starter);
    }
    @Override
    protected BasePresenter createPresenter() {
        return createApiPresenter();
    }

    protected ApiPresenter createApiPresenter() {
        return new ApiPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_news_list;
    }

    @Override
    public void initView() {
        setupTitleRes(R.id.toolbar, R.string.maintenance_news_name);
    }

    @Override
    public void initData() {
        ((ActivityTaskNewsListBinding) binding).recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MaintenanceDetailAdapter(this, R.layout.item_maintenance_news, null);
        ((ActivityTaskNewsListBinding) binding).recyclerView.setAdapter(adapter);
        adapter.d(createLineView(false));

        setupSwipeRefresh(((ActivityTaskNewsListBinding) binding).swipeRefresh);
        ((ActivityTaskNewsListBinding) binding).swipeRefresh.setOnRefreshListener(this);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // Only a sign status of 0 opens the sign screen; any other value shows the
                    // sign_complete message instead.
                    if (newsList.get(position).getSignStatus()==0){
                        TaskSignActivity.start(MaintenanceNewsListActivity.this, "1", newsList.get(position).getElevatorCode(), newsList.get(position).getLocation(), newsList.get(position).getLatitude(), newsList.get(position).getLongitude(), newsList.get(position).getMaintenanceID() );
                    }else {
                        ToastUtils.showToastRes(MaintenanceNewsListActivity.this, R.string.sign_complete);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Ten or fewer entries fit in the first page that onModelLoaded already copied, so
                // there is nothing further to slice.
                if (model==null||model.getData()==null|| model.getData().size()<=10){
                    adapter.b(false);
                }else {
                    ((ActivityTaskNewsListBinding) binding).recyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Example: with 25 entries and 10 shown this takes subList(10, 20);
                            // with 20 shown it takes subList(20, 25), five entries, and the
                            // argument below is false.
                            List<MaintenanceData> list = model.getData().subList(newsList.size(), (newsList.size()+10)<model.getData().size()?newsList.size()+10:model.getData().size());
                            newsList.addAll(list);
                            adapter.b( list.size()==10 );
                        }
                    }, 1000);
                }
            }
        }, ((ActivityTaskNewsListBinding) binding).recyclerView);

        ((ApiPresenter) presenter).loadMaintenanceOrders(SessionStore.getAccount());
    }

    @Override
    protected void onViewClicked(View v) {

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        ((ApiPresenter) presenter).loadMaintenanceOrders(SessionStore.getAccount());
    }

    @Override
    protected void handleErrorModel(BaseModel model) {
        ((ActivityTaskNewsListBinding) binding).swipeRefresh.setRefreshing(false);
    }

    @Override
    protected void releaseResources() {

    }

    @Override
    public void onCancellation(BaseModel model) {
        LogoutHelper.logout(MaintenanceNewsListActivity.this);
    }

    @Override
    public void onModelLoaded(BaseModel<List<MaintenanceData>> model) {
        try {
            ((ActivityTaskNewsListBinding) binding).swipeRefresh.setRefreshing(false);
            // Cleared so a refresh replaces the shown entries, and paging restarts from offset
            // zero.
            newsList.clear();
            this.model = model;

            // Keep the order time only on the first entry of each day
            String tempData = "";
            // This rewrites orderTime on the model's own entries. The day is the text before the
            // first space, and same-day entries must be adjacent. For example, days A, B, A keep
            // the time on both A entries. An entry with a null orderTime is left as it is.
            if (model.getData() != null)
            for (int i = 0; i<this.model.getData().size(); i++) {
                if (this.model.getData().get(i).getOrderTime() == null) {
                    continue;
                }
                // A time with no space compares as the whole string, so times such as "A" and "A
                // 10:00" count as different days.
                if (tempData.equals(this.model.getData().get(i).getOrderTime().split(" ")[0])) {
                    this.model.getData().get(i).setOrderTime("");
                } else {
                    tempData = this.model.getData().get(i).getOrderTime().split(" ")[0];
                }
            }
            if (model.getData() != null)
            newsList.addAll( model.getData().subList(0, model.getData().size()>10?10:model.getData().size()));
            adapter.a(newsList);
        }catch (Exception e){
            // On failure the list may hold none or only part of the first page; the error is only
            // printed.
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh() {
        ((ActivityTaskNewsListBinding) binding).swipeRefresh.setRefreshing(true);
        ((ApiPresenter) presenter).loadMaintenanceOrders(SessionStore.getAccount());
    }
}
