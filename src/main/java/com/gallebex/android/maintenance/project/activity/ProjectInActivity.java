/*
 * Shows the elevator areas for the logged-in account and opens ProjectListActivity for the tapped
 * area. initData builds the list, wires the click handler and asks ApiPresenter for the project
 * detail. The reply comes back through onModelLoaded, which stores the areas in elevatorAreas and
 * hands them to the adapter. The click handler reads that same field, so a tap only resolves after
 * a reply has been stored.
 */
package com.gallebex.android.maintenance.project.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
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
import com.example.commonmodule.model.Gson.ProjectData;
import com.gallebex.android.maintenance.R;
import com.gallebex.android.maintenance.config.session.SessionStore;
import com.gallebex.android.maintenance.maintenance.logout.LogoutHelper;
import com.gallebex.android.maintenance.project.adapter.ElevatorAreaAdapter;

import java.util.List;

public class ProjectInActivity extends BaseActivity implements ModelCallback<ProjectData> {
    private ElevatorAreaAdapter adapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Starts the screen with no extras; what it shows depends only on the account held in
     * SessionStore.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, ProjectInActivity.class);
        context.startActivity(intent);
    }

    /**
     * Stays null until onModelLoaded runs, so a tap before the reply throws inside the click
     * handler, where it is caught and printed.
     */
    private List<ProjectData.ElevatorAreaBean> elevatorAreas;

    @Override
    public void onModelLoaded(BaseModel<ProjectData> response) {
        try {
            // A reply with null data throws on getElevatorArea, and the catch keeps the previous
            // list.
            elevatorAreas = response.getData().getElevatorArea();
            adapter.a(elevatorAreas);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_project;
    }

    @Override
    public void initView() {
        setupTitleRes(R.id.toolbar, R.string.region_name);
    }

    @Override
    public void initData() {
        adapter = new ElevatorAreaAdapter(R.layout.item_personal, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);

        adapter.d(createNamedView(false, ""));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                try {
                    // The position indexes elevatorAreas directly, so it must follow the order
                    // given to the adapter; name and id become the next screen's extras.
                    ProjectListActivity.start(
                            ProjectInActivity.this,
                            elevatorAreas.get(position).getAreaName(),
                            elevatorAreas.get(position).getAreaId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        ((ApiPresenter) presenter).loadProjectDetail(SessionStore.getAccount());
    }

    @Override
    protected void dispatchMessage(Message msg) {

    }

    @Override
    protected void onViewClicked(View view) {
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returning an ApiPresenter keeps the cast in initData valid.
        return newPresenter();
    }

    @Override
    protected void releaseResources() {

    }

    protected ApiPresenter newPresenter() {
        return new ApiPresenter(this);
    }

    @Override
    protected void handleErrorModel(BaseModel response) {

    }

    @Override
    public void onCancellation(BaseModel obj) {
        LogoutHelper.logout(this);
    }
}
