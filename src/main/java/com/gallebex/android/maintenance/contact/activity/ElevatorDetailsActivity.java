/*
 * Shows one elevator passed in through launch, lists its user evaluations, lets the user submit a
 * new evaluation, and opens related screens from four tiles. initView reads the intent data and
 * the cached permission list. initData builds the views and asks ApiPresenter for the details.
 * Every reply, for a detail load or an evaluation upload, comes back through onModelLoaded or
 * handleErrorModel, and the shared reporting flag tells them which request just finished.
 * Pull-to-refresh and the reload after an upload both send the same detail request again.
 */
package com.gallebex.android.maintenance.contact.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.commonmodule.base.BaseActivity;
import com.example.commonmodule.base.api.ApiPresenter;
import com.example.commonmodule.base.mvp.BaseModel;
import com.example.commonmodule.base.mvp.BasePresenter;
import com.example.commonmodule.callback.ModelCallback;
import com.example.commonmodule.helper.DensityUtil;
import com.example.commonmodule.helper.ToastUtils;
import com.example.commonmodule.model.Gson.ElevatorData;
import com.example.commonmodule.model.Gson.ElevatorDetailsData;
import com.example.commonmodule.model.IntentData;
import com.example.commonmodule.view.BasicsDataFrameView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gallebex.android.maintenance.R;
import com.gallebex.android.maintenance.config.session.SessionStore;
import com.gallebex.android.maintenance.contact.adapter.ElevatorEvaluateAdapter;
import com.gallebex.android.maintenance.elevatorstate.activity.StateMonitorActivity;
import com.gallebex.android.maintenance.inspection.activity.InspectionDetailsActivity;
import com.gallebex.android.maintenance.maintenance.logout.LogoutHelper;
import com.gallebex.android.maintenance.maintenance.storage.MaintenanceCache;

import java.util.ArrayList;
import java.util.List;

