/*
 * Shows the patrol details of one elevator: a header of basic elevator data and a list of past
 * patrol records. start passes the elevator code as an Intent extra, initView reads it, and
 * initData builds the list and asks the ApiPresenter for details. The reply comes back through
 * onModelLoaded, which fills the header and hands the record list to the adapter. Tapping a row
 * child or the patrol button opens PatrolUploadActivity for the same code, and a cancellation
 * reply logs the user out.
 */
package com.gallebex.android.maintenance.patrol.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.commonmodule.base.BaseActivity;
import com.example.commonmodule.base.api.ApiPresenter;
import com.example.commonmodule.base.mvp.BaseModel;
import com.example.commonmodule.base.mvp.BasePresenter;
import com.example.commonmodule.callback.ModelCallback;
import com.example.commonmodule.model.Gson.PatrolDetailsData;
import com.example.commonmodule.model.Gson.PatrolDetailsListData;
import com.example.commonmodule.model.IntentData;
import com.example.commonmodule.view.BasicsDataFrameView;
import com.gallebex.android.maintenance.R;
import com.gallebex.android.maintenance.config.session.SessionStore;
import com.gallebex.android.maintenance.maintenance.logout.LogoutHelper;
import com.gallebex.android.maintenance.patrol.adapter.PatrolAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 巡检详情
 */

public class PatrolDetailsActivity extends BaseActivity implements ModelCallback<PatrolDetailsListData> {

    @BindView(R.id.basicsDataFrameView)
    BasicsDataFrameView basicsDataFrameView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.patrol_LinearLayout)
    LinearLayout patrol_LinearLayout;

    private PatrolAdapter patrolAdapter;
    /**
     * Backs the click handler below. onModelLoaded replaces this reference, so a tapped position
     * is looked up in the most recently loaded list.
     */
    private List<PatrolDetailsData> patrolDetails = new ArrayList<>();

    /**
     * Elevator code from the launching Intent. It stays null if reading it fails, and is then sent
     * as-is with each request.
     */
    private String elevatorCode;

    public static void start(Context context, String elevatorCode) {
        Intent intent = new Intent();
        intent.setClass(context, PatrolDetailsActivity.class);
        intent.putExtra(IntentData.ELEVATORCODE, elevatorCode);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_patrol_detail;
    }

    @Override
    protected void initView() {
        setupTitleRes(R.id.toolbar, R.string.patrol_detail);

        try {
            elevatorCode = getIntent().getStringExtra(IntentData.ELEVATORCODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Created with no data, so rows appear only after the first onModelLoaded.
        patrolAdapter = new PatrolAdapter(this, R.layout.item_patrol_details, null);
        recyclerView.setAdapter(patrolAdapter);
        // Nested scrolling is turned off, so this RecyclerView takes no part in nested scroll
        // dispatch with its parent.
        recyclerView.setNestedScrollingEnabled(false);
        patrolAdapter.d(createLineView(false));

        patrolAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // Passes true and the tapped record. A position outside patrolDetails throws,
                    // and the exception is only printed.
                    PatrolUploadActivity.start(PatrolDetailsActivity.this, elevatorCode, true, patrolDetails.get(position));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        //底部巡检按钮
        patrol_LinearLayout.setVisibility(View.GONE);

        ((ApiPresenter) presenter).loadPatrolDetails(SessionStore.getAccount(), elevatorCode);
    }

    @Override
    protected void handleErrorModel(BaseModel model) {
    }

    @Override
    protected BasePresenter newPresenter() {
        return createPresenter();
    }

    protected ApiPresenter createPresenter() {
        return new ApiPresenter(this);
    }

    @Override
    public void onModelLoaded(BaseModel<PatrolDetailsListData> model) {
        try {
            // If getData() returns null, the exception is caught after this clear, and neither the
            // header nor the adapter is updated.
            patrolDetails.clear();
            basicsDataFrameView.bindData(
                    model.getData().getServiceUnit(),
                    model.getData().getRescueCode(), model.getData().getElevatorCode(),
                    model.getData().getElevatorType(), model.getData().getUserUnit(),
                    model.getData().getLocation(), SessionStore.getRole()
            );
            patrolDetails = model.getData().getPatrolList();
            patrolAdapter.a(patrolDetails);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCancellation(BaseModel model) {
        // A cancellation reply ends the session through LogoutHelper instead of showing an error.
        LogoutHelper.logout(this);
    }

    @Override
    @OnClick(R.id.patrol_Button)
    protected void onViewClicked(View view) {
        try {
            // Unlike the row-click path, the button passes false and no record.
            PatrolUploadActivity.start(this, elevatorCode, false, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs when the stopped activity is shown again, so the records are fetched anew with the same
     * account and code.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        ((ApiPresenter) presenter).loadPatrolDetails(SessionStore.getAccount(), elevatorCode);
    }

    @Override
    protected void dispatchMessage(Message msg) {

    }

    @Override
    protected void releaseResources() {
    }
}
