/*
 * Shows the account's yearly check messages, split across two tabs by status. The messages are
 * requested through an ApiPresenter when the screen is set up, on restart and on swipe refresh.
 * onModelLoaded stores the returned model, updateTabs picks a tab from the first entry's status,
 * and applyFilter refills newsList from the stored model for that tab. The two tab click handlers
 * flip pendingOnly, restyle the tab views and reapply the filter to data already loaded, so
 * switching tabs sends no request. Tapping a row opens InspectionDetailsActivity for that row's
 * elevator code, and a cancellation callback logs the user out.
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
import com.example.commonmodule.model.Gson.InspectionNewsListData;
import com.gallebex.android.maintenance.R;
import com.gallebex.android.maintenance.binding.ActivityTaskNewsListBinding;
import com.gallebex.android.maintenance.config.session.SessionStore;
import com.gallebex.android.maintenance.inspection.activity.InspectionDetailsActivity;
import com.gallebex.android.maintenance.maintenance.logout.LogoutHelper;
import com.gallebex.android.maintenance.news.adapter.InspectionNewsAdapter;

import java.util.ArrayList;
import java.util.List;

public class InspectionNewsListActivity extends BaseBindingActivity implements SwipeRefreshLayout.OnRefreshListener, ModelCallback<List<InspectionNewsListData>> {
    /**
     * Last model delivered by onModelLoaded; updateTabs, applyFilter and the load-more listener
     * all read it, and it stays null until the first response arrives.
     */
    private BaseModel<List<InspectionNewsListData>> model;
    private InspectionNewsAdapter adapter;
    /**
     * Entries of the selected tab only; this list is passed to the adapter's constructor and
     * refilled in place, and click positions index into it.
     */
    private ArrayList<InspectionNewsListData> newsList = new ArrayList<>();
    /**
     * True selects the status "0" (early) tab and false the status "1" (overdue) tab; an entry
     * with any other status, null included, appears on neither.
     */
    private boolean pendingOnly = true;

    /**
     * Starts the screen with no extras; all data comes from the request made in initData.
     */
    public static void start(Context context){
        Intent starter = new Intent();
        starter.setClass(context, InspectionNewsListActivity.class);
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
        setupTitleRes(R.id.toolbar, R.string.inspection_news_name);
    }

    @Override
    public void initData() {
        ((ActivityTaskNewsListBinding) binding).inspectionLinearLayout.setVisibility(View.VISIBLE);

        ((ActivityTaskNewsListBinding) binding).recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new InspectionNewsAdapter(InspectionNewsListActivity.this, R.layout.item_task_news_list, newsList);
        ((ActivityTaskNewsListBinding) binding).recyclerView.setAdapter(adapter);
        adapter.d(createLineView(false));

        setupSwipeRefresh(((ActivityTaskNewsListBinding) binding).swipeRefresh);
        ((ActivityTaskNewsListBinding) binding).swipeRefresh.setOnRefreshListener(this);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // The position indexes newsList, so it must match the rows on screen; an
                    // out-of-range index or other failure is only printed.
                    InspectionDetailsActivity.start(InspectionNewsListActivity.this, newsList.get(position).getElevatorCode(), true);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (model==null||model.getData()==null|| model.getData().size()<=10){
                    adapter.b(false);
                }else {
                    adapter.b(false);
                }
            }
        }, ((ActivityTaskNewsListBinding) binding).recyclerView);

        ((ActivityTaskNewsListBinding) binding).earlyRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the tab that is already selected does nothing; only a change of tab
                // restyles and refilters.
                if (!pendingOnly){
                    ((ActivityTaskNewsListBinding) binding).earlyTextView.setTextColor(getResources().getColor(R.color.title_text));
                    ((ActivityTaskNewsListBinding) binding).earlyView.setVisibility(View.VISIBLE);
                    ((ActivityTaskNewsListBinding) binding).overdueTextView.setTextColor(getResources().getColor(R.color.search_hint_cl));
                    ((ActivityTaskNewsListBinding) binding).overdueView.setVisibility(View.GONE);

                    pendingOnly = true;
                    // Refilters the stored model locally, so the result reflects the last response
                    // and not fresh server data.
                    applyFilter();
                }
            }
        });
        ((ActivityTaskNewsListBinding) binding).overdueRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pendingOnly){
                    ((ActivityTaskNewsListBinding) binding).overdueTextView.setTextColor(getResources().getColor(R.color.title_text));
                    ((ActivityTaskNewsListBinding) binding).overdueView.setVisibility(View.VISIBLE);
                    ((ActivityTaskNewsListBinding) binding).earlyTextView.setTextColor(getResources().getColor(R.color.search_hint_cl));
                    ((ActivityTaskNewsListBinding) binding).earlyView.setVisibility(View.GONE);

                    pendingOnly = false;
                    applyFilter();
                }
            }
        });
        ((ApiPresenter) presenter).loadYearlyCheckMessages(SessionStore.getAccount());
    }

    // Shows status "0" entries on the first tab and status "1" entries on the second
    public void applyFilter(){
        try {
            // Clearing first keeps entries from the previous tab or previous response from piling
            // up when the filter runs again.
            newsList.clear();
            // Without a model or its data no entry is shown.
            if (model != null && model.getData() != null)
            for (InspectionNewsListData data:model.getData()){
                // Example: statuses "0", "1", "0" with pendingOnly true keep the first and third
                // entries; with pendingOnly false only the second is kept.
                if (pendingOnly&&"0".equals(data.getStatus())){
                    newsList.add(data);
                }
                if (!pendingOnly&&"1".equals(data.getStatus())){
                    newsList.add(data);
                }
            }
            adapter.a(newsList);
            // The argument is true only when exactly ten entries pass the filter, so nine or
            // eleven both give false.
            adapter.b( newsList.size()==10 );
        }catch (Exception e){
            // A failure part-way leaves newsList cleared or partly filled, and it is only printed.
            e.printStackTrace();
        }
    }

    // Selects the tab matching the status of the first entry
    public void updateTabs(){
        // With no model, no data or an empty list, the tab styling and pendingOnly keep their
        // previous values.
        if (model!=null&&model.getData()!=null&&model.getData().size()>0){
            // Only the first entry decides: statuses "1", "0", "0" select the overdue tab even
            // though most entries are "0", and a null first status also falls to the overdue
            // branch.
            if ("0".equals(model.getData().get(0).getStatus())){
                ((ActivityTaskNewsListBinding) binding).earlyTextView.setTextColor(getResources().getColor(R.color.title_text));
                ((ActivityTaskNewsListBinding) binding).earlyView.setVisibility(View.VISIBLE);
                ((ActivityTaskNewsListBinding) binding).overdueTextView.setTextColor(getResources().getColor(R.color.search_hint_cl));
                ((ActivityTaskNewsListBinding) binding).overdueView.setVisibility(View.GONE);

                pendingOnly = true;
            }else {
                ((ActivityTaskNewsListBinding) binding).overdueTextView.setTextColor(getResources().getColor(R.color.title_text));
                ((ActivityTaskNewsListBinding) binding).overdueView.setVisibility(View.VISIBLE);
                ((ActivityTaskNewsListBinding) binding).earlyTextView.setTextColor(getResources().getColor(R.color.search_hint_cl));
                ((ActivityTaskNewsListBinding) binding).earlyView.setVisibility(View.GONE);

                pendingOnly = false;
            }
        }
    }

    @Override
    protected void onViewClicked(View v) {

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        ((ApiPresenter) presenter).loadYearlyCheckMessages(SessionStore.getAccount());
    }

    @Override
    protected void handleErrorModel(BaseModel model) {

    }

    @Override
    protected void releaseResources() {

    }

    @Override
    public void onCancellation(BaseModel model) {
        LogoutHelper.logout(InspectionNewsListActivity.this);
    }

    @Override
    public void onModelLoaded(BaseModel<List<InspectionNewsListData>> model) {
        try {
            ((ActivityTaskNewsListBinding) binding).swipeRefresh.setRefreshing(false);
            // Stored before the two calls below because both read this.model rather than the
            // parameter.
            this.model = model;
            // Must run before applyFilter so that the filter uses the tab chosen for the new data.
            updateTabs();
            applyFilter();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh() {
        ((ActivityTaskNewsListBinding) binding).swipeRefresh.setRefreshing(true);
        ((ApiPresenter) presenter).loadYearlyCheckMessages(SessionStore.getAccount());
    }
}
