/*
 * Runs a two-step picker for a failure. The first list offers failure types. Once one is chosen,
 * the same list is refilled with the causes that belong to that type. The single list causes backs
 * the adapter and is cleared and refilled in place at every step switch, while selectedCauses
 * keeps the type at index 0 and the cause at index 1. The toolbar button advances from step one
 * and, in step two, returns both codes and names to the caller on the launching intent. The
 * toolbar back area steps back to the type list while in step two instead of closing.
 */
package com.gallebex.android.maintenance.repair.activity;

import android.content.Intent;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.commonmodule.base.BaseActivity;
import com.example.commonmodule.base.mvp.BaseModel;
import com.example.commonmodule.base.mvp.BasePresenter;
import com.example.commonmodule.helper.ToastUtils;
import com.example.commonmodule.model.Gson.FailureCauseData;
import com.example.commonmodule.model.IntentData;
import com.example.commonmodule.model.SpinnerModel;
import com.gallebex.android.maintenance.R;
import com.gallebex.android.maintenance.maintenance.logout.LogoutHelper;
import com.gallebex.android.maintenance.repair.adapter.FailureCauseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * detail: 故障表象
 */
public class FailureCauseActivity extends BaseActivity {


    /**
     * Filled in by FailureCauseActivity_ViewBinding from the view with the recyclerView id, and
     * set back to null on unbind.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Created in initData around the causes list itself, so in-place changes to that list appear
     * after notifyDataSetChanged.
     */
    private FailureCauseAdapter adapter;

    /**
     * The launching intent, reused as the result intent so the chosen codes travel back on it.
     */
    private Intent intent;

    /**
     * Set to false by the next button and back to true by the toolbar back area; the button label,
     * the list contents and which index of selectedCauses a tap writes all follow it.
     */
    private boolean firstStep = true; // 是否在第一步

    /**
     * Must be changed in place, never reassigned, because the adapter holds this same list; each
     * item's state flag marks the highlighted row.
     */
    private List<FailureCauseData> causes = new ArrayList<>(); // 显示的数据

    /**
     * Index 0 holds the chosen type and index 1 the chosen cause, so the size tells how far the
     * user got, for example size 1 after a first-step tap.
     */
    private List<FailureCauseData> selectedCauses = new ArrayList<>(); // 选择的结果

