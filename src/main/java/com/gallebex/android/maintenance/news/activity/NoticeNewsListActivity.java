/*
 * Shows the account's notice messages ten at a time, with paging done locally over one response.
 * The messages are requested through an ApiPresenter at setup, on restart and on swipe refresh.
 * onModelLoaded keeps the whole response and copies its first ten entries into newsList. The
 * load-more listener then appends the next slice of up to ten after a one-second delay, with no
 * new request. Rows have no click handler; errors stop the refresh spinner and a cancellation logs
 * out.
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
import com.example.commonmodule.model.Gson.NoticeNewsListData;
import com.gallebex.android.maintenance.R;
import com.gallebex.android.maintenance.binding.ActivityTaskNewsListBinding;
import com.gallebex.android.maintenance.config.session.SessionStore;
import com.gallebex.android.maintenance.maintenance.logout.LogoutHelper;
import com.gallebex.android.maintenance.news.adapter.NoticeNewsAdapter;

import java.util.ArrayList;
import java.util.List;

public class NoticeNewsListActivity extends BaseBindingActivity implements SwipeRefreshLayout.OnRefreshListener, ModelCallback<List<NoticeNewsListData>> {
    /**
     * Full response that every later page is sliced from; it stays null until the first response
     * arrives.
     */
    private BaseModel<List<NoticeNewsListData>> model;
    private NoticeNewsAdapter adapter;
    /**
     * Entries shown so far; its size is the start index of the next slice.
     */
    private List<NoticeNewsListData> newsList = new ArrayList<>();

    public static void start(Context context){
        Intent starter = new Intent();
        starter.setClass(context, NoticeNewsListActivity.class);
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
        setupTitleRes(R.id.toolbar, R.string.notice_news_name);
    }

    @Override
    public void initData() {

        ((ActivityTaskNewsListBinding) binding).recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NoticeNewsAdapter(R.layout.item_notice_news,null);
        ((ActivityTaskNewsListBinding) binding).recyclerView.setAdapter(adapter);
        adapter.d(createLineView(false));

        setupSwipeRefresh(((ActivityTaskNewsListBinding) binding).swipeRefresh);
        ((ActivityTaskNewsListBinding) binding).swipeRefresh.setOnRefreshListener(this);

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // With ten or fewer entries the first page from onModelLoaded already holds all of
                // them.
                if (model==null||model.getData()==null|| model.getData().size()<=10){
                    adapter.b(false);
                }else {
                    ((ActivityTaskNewsListBinding) binding).recyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Example: 14 entries with 10 shown give subList(10, 14), four
                            // entries, and the argument below is false; 20 entries give
                            // subList(10, 20) and true.
                            List<NoticeNewsListData> list = model.getData().subList(newsList.size(), (newsList.size()+10)<model.getData().size()?newsList.size()+10:model.getData().size());
                            newsList.addAll(list);
                            adapter.b( list.size()==10 );
                        }
                    }, 1000);
                }
            }
        }, ((ActivityTaskNewsListBinding) binding).recyclerView);

        ((ApiPresenter) presenter).loadNoticeMessages(SessionStore.getAccount());
    }

    @Override
    protected void onViewClicked(View v) {

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        ((ApiPresenter) presenter).loadNoticeMessages(SessionStore.getAccount());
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
        LogoutHelper.logout(NoticeNewsListActivity.this);
    }

    @Override
    public void onModelLoaded(BaseModel<List<NoticeNewsListData>> model) {
        try {
            ((ActivityTaskNewsListBinding) binding).swipeRefresh.setRefreshing(false);
            // Cleared before copying so a refresh replaces the list and paging restarts at offset
            // zero.
            newsList.clear();
            this.model = model;
            if (model.getData() != null)
            newsList.addAll( model.getData().subList(0, model.getData().size()>10?10:model.getData().size()));
            adapter.a(newsList);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh() {
        ((ActivityTaskNewsListBinding) binding).swipeRefresh.setRefreshing(true);
        ((ApiPresenter) presenter).loadNoticeMessages(SessionStore.getAccount());
    }
}
