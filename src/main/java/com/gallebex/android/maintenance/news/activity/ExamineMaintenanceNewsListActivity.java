/*
 * Shows the account's maintenance check messages in a swipe-refreshable list that reveals ten
 * entries at a time. initData wires the adapter and listeners, then asks the ApiPresenter for the
 * messages; onRefresh and onRestart repeat that request. The result arrives in onModelLoaded,
 * which keeps the full response in model, labels it with fillOrderTimes and copies the first ten
 * entries into items. Load-more then copies further slices of model into items, using the size of
 * items as the offset.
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
import com.example.commonmodule.helper.DateUtils;
import com.example.commonmodule.model.Gson.MaintenanceData;
import com.gallebex.android.maintenance.R;
import com.gallebex.android.maintenance.binding.ActivityTaskNewsListBinding;
import com.gallebex.android.maintenance.config.session.SessionStore;
import com.gallebex.android.maintenance.examine.activity.ExamineMaintenanceActivity;
import com.gallebex.android.maintenance.maintenance.logout.LogoutHelper;
import com.gallebex.android.maintenance.news.adapter.MaintenanceListAdapter;

import java.util.ArrayList;
import java.util.List;

public class ExamineMaintenanceNewsListActivity extends BaseBindingActivity implements SwipeRefreshLayout.OnRefreshListener,ModelCallback<List<MaintenanceData>> {
    private MaintenanceListAdapter adapter;
    /**
     * A prefix of model's list that grows ten at a time, so its size is where the next slice
     * starts.
     */
    private List<MaintenanceData> items = new ArrayList<>();

    /**
     * The full latest response, kept so load-more can page through it without sending another
     * request.
     */
    private BaseModel<List<MaintenanceData>> model;
    @Override
    protected BasePresenter createPresenter() {
        return createApiPresenter();
    }

    /**
     * A failed request only stops the spinner; items and model keep their previous contents.
     */
    @Override
    protected void handleErrorModel(BaseModel baseModel) {
        ((ActivityTaskNewsListBinding) binding).swipeRefresh.setRefreshing(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_news_list;
    }

    @Override
    protected void onViewClicked(View view) {

    }

    @Override
    public void onModelLoaded(BaseModel<List<MaintenanceData>> model) {
        try{
            ((ActivityTaskNewsListBinding) binding).swipeRefresh.setRefreshing(false);
            // Cleared so that a refresh restarts at offset zero instead of appending to the old
            // entries.
            items.clear();
            this.model = model;
            // Labels the whole response, not just the first page, so entries revealed later by
            // load-more already carry their labels.
            fillOrderTimes();
            // The first page holds at most ten entries: 4 entries give subList(0,4) and 25 give
            // subList(0,10).
            if (model.getData() != null)
            items.addAll(model.getData().subList(0,model.getData().size()>10?10:model.getData().size()));
            adapter.a(this.items);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void launch(Context context){
        Intent intent = new Intent();
        intent.setClass(context, ExamineMaintenanceNewsListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        setupTitleRes(R.id.toolbar,R.string.examine_maintenance_name);
    }

    @Override
    protected void initData() {
        adapter  = new MaintenanceListAdapter(R.layout.item_examine_task_news,null);
        ((ActivityTaskNewsListBinding) binding).recyclerView.setLayoutManager(new LinearLayoutManager( this ));
        adapter.d(createLineView(false));
        ((ActivityTaskNewsListBinding) binding).recyclerView.setAdapter(adapter);
        setupSwipeRefresh(((ActivityTaskNewsListBinding) binding).swipeRefresh);
        ((ActivityTaskNewsListBinding) binding).swipeRefresh.setOnRefreshListener(this);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only entries with status 0 open the examine screen, which gets their elevator
                // code and maintenance id; taps on other rows do nothing.
                if (items.get(position).getStatus() == 0)
                ExamineMaintenanceActivity.start(ExamineMaintenanceNewsListActivity.this,items.get(position).getElevatorCode(),items.get(position).getMaintenanceID(),5);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (model==null||model.getData()==null){
                    adapter.b(false);
                    return;
                }
                // Ten or fewer entries already fit in the first page, so nothing is added.
                if (model.getData().size()<=10){
                    adapter.b(false);
                } else {
                    ((ActivityTaskNewsListBinding) binding).recyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The slice runs from items.size() up to ten entries further, clamped
                            // to the list length. With 25 entries the first call takes 10..20 and
                            // the next takes 20..25.
                            List<MaintenanceData> temp = model.getData().subList(items.size(),items.size()+10<model.getData().size()?items.size()+10:model.getData().size());
                            items.addAll(temp);
                            // Passes whether a full ten were taken: true for 10..20, and false for
                            // the five entries in 20..25.
                            adapter.b(temp.size()==10);
                        }
                    },1000);
                }
            }
        },((ActivityTaskNewsListBinding) binding).recyclerView);
        ((ApiPresenter) presenter).loadMaintenanceCheckMessages(SessionStore.getAccount());
    }

    @Override
    protected void releaseResources() {
    }

    protected ApiPresenter createApiPresenter() {
        return new ApiPresenter(this);
    }

    /**
     * The first entry of each run of equal formatted dates gets the date as its order time, and
     * the rest get an empty string. Only consecutive dates form a run, so dates A, A, B, A become
     * A, empty, B, A. An exception, for example from null data, is printed and ends the loop.
     */
    public void fillOrderTimes(){
        try{
            String temp="";
            for (int i=0;i<model.getData().size();i++){
                if (!temp.equals(DateUtils.formatToChineseDate(model.getData().get(i).getTime()))){
                    temp  = DateUtils.formatToChineseDate(model.getData().get(i).getTime());
                    model.getData().get(i).setOrderTime(DateUtils.formatToChineseDate(model.getData().get(i).getTime()));
                } else {
                    model.getData().get(i).setOrderTime("");
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onCancellation(BaseModel baseModel) {
        LogoutHelper.logout(this);
    }

    @Override
    public void onRefresh() {
        ((ActivityTaskNewsListBinding) binding).swipeRefresh.setRefreshing(true);
        ((ApiPresenter) presenter).loadMaintenanceCheckMessages(SessionStore.getAccount());
    }

    /**
     * Reloads when the activity is shown again after being stopped, for example on return from the
     * examine screen.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        ((ApiPresenter) presenter).loadMaintenanceCheckMessages(SessionStore.getAccount());
    }
}
