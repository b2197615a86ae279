/*
 * Lists the account's patrol history with swipe-to-refresh and paging done on the device.
 * initData, onRefresh and onRestart each request the full history from the ApiPresenter.
 * onModelLoaded keeps the whole reply in lastModel but shows only its first ten entries. Reaching
 * the end of the list then copies the next slice of up to ten entries from lastModel after a
 * one-second delay, so paging never calls the server. Tapping a row opens PatrolDetailsActivity
 * for that row's elevator code.
 */
package com.gallebex.android.maintenance.patrol.activity;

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
import com.example.commonmodule.model.Gson.PatrolData;
import com.gallebex.android.maintenance.R;
import com.gallebex.android.maintenance.config.session.SessionStore;
import com.gallebex.android.maintenance.maintenance.logout.LogoutHelper;
import com.gallebex.android.maintenance.patrol.adapter.PatrolListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 巡检列表
 */

public class PatrolListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, ModelCallback<List<PatrolData>> {

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipe;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    private PatrolListAdapter listAdapter;
    /**
     * Given to the adapter and appended to during paging. Its size is the index where the next
     * slice starts.
     */
    private List<PatrolData> patrolList = new ArrayList<>();
    /**
     * Full reply of the last load. It is null until the first reply arrives, and while it is null,
     * paging is switched off.
     */
    private BaseModel<List<PatrolData>> lastModel;

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, PatrolListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_patrol_list;
    }

    @Override
    protected void initView() {
        setupTitleRes(R.id.toolbar, R.string.patrol_list_name);
    }

    @Override
    protected void initData() {

        recycler.setLayoutManager(new LinearLayoutManager(this));
        listAdapter = new PatrolListAdapter(R.layout.item_patrol_list, patrolList);
        recycler.setAdapter(listAdapter);
        listAdapter.d(createLineView(false));

        setupSwipeRefresh(swipe);
        swipe.setOnRefreshListener(this);

        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores positions past the shown entries.
                if (position < patrolList.size()) {
                    PatrolDetailsActivity.start(PatrolListActivity.this, patrolList.get(position).getElevatorCode());
                }
            }
        });

        listAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // With ten or fewer entries, everything is already shown, so load-more is switched
                // off at once.
                if (lastModel == null || lastModel.getData() == null || lastModel.getData().size() <= 10) {
                    listAdapter.setLoadMoreEnabled(false);
                    return;
                }

                recycler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Takes entries from patrolList.size() up to ten further on, capped at the
                        // reply size. With 25 entries, the first 10 are shown, then slice 10..20
                        // keeps paging on, then slice 20..25 (5 items) stops it. With exactly 20
                        // entries, the third request gets an empty slice, which also stops paging.
                        List<PatrolData> list = lastModel.getData().subList(patrolList.size(),
                                ((patrolList.size() + 10) < lastModel.getData().size() ? patrolList.size() + 10 : lastModel.getData().size()));
                        patrolList.addAll(list);
                        // setLoadMoreEnabled also calls notifyDataSetChanged, so the appended rows
                        // are drawn.
                        listAdapter.setLoadMoreEnabled(list.size() == 10);
                    }
                }, 1000);
            }
        }, recycler);

        ((ApiPresenter) presenter).loadPatrolHistory(SessionStore.getAccount());
    }

    @Override
    protected void onViewClicked(View view) {
    }

    @Override
    protected void handleErrorModel(BaseModel model) {
        // Stops the refresh indicator on error so that it does not stay on.
        swipe.setRefreshing(false);
    }

    @Override
    protected BasePresenter newPresenter() {
        return createPresenter();
    }

    protected ApiPresenter createPresenter() {
        return new ApiPresenter(this);
    }

    @Override
    public void onModelLoaded(BaseModel<List<PatrolData>> model) {
        try {
            swipe.setRefreshing(false);
            // Each load resets paging: the shown list is cut back to the first ten entries of the
            // new reply, and a reply of 3 entries shows all 3.
            lastModel = model;
            patrolList.clear();
            if (model.getData() != null)
            patrolList.addAll(model.getData().subList(0, model.getData().size() < 10 ? model.getData().size() : 10));
            listAdapter.a(patrolList);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCancellation(BaseModel model) {
        LogoutHelper.logout(this);
    }

    @Override
    public void onRefresh() {
        swipe.setRefreshing(true);
        ((ApiPresenter) presenter).loadPatrolHistory(SessionStore.getAccount());
    }

    /**
     * The reload is requested before super.onRestart, and its reply discards any pages added since
     * the last load.
     */
    @Override
    protected void onRestart() {
        ((ApiPresenter) presenter).loadPatrolHistory(SessionStore.getAccount());
        super.onRestart();
    }

    @Override
    protected void dispatchMessage(Message msg) {

    }

    @Override
    protected void releaseResources() {
    }
}
