/*
 * Shows the messages returned by loadTrappedFaultMessages in a list paged ten at a time from one
 * response. onModelLoaded keeps the response in listData and shows its first ten entries. The
 * callback set in initData appends later slices cut from listData, so loading more makes no new
 * request. Pull-to-refresh and onRestart fetch the list again, which restarts it at the first
 * page.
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
import com.example.commonmodule.model.Gson.CaptivityNewsListData;
import com.gallebex.android.maintenance.R;
import com.gallebex.android.maintenance.binding.ActivityTaskNewsListBinding;
import com.gallebex.android.maintenance.config.session.SessionStore;
import com.gallebex.android.maintenance.maintenance.logout.LogoutHelper;
import com.gallebex.android.maintenance.news.adapter.CaptivityNewsAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 困人消息页面
 */
public class CaptivityNewsListActivity extends BaseBindingActivity implements SwipeRefreshLayout.OnRefreshListener, ModelCallback<List<CaptivityNewsListData>> {
    @Override
    protected BasePresenter createPresenter() {
        return createApiPresenter();
    }

    protected ApiPresenter createApiPresenter() {
        return new ApiPresenter(this);
    }

    /**
     * Only stops the refresh spinner; a failed load keeps the current rows.
     */
    @Override
    protected void handleErrorModel(BaseModel model) {
        ((ActivityTaskNewsListBinding) binding).swipeRefresh.setRefreshing(false);
    }

    /**
     * 消息列表
     */
    private CaptivityNewsAdapter adapter;
    /**
     * The rows shown so far, taken in order from the start of listData's list.
     */
    private List<CaptivityNewsListData> newsItems = new ArrayList<>();

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, CaptivityNewsListActivity.class);
        context.startActivity(intent);
    }

    /**
     * The whole last response; paging reads its list and uses newsItems.size() as the next offset.
     */
    private BaseModel<List<CaptivityNewsListData>> listData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_news_list;
    }

    @Override
    public void onModelLoaded(BaseModel<List<CaptivityNewsListData>> model) {
        // Stops the spinner before parsing, so it stops even if the rest throws.
        try {
            ((ActivityTaskNewsListBinding) binding).swipeRefresh.setRefreshing(false);
            // Clearing first makes every response, refreshes included, restart at entries 0 to 9;
            // with 25 entries, 10 are shown.
            newsItems.clear();
            listData = model;
            // A null list leaves the page empty instead of throwing.
            if (model.getData() != null)
            newsItems.addAll(model.getData().subList(0, model.getData().size()>10? 10:model.getData().size()));
            adapter.a(newsItems);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void initView() {
        setupTitleRes(R.id.toolbar, R.string.captivity_news_name);
    }

    @Override
    public void initData() {
        ((ActivityTaskNewsListBinding) binding).recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Created without data; the rows come from onModelLoaded.
        adapter = new CaptivityNewsAdapter(R.layout.item_captivity_news, null);
        ((ActivityTaskNewsListBinding) binding).recyclerView.setAdapter(adapter);
        adapter.d(createLineView(false));
        setupSwipeRefresh(((ActivityTaskNewsListBinding) binding).swipeRefresh);
        ((ActivityTaskNewsListBinding) binding).swipeRefresh.setOnRefreshListener(CaptivityNewsListActivity.this);

        adapter.a(new BaseQuickAdapter.d() {
            @Override
            public void a() {
                // Paging applies only when the response holds more than ten entries; otherwise
                // false is passed at once. After 1000 ms the next slice starts at newsItems.size()
                // and ends ten later or at the list's end. With 25 entries, the first call takes
                // 10 to 19 and passes true, and the second takes 20 to 24 and passes false because
                // it got only 5.
                if (listData != null && listData.getData() != null && listData.getData().size() > 10) {
                    ((ActivityTaskNewsListBinding) binding).recyclerView.postDelayed(new Runnable() {
                        public void run() {
                            List<CaptivityNewsListData> items = listData.getData().subList(newsItems.size(), newsItems.size() + 10 < listData.getData().size() ? newsItems.size() + 10 : listData.getData().size());
                            newsItems.addAll(items);
                            adapter.b(items.size() == 10);
                        }

                    }, 1000);
                } else {
                    adapter.b(false);
                }
            }
        }, ((ActivityTaskNewsListBinding) binding).recyclerView);
        ((ApiPresenter) presenter).loadTrappedFaultMessages(SessionStore.getAccount());
    }

    @Override
    protected void releaseResources() {

    }


    @Override
    protected void onViewClicked(View view) {

    }

    @Override
    public void onCancellation(BaseModel model) {
        LogoutHelper.logout(this);
    }

    /**
     * Shows the spinner and requests again; onModelLoaded or handleErrorModel stops it.
     */
    @Override
    public void onRefresh() {
        ((ActivityTaskNewsListBinding) binding).swipeRefresh.setRefreshing(true);
        ((ApiPresenter) presenter).loadTrappedFaultMessages(SessionStore.getAccount());
    }

    @Override
    protected void onRestart() {
        // Refetches on return, which resets the list to the first ten current entries.
        super.onRestart();
        ((ApiPresenter) presenter).loadTrappedFaultMessages(SessionStore.getAccount());
    }
}