    @Override
    protected int getLayoutId() {
        return R.layout.activity_failure_cause;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void dispatchMessage(Message msg) {

    }

    @Override
    protected void onViewClicked(View view) {

    }

    @Override
    protected void initView() {
        try {
            intent = getIntent();
            // This runs before any step change, so firstStep is still true here and the first-step
            // title is used.
            setupTitleRes(R.id.toolbar, firstStep ? R.string.failure_cause_name : R.string.choice_cause_name);
            // Detail and Detail_Backups are read by the same index, pairing each shown name with
            // its code; the code array must be at least as long as the name array, or the loop
            // throws and the catch leaves the list part-filled.
            for (int i = 0; i < SpinnerModel.Detail.length; i++) {
                FailureCauseData causeData = new FailureCauseData();
                causeData.setFailureName(SpinnerModel.Detail[i]);
                causeData.setCode(SpinnerModel.Detail_Backups[i]);
                causes.add(causeData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        // The adapter is given causes itself, which is why later steps clear and refill that list
        // and then notify, rather than building a new adapter.
        adapter = new FailureCauseAdapter(this, R.layout.item_failure_cause, causes);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        ((TextView) findViewById(R.id.toolbar).findViewById(R.id.complete_TextView)).setText("下一步");
        findViewById(R.id.toolbar).findViewById(R.id.complete_TextView).setVisibility(View.VISIBLE);
        // The same button advances in step one and confirms in step two; its label is switched to
        // match each time the step changes.
        findViewById(R.id.toolbar).findViewById(R.id.complete_TextView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (firstStep) {
                        // A type must have been tapped; selectedCauses is empty only before the
                        // first tap.
                        if (selectedCauses.size() < 1) {
                            ToastUtils.showToast(FailureCauseActivity.this, "请" + getResources().getText(R.string.choice_cause_name));
                            return;
                        }
                        // The type rows are removed before the switch, so a type code matching
                        // none of the four cases leaves step two with an empty list.
                        causes.clear();
                        // The chosen type code picks which pair of name and code arrays fills step
                        // two; for example C0602 loads the Other_External pair.
                        switch (selectedCauses.get(0).getCode()) {
                            case "C0601":
                                for (int i = 0; i < SpinnerModel.Other_Artificial_Data.length; i++) {
                                    FailureCauseData causeData = new FailureCauseData();
                                    causeData.setFailureName(SpinnerModel.Other_Artificial_Data[i]);
                                    causeData.setCode(SpinnerModel.Other_Artificial_Code[i]);
                                    causes.add(causeData);
                                }
                                break;
                            case "C0602":
                                for (int i = 0; i < SpinnerModel.Other_External_Data.length; i++) {
                                    FailureCauseData causeData = new FailureCauseData();
                                    causeData.setFailureName(SpinnerModel.Other_External_Data[i]);
                                    causeData.setCode(SpinnerModel.Other_External_Code[i]);
                                    causes.add(causeData);
                                }
                                break;
                            case "C0603":
                                for (int i = 0; i < SpinnerModel.Other_Door_Data.length; i++) {
                                    FailureCauseData causeData = new FailureCauseData();
                                    causeData.setFailureName(SpinnerModel.Other_Door_Data[i]);
                                    causeData.setCode(SpinnerModel.Other_Door_Code[i]);
                                    causes.add(causeData);
                                }
                                break;
                            case "C0604":
                                for (int i = 0; i < SpinnerModel.Other_Drag_Data.length; i++) {
                                    FailureCauseData causeData = new FailureCauseData();
                                    causeData.setFailureName(SpinnerModel.Other_Drag_Data[i]);
                                    causeData.setCode(SpinnerModel.Other_Drag_Code[i]);
                                    causes.add(causeData);
                                }
                                break;
                        }
                        adapter.notifyDataSetChanged();
                        // The flag flips only after the new list is in place, so taps from here on
                        // write index 1 of selectedCauses.
                        firstStep = false;
                        ((TextView) findViewById(R.id.toolbar).findViewById(R.id.complete_TextView)).setText("确定");
                    } else {
                        // Step two needs both a type and a cause; size 1 means no cause has been
                        // tapped yet.
                        if (selectedCauses.size() < 2) {
                            ToastUtils.showToast(FailureCauseActivity.this, "请" + getResources().getText(R.string.choice_cause_name));
                            return;
                        }
                        // Index 0 supplies the two type extras and index 1 the two cause extras.
                        intent.putExtra(IntentData.FAILURETYPE, selectedCauses.get(0).getCode());
                        intent.putExtra(IntentData.FAILURETYPENAME, selectedCauses.get(0).getFailureName());
                        intent.putExtra(IntentData.FAILURECAUSE, selectedCauses.get(1).getCode());
                        intent.putExtra(IntentData.FAILURECAUSENAME, selectedCauses.get(1).getFailureName());
                        // The caller tells this result apart by the MY_FAILURE code, and finish
                        // hands the intent back.
                        setResult(IntentData.MY_FAILURE, intent);
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // Clearing every state flag first keeps at most one row highlighted in the
                    // current list.
                    for (int i = 0; i < causes.size(); i++) {
                        causes.get(i).setState(false);
                    }
                    causes.get(position).setState(true);
                    if (firstStep) {
                        // In step one the tapped type replaces index 0, so picking another type
                        // keeps the list at size 1.
                        if (selectedCauses.size() > 0) {
                            selectedCauses.set(0, causes.get(position));
                        } else {
                            selectedCauses.add(causes.get(position));
                        }
                    } else {
                        // In step two index 0 already holds the type, so add lands at index 1 and
                        // later taps replace it.
                        if (selectedCauses.size() > 1) {
                            selectedCauses.set(1, causes.get(position));
                        } else {
                            selectedCauses.add(causes.get(position));
                        }

                    }
                    // A full refresh is needed because the previously highlighted row changed too.
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        findViewById(R.id.toolbar).findViewById(R.id.fanhui_RelativeLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In step one the back area closes without setting a result; in step two it
                // returns to the type list.
                if (firstStep) {
                    finish();
                } else {
                    firstStep = true;
                    ((TextView) findViewById(R.id.toolbar).findViewById(R.id.complete_TextView)).setText("下一步");
                    // Only the cause is dropped and the type at index 0 is kept, so pressing next
                    // again without a new tap reuses the earlier type even though the rebuilt rows
                    // show no highlight.
                    if (selectedCauses.size() > 1) {
                        selectedCauses.remove(1);
                    }
                    causes.clear();
                    // Rebuilt with fresh items the same way as in initView, so no type row is
                    // marked.
                    for (int i = 0; i < SpinnerModel.Detail.length; i++) {
                        FailureCauseData causeData = new FailureCauseData();
                        causeData.setFailureName(SpinnerModel.Detail[i]);
                        causeData.setCode(SpinnerModel.Detail_Backups[i]);
                        causes.add(causeData);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void handleErrorModel(BaseModel baseModel) {

    }

    @Override
    protected void releaseResources() {

    }

    @Override
    public void onCancellation(BaseModel baseModel) {
        // A cancellation passed to this callback logs the user out through LogoutHelper.
        LogoutHelper.logout(this);
    }
}
