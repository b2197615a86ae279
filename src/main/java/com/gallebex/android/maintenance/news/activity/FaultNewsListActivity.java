/*
 * Lists the account's elevator accident messages with swipe-to-refresh and ten entries revealed
 * per page. initData sets up the adapter and load-more, then requests the messages from the
 * ApiPresenter; onRefresh and onRestart send the request again. onModelLoaded keeps the full
 * response in model and shows its first ten entries. Later pages are copied from model into items,
 * starting at the size of items. Rows get no click handler, and entries carry no date labels.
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
import com.example.commonmodule.model.Gson.FaultNewsListData;
import com.gallebex.android.maintenance.R;
import com.gallebex.android.maintenance.binding.ActivityTaskNewsListBinding;
import com.gallebex.android.maintenance.config.session.SessionStore;
import com.gallebex.android.maintenance.maintenance.logout.LogoutHelper;
import com.gallebex.android.maintenance.news.adapter.FaultNewsAdapter;

import java.util.ArrayList;
import java.util.List;

public class FaultNewsListActivity extends BaseBindingActivity implements SwipeRefreshLayout.OnRefreshListener,ModelCallback<List<FaultNewsListData>> {
    /**
     * A prefix of model's list; its size marks where the next slice starts.
     */
    private List<FaultNewsListData> items = new ArrayList<>();
    private FaultNewsAdapter adapter;
    /**
     * The full response kept for paging, replaced on every load.
     */
    private BaseModel<List<FaultNewsListData>> model;

    @Override
    protected BasePresenter createPresenter() {
        return createApiPresenter();
    }

    /**
     * A failed load only stops the spinner, leaving the old list in place.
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
    public void onModelLoaded(BaseModel<List<FaultNewsListData>> model) {
        try{
            ((ActivityTaskNewsListBinding) binding).swipeRefresh.setRefreshing(false);
            items.clear();
            // Notifies the adapter right after the clear, before the new page is handed over
            // below.
            adapter.notifyDataSetChanged();
            this.model = model;
            // Data is not null-checked here: null data throws, the exception is caught below, and
            // the list stays empty after the clear. Otherwise at most ten entries are taken, so 30
            // entries give subList(0,10).
            items.addAll(model.getData().subList(0,model.getData().size()>10?10:model.getData().size()));
            adapter.a(this.items);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void launch(Context context){
        Intent intent = new Intent();
        intent.setClass(context, FaultNewsListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        setupTitleRes(R.id.toolbar,R.string.fault_news_name);
    }

    @Override
    public void initData() {
        ((ActivityTaskNewsListBinding) binding).recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FaultNewsAdapter(R.layout.item_fault_news,null);
        ((ActivityTaskNewsListBinding) binding).recyclerView.setAdapter(adapter);
        adapter.d(createLineView(false));
        setupSwipeRefresh(((ActivityTaskNewsListBinding) binding).swipeRefresh);
        ((ActivityTaskNewsListBinding) binding).swipeRefresh.setOnRefreshListener(this);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (model==null||model.getData()==null){
                    adapter.b(false);
                    return;
                }
                // Ten or fewer entries were already shown, so load-more adds nothing.
                if (model.getData().size()<=10){
                    adapter.b(false);
                } else {
                    ((ActivityTaskNewsListBinding) binding).recyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // With 30 entries the calls take 10..20 and then 20..30, each ending
                            // at items.size()+10 clamped to the list size.
                            List<FaultNewsListData> temp = model.getData().subList(items.size(),items.size()+10<model.getData().size()?items.size()+10:model.getData().size());
                            items.addAll(temp);
                            // Both of those slices hold ten, so both pass true; the next call
                            // takes 30..30, which is empty, and passes false.
                            adapter.b(temp.size()==10);
                        }
                    },1000);
                }
            }
        },((ActivityTaskNewsListBinding) binding).recyclerView);
        ((ApiPresenter) presenter).loadElevatorAccidentMessages(SessionStore.getAccount());
    }

    @Override
    protected void releaseResources() {

    }

    protected ApiPresenter createApiPresenter() {
        return new ApiPresenter(this);
    }

    @Override
    public void onCancellation(BaseModel baseModel) {
        // When the callback reports a cancellation, the account is logged out.
        LogoutHelper.logout(this);
    }

    @Override
    public void onRefresh() {
        ((ActivityTaskNewsListBinding) binding).swipeRefresh.setRefreshing(true);
        ((ApiPresenter) presenter).loadElevatorAccidentMessages(SessionStore.getAccount());
    }

    /**
     * Reloads whenever the activity is restarted after being stopped.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        ((ApiPresenter) presenter).loadElevatorAccidentMessages(SessionStore.getAccount());
    }
}
