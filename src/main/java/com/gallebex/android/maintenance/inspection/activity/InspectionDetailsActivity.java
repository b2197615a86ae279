/*
 * Shows the inspection records of one elevator. start packs the elevator code and a flag into the
 * intent, and initView reads them back. initData then uses the flag to show or hide the elevator
 * summary panel, wires up a record list with no data yet and asks the presenter for the records.
 * When the reply arrives, onModelLoaded fills the summary panel and the record list from it, and a
 * cancellation reply logs the user out.
 */
package com.gallebex.android.maintenance.inspection.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.example.commonmodule.base.BaseActivity;
import com.example.commonmodule.base.api.ApiPresenter;
import com.example.commonmodule.base.mvp.BaseModel;
import com.example.commonmodule.base.mvp.BasePresenter;
import com.example.commonmodule.callback.ModelCallback;
import com.example.commonmodule.model.Gson.InspectionDetailsData;
import com.example.commonmodule.model.IntentData;
import com.example.commonmodule.view.BasicsDataFrameView;
import com.gallebex.android.maintenance.R;
import com.gallebex.android.maintenance.config.session.SessionStore;
import com.gallebex.android.maintenance.inspection.adapter.InspectionRecordAdapter;
import com.gallebex.android.maintenance.maintenance.logout.LogoutHelper;

public class InspectionDetailsActivity extends BaseActivity implements ModelCallback<InspectionDetailsData> {


    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.basicsDataFrameView)
    BasicsDataFrameView basicsDataFrameView;

    private String elevatorCode;
    private InspectionRecordAdapter adapter;

    private boolean visible;

    /**
     * The state flag decides whether the summary panel is shown, so a caller that passes false
     * gets only the record list.
     */
    public static void start(Context context, String id, boolean state) {
        Intent intent = new Intent();
        intent.setClass(context, InspectionDetailsActivity.class);
        intent.putExtra(IntentData.ELEVATORCODE, id);
        intent.putExtra(IntentData.STATE, state);
        context.startActivity(intent);
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void dispatchMessage(Message msg) {

    }

    @Override
    protected void handleErrorModel(BaseModel model) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inspection_details;
    }

    @Override
    public void onModelLoaded(BaseModel<InspectionDetailsData> model) {

        try {
            // Any failure here, such as a reply whose data is null, is caught and printed, which
            // leaves the screen unfilled instead of crashing. The second value handed to the panel
            // is always an empty string.
            basicsDataFrameView.bindData(model.getData().getServiceUnitName(), "", model.getData().getElevatorCode(), model.getData().getElevatorType(), model.getData().getUserUnit(), model.getData().getLocation(), SessionStore.getRole());
            adapter.a(model.getData().getCheckRecord());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void initView() {

        try {
            setupTitleRes(R.id.toolbar, R.string.inspection_record);
            Intent intent = getIntent();
            // A missing flag defaults to true, so the summary panel is shown unless the caller
            // turned it off.
            visible = intent.getBooleanExtra(IntentData.STATE, true);
            elevatorCode = intent.getStringExtra(IntentData.ELEVATORCODE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void initData() {

        // This relies on visible and elevatorCode having been set in initView. The rescue row of
        // the panel is hidden whatever the flag says.
        basicsDataFrameView.setVisibility(visible ? View.VISIBLE : View.GONE);
        basicsDataFrameView.setVisibilityById(R.id.rescue_RelativeLayout, false);
        // The adapter starts with null data, and the records only reach it later in onModelLoaded.
        adapter = new InspectionRecordAdapter(InspectionDetailsActivity.this, R.layout.item_inspection_details, null);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(adapter);
        // Turning nested scrolling off keeps this list from taking part in nested scrolling with
        // the layout that holds it.
        recyclerview.setNestedScrollingEnabled(false);
        ((ApiPresenter) presenter).loadElevatorAnnualRecords(SessionStore.getAccount(), elevatorCode);
    }

    @Override
    protected void onViewClicked(View view) {

    }

    @Override
    protected void releaseResources() {

    }

    @Override
    public void onCancellation(BaseModel model) {
        // A cancellation reply from the presenter ends the session through LogoutHelper and leaves
        // this screen.
        LogoutHelper.logout(this);
    }


    protected ApiPresenter newPresenter() {
        return new ApiPresenter(this);
    }

}
