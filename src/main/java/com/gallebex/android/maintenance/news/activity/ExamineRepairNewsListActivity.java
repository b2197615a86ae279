/*
 * Shows the account's repair check messages in a swipe-refreshable list that reveals ten entries
 * at a time. initData sets up the adapter, the row and child click handlers and load-more, then
 * requests the messages from the ApiPresenter; onRefresh and onRestart repeat the request.
 * onModelLoaded stores the full response in model, adds title-time labels through fillTitleTimes
 * and shows its first ten entries. Load-more later copies further slices of model into items,
 * starting at the current size of items.
 */
package com.gallebex.android.maintenance.news.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.commonmodule.base.BaseBindingActivity;
import com.example.commonmodule.base.api.ApiPresenter;
import com.example.commonmodule.base.mvp.BaseModel;
import com.example.commonmodule.base.mvp.BasePresenter;
import com.example.commonmodule.callback.ModelCallback;
import com.example.commonmodule.helper.DateUtils;
import com.example.commonmodule.model.Gson.RepairData;
import com.gallebex.android.maintenance.R;
import com.gallebex.android.maintenance.binding.ActivityTaskNewsListBinding;
import com.gallebex.android.maintenance.config.session.SessionStore;
import com.gallebex.android.maintenance.examine.activity.ExamineRepairActivity;
import com.gallebex.android.maintenance.maintenance.logout.LogoutHelper;
import com.gallebex.android.maintenance.news.adapter.RepairDetailAdapter;

import java.util.ArrayList;
import java.util.List;

public class ExamineRepairNewsListActivity extends BaseBindingActivity implements SwipeRefreshLayout.OnRefreshListener,ModelCallback<List<RepairData>> {
    private RepairDetailAdapter adapter;
    /**
     * Log tag for the entry count that is logged after each load.
     */
    private String tag = "ExamineRepairNewsListActivity";
    /**
     * A prefix of model's list that grows ten at a time; its size is the offset of the next slice.
     */
    private List<RepairData> items = new ArrayList<>();
    /**
     * The full latest response, which load-more pages through locally instead of fetching again.
     */
    private BaseModel<List<RepairData>> model;

    @Override
    protected BasePresenter createPresenter() {
        return createApiPresenter();
    }

    /**
     * On failure only the spinner stops, and the list already shown stays as it is.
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
    public void onModelLoaded(BaseModel<List<RepairData>> model) {
        try{
            ((ActivityTaskNewsListBinding) binding).swipeRefresh.setRefreshing(false);
            this.model = model;
            // Runs on the whole response before items is filled, so every page revealed later
            // already has its labels.
            fillTitleTimes();
            items.clear();
            // With no data items stays empty after the clear; otherwise at most ten entries are
            // taken, so 25 entries give subList(0,10).
            if (model.getData() != null)
            items.addAll(model.getData().subList(0,model.getData().size()>10?10:model.getData().size()));
            Log.d(tag,"list = "+items.size());
            adapter.a(this.items);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void launch(Context context){
        Intent intent = new Intent();
        intent.setClass(context, ExamineRepairNewsListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        setupTitleRes(R.id.toolbar,R.string.examine_repair_name);
    }

    @Override
    protected void initData() {
        adapter  = new RepairDetailAdapter(this,R.layout.item_examine_task_news,null);
        ((ActivityTaskNewsListBinding) binding).recyclerView.setLayoutManager(new LinearLayoutManager( this ));
        ((ActivityTaskNewsListBinding) binding).recyclerView.setAdapter(adapter);
        setupSwipeRefresh(((ActivityTaskNewsListBinding) binding).swipeRefresh);
        adapter.d(createLineView(false));
        ((ActivityTaskNewsListBinding) binding).swipeRefresh.setOnRefreshListener(this);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only entries with status 0 open ExamineRepairActivity, which gets the elevator
                // code and repair id.
                if (items.get(position).getStatus() == 0 )
                ExamineRepairActivity.start(ExamineRepairNewsListActivity.this,items.get(position).getElevatorCode(),items.get(position).getRepairID(),6);
            }
        });
        // Tapping a child view flips that entry's task state and redraws only that row. The flag
        // lives on the entry objects in the response, so a reload shows whatever the new response
        // holds.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                try{
                    items.get(position).setTaskState(!items.get(position).isTaskState());
                    adapter.notifyItemChanged(position);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (model==null||model.getData()==null){
                    adapter.b(false);
                    return;
                }
                // A response of ten or fewer entries was fully shown by onModelLoaded, so nothing
                // is added.
                if (model.getData().size()<=10){
                    adapter.b(false);
                } else {
                    ((ActivityTaskNewsListBinding) binding).recyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Takes from items.size() up to ten more, clamped to the list size:
                            // for 23 entries the calls take 10..20 and then 20..23.
                            List<RepairData> temp = model.getData().subList(items.size(),items.size()+10<model.getData().size()?items.size()+10:model.getData().size());
                            items.addAll(temp);
                            // Passes true only when a full slice of ten was taken, so the 20..23
                            // slice passes false.
                            adapter.b(temp.size()==10);
                        }
                    },1000);
                }
            }
        },((ActivityTaskNewsListBinding) binding).recyclerView);
        ((ApiPresenter) presenter).loadRepairCheckMessages(SessionStore.getAccount());
    }

    @Override
    protected void releaseResources() {

    }

    protected ApiPresenter createApiPresenter() {
        return new ApiPresenter(this);
    }

    /**
     * Sets each entry's title time to its formatted date when the date differs from the previous
     * entry's, and to an empty string otherwise, so dates A, A, B give A, empty, B. Because it
     * writes to model's entries, model must be set first; an exception, such as from null data, is
     * printed.
     */
    public void fillTitleTimes(){
        try{
            String timeStr = "";
            for (int i=0;i<model.getData().size();i++){
                if (!timeStr.equals(DateUtils.formatToChineseDate(model.getData().get(i).getTime()))){
                    timeStr  = DateUtils.formatToChineseDate(model.getData().get(i).getTime());
                    model.getData().get(i).setTitleTime(DateUtils.formatToChineseDate(model.getData().get(i).getTime()));
                } else {
                    model.getData().get(i).setTitleTime("");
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

    /**
     * Sends the same request again; onModelLoaded or handleErrorModel turns the spinner back off.
     */
    @Override
    public void onRefresh() {
        ((ActivityTaskNewsListBinding) binding).swipeRefresh.setRefreshing(true);
        ((ApiPresenter) presenter).loadRepairCheckMessages(SessionStore.getAccount());
    }

    /**
     * Reloads each time the stopped activity comes back to the front, for example after the
     * examine screen closes.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        ((ApiPresenter) presenter).loadRepairCheckMessages(SessionStore.getAccount());
    }
}