public class ElevatorDetailsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, ModelCallback<ElevatorDetailsData> {

    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.main_LinearLayout)
    LinearLayout main_LinearLayout;
    @BindView(R.id.basicsDataFrameView)
    BasicsDataFrameView basicsDataFrameView;
    @BindView(R.id.userReport_EditText)
    EditText userReport_EditText;
    @BindView(R.id.elevator_RelativeLayout)
    RelativeLayout elevatorRelativeLayout;
    @BindView(R.id.testing_RelativeLayout)
    RelativeLayout testingRelativeLayout;
    @BindView(R.id.annualLately_RelativeLayout)
    RelativeLayout annualLatelyRelativeLayout;
    @BindView(R.id.code_RelativeLayout)
    RelativeLayout codeRelativeLayout;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    private ElevatorEvaluateAdapter suggestAdapter;
    private ElevatorData elevatorData;
    private ElevatorDetailsData elevatorDetailsData;

    /**
     * True only while an evaluation upload is pending; set in submitReport, and cleared in
     * onModelLoaded on success and in onRefresh.
     */
    private boolean reporting;
    /**
     * Permission codes loaded in initView; the list stays empty if loading throws, which blocks
     * the running-state tile.
     */
    private List<String> jurisdictions = new ArrayList<>(); // 权限

    /**
     * 启动当前类
     */
    public static void launch(Context context, ElevatorData data) {
        // The elevator travels as a Parcelable under IntentData.DATA, and initView reads it back
        // with the same key.
        Intent intent = new Intent(context, ElevatorDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable(IntentData.DATA, data);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        try {
            elevatorData = getIntent().getParcelableExtra(IntentData.DATA);
            // Empty placeholder, so initData can build the adapter and the click handlers have an
            // object before showDetails replaces it with the first reply.
            elevatorDetailsData = new ElevatorDetailsData();
            Gson gson = new Gson();
            // The cached permission JSON for the current account is parsed as a BaseModel wrapping
            // a string list; any exception here, such as from a null result, is caught below and
            // leaves jurisdictions empty.
            BaseModel<List<String>> response = gson.fromJson(MaintenanceCache.loadNewsOrJurisdiction(this, SessionStore.getAccount(), false), new TypeToken<BaseModel<List<String>>>(){}.getType()); // 解析获取到的数据
            if (response.getData() != null) jurisdictions = response.getData(); // 权限集合
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void dispatchMessage(Message msg) {

    }

    protected ApiPresenter newPresenter() {
        // The presenter gets this activity as its callback, so its results arrive in
        // onModelLoaded, handleErrorModel and onCancellation.
        return new ApiPresenter(this);
    }

    @Override
    @RequiresApi(api = 16)
    protected void initData() {
        setupTitleRes(R.id.toolbar, R.string.elevator_details_name);

        // The adapter starts from the placeholder's suggestion list; real rows arrive later
        // through updateData in showDetails.
        suggestAdapter = new ElevatorEvaluateAdapter(this, R.layout.elevator_evaluate_item,
                elevatorDetailsData.getSuggest());
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(suggestAdapter);
        recycler.setNestedScrollingEnabled(false);

        setupSwipeRefresh(swipe);
        swipe.setOnRefreshListener(this);

        // All four tiles share one item layout, so each tile's icon and label are set here by
        // looking up the same child ids inside it.
        elevatorRelativeLayout.findViewById(R.id.express_ImageView).setBackground(getResources().getDrawable(R.drawable.bg_elevator_state));
        ((TextView) elevatorRelativeLayout.findViewById(R.id.name_Text)).setText("运行状态");

        testingRelativeLayout.findViewById(R.id.express_ImageView).setBackground(getResources().getDrawable(R.drawable.bg_elevator_inspect));
        ((TextView) testingRelativeLayout.findViewById(R.id.name_Text)).setText("电梯体检");

        annualLatelyRelativeLayout.findViewById(R.id.express_ImageView).setBackground(getResources().getDrawable(R.drawable.bg_elevator_inspection));
        ((TextView) annualLatelyRelativeLayout.findViewById(R.id.name_Text)).setText("年检记录");

        codeRelativeLayout.findViewById(R.id.express_ImageView).setBackground(getResources().getDrawable(R.drawable.bg_elevator_code));
        ((TextView) codeRelativeLayout.findViewById(R.id.name_Text)).setText("电梯二维码");

        // 动态计算RecyclerView的高度
        getWindow().getDecorView().getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The list gets whatever screen height the top section and a 60dp margin leave;
                // e.g. screenHeight 1920px, main layout 1200px and 60dp at density 3 (180px) give
                // 540px, while a zero or negative result keeps the layout's own height.
                int height = screenHeight - main_LinearLayout.getHeight() - DensityUtil.dip2px(ElevatorDetailsActivity.this, 60);
                if (height > 0) {
                    ViewGroup.LayoutParams layoutParams = recycler.getLayoutParams();
                    layoutParams.height = height;
                    recycler.setLayoutParams(layoutParams);
                }
                // The listener removes itself so the height is set once; returning false cancels
                // this frame's draw, so the next frame uses the new size.
                getWindow().getDecorView().getViewTreeObserver().removeOnPreDrawListener(this);
                return false;
            }
        });

        ((ApiPresenter) presenter).loadElevatorDetail(SessionStore.getAccount(), elevatorData.getElevatorCode()); // 查看电梯详情
    }

    @Override
    protected void releaseResources() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.elevator_details_activity;
    }

    @Override
    protected void handleErrorModel(BaseModel response) {
        // Any failure stops the refresh spinner; the reporting flag chooses between the
        // upload-failure toast and the server description, with a fixed text when the description
        // is null.
        swipe.setRefreshing(false);
        if (reporting) {
            ToastUtils.showToastRes(this, R.string.reporting_upload_fail);
        } else {
            ToastUtils.showToast(this, response.getDescription() != null ? response.getDescription() : "请求失败");
        }
    }

    /**
     * 电梯详情
     */
    @Override
    public void onModelLoaded(BaseModel<ElevatorDetailsData> response) {
        try {
            swipe.setRefreshing(false);
            // A reply to an evaluation upload has no details to show, so it starts a fresh detail
            // load; that reply then takes the else branch, which clears the input and shows the
            // new list.
            if (reporting) {
                reporting = false;
                ToastUtils.showToastRes(this, R.string.reporting_upload_success);
                // 重新刷新数据
                ((ApiPresenter) presenter).loadElevatorDetail(SessionStore.getAccount(), elevatorData.getElevatorCode());
            } else {
                userReport_EditText.setText("");
                showDetails(response);
            }
        } catch (Exception e) {
            // Any exception while handling the reply shows the parse-failure toast instead of
            // crashing the screen.
            ToastUtils.showToastRes(this, R.string.elevator_gson_fail);
            e.printStackTrace();
        }
    }

    /**
     * 显示电梯详情和用户评价
     */
    public void showDetails(BaseModel<ElevatorDetailsData> response) {
        try {
            elevatorDetailsData = response.getData();
            if (elevatorDetailsData != null) {
                basicsDataFrameView.bindData(elevatorDetailsData.getServiceUnitName(), elevatorDetailsData.getRescueCode(), elevatorDetailsData.getElevatorCode(),
                        elevatorDetailsData.getElevatorType(), elevatorDetailsData.getUseUnit(), elevatorDetailsData.getLocation(),
                        SessionStore.getRole());
                // An empty suggestion list leaves the adapter's current rows in place; only a
                // non-empty one replaces them.
                if (elevatorDetailsData.getSuggest().size() > 0)
                    suggestAdapter.updateData(elevatorDetailsData.getSuggest());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 用户评价 按钮
     */
    public void submitReport() {
        try {
            // Text that is only whitespace counts as empty, but the text is sent untrimmed.
            if (userReport_EditText.getText() != null && !"".equals(userReport_EditText.getText().toString().trim())) { // 评价
                // Set before the request, so onModelLoaded and handleErrorModel treat its reply as
                // an upload.
                reporting = true;
                ((ApiPresenter) presenter).loadUserEvaluation(SessionStore.getAccount(), elevatorData.getElevatorCode(), userReport_EditText.getText().toString());
            } else {
                ToastUtils.showToastRes(this, R.string.elevator_details_report);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCancellation(BaseModel response) {
        // Any request that reports cancellation ends the session through LogoutHelper.
        LogoutHelper.logout(this);
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Cleared so the reply is handled as a detail load, even if an earlier upload never
        // returned.
        reporting = false;
        swipe.setRefreshing(true);
        ((ApiPresenter) presenter).loadElevatorDetail(SessionStore.getAccount(), elevatorData.getElevatorCode());
    }

    /**
     * 点击事件
     */
    @Override
    @OnClick({R.id.elevator_RelativeLayout, R.id.testing_RelativeLayout, R.id.annualLately_RelativeLayout, R.id.code_RelativeLayout, R.id.userReport_Button})
    protected void onViewClicked(View view) {
        try {
            // Only the running-state tile is gated: it opens only when the cached permission list
            // contains the code "11", and the other tiles open without a check.
            boolean isHaveJurisdiction = false; // 该权限用于控制电梯状态子菜单
            switch (view.getId()) {
                case R.id.elevator_RelativeLayout: // 电梯状态
                    for (String jurisdiction : jurisdictions) {
                        if ("11".equals(jurisdiction))
                            isHaveJurisdiction = true;
                    }
                    if (isHaveJurisdiction) {
                        StateMonitorActivity.start(this, elevatorData);
                    } else {
                        ToastUtils.showToastRes(this, R.string.jurisdiction_empty);
                    }
                    break;
                case R.id.testing_RelativeLayout: // 电梯体检
                    // These three read elevatorDetailsData, which is the placeholder from initView
                    // until the first detail reply arrives.
                    ElevatorTestingActivity.start(this, elevatorDetailsData.getElevatorCode());
                    break;
                case R.id.annualLately_RelativeLayout: // 年检记录
                    InspectionDetailsActivity.start(this, elevatorDetailsData.getElevatorCode(), false);
                    break;
                case R.id.code_RelativeLayout: // 电梯二维码
                    ElevatorCodeActivity.start(this, elevatorDetailsData.getElevatorCode(), elevatorDetailsData.getLocation(), elevatorDetailsData.getUseUnit());
                    break;
                case R.id.userReport_Button: // 用户评价
                    submitReport();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
