/*
 * Shows a list of personnel loaded through an ApiPresenter, lets the user toggle each person's
 * selected flag by tapping a row, and returns the chosen people to the caller. initView reads the
 * item id and type from the starting intent. initData sets the toolbar's confirm text, creates the
 * list and its item-click listener, then starts the load. onModelLoaded refills the shared
 * personnelList, which the click listener and the confirm handler also read. Confirming collects
 * every flagged person, attaches them under IntentData.DATA to the same intent, and finishes with
 * result code IntentData.MY_FANHUI.
 */
package com.gallebex.android.maintenance.maintenance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.commonmodule.adapter.PersonnelAdapter;
import com.example.commonmodule.base.BaseActivity;
import com.example.commonmodule.base.api.ApiPresenter;
import com.example.commonmodule.base.mvp.BaseModel;
import com.example.commonmodule.base.mvp.BasePresenter;
import com.example.commonmodule.callback.ModelCallback;
import com.example.commonmodule.helper.ToastUtils;
import com.example.commonmodule.model.Gson.PersonnelData;
import com.example.commonmodule.model.IntentData;
import com.gallebex.android.maintenance.R;
import com.gallebex.android.maintenance.config.session.SessionStore;
import com.gallebex.android.maintenance.maintenance.logout.LogoutHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 人员选择
 */
public class PersonnelActivity extends BaseActivity implements ModelCallback<List<PersonnelData>> {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Handed to the adapter at construction and refilled in place by onModelLoaded rather than
     * replaced.
     */
    private List<PersonnelData> personnelList = new ArrayList<>();
    private PersonnelAdapter adapter;
    private Intent intent;
    private String itemId, type;
    /**
     * Holds the people gathered on the last confirm; onModelLoaded re-flags loaded people whose
     * phone matches, so a reload keeps earlier choices.
     */
    private List<PersonnelData> selectedList = new ArrayList<>();

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personnel;
    }

    @Override
    protected void releaseResources() {

    }

    @Override
    protected void dispatchMessage(Message msg) {

    }

    @Override
    public void initView() {
        setupTitleRes(R.id.toolbar, R.string.personnel_name);
        intent = getIntent();
        // Missing extras leave these null. When the load request is built, a type of "1" sends "0"
        // as its second argument, and any other value, null included, sends "1".
        try {
            itemId = intent.getStringExtra(IntentData.ID);
            type = intent.getStringExtra(IntentData.TYPE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initData() {
        findViewById(R.id.toolbar).findViewById(R.id.complete_TextView).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.toolbar).findViewById(R.id.complete_TextView)).setText("确定");
        ((TextView) findViewById(R.id.toolbar).findViewById(R.id.complete_TextView)).setTextColor(getResources().getColor(R.color.inspection_green_tv));

        adapter = new PersonnelAdapter(R.layout.item_emergncy_notice, this.personnelList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        adapter.a(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void a(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                try {
                    // Flips the tapped person's flag and redraws the whole list; an out-of-range
                    // position throws and the catch swallows it.
                    personnelList.get(i).setState(!personnelList.get(i).isState());
                    baseQuickAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        ((ApiPresenter) presenter).loadOrderPeople(SessionStore.getAccount(), "1".equals(type) ? "0" : "1", itemId);
    }

    protected ApiPresenter newPresenter() {
        return new ApiPresenter(this);
    }

    @Override
    protected void handleErrorModel(BaseModel model) {

    }

    @Override
    public void onCancellation(BaseModel model) {
        LogoutHelper.logout(this);
    }

    @Override
    @OnClick(R.id.complete_TextView)
    protected void onViewClicked(View view) {
        try {
            // Rebuilt from scratch on each confirm, so people deselected since the previous
            // confirm drop out.
            selectedList.clear();
            for (int i = 0; i < personnelList.size(); i++) {
                if (personnelList.get(i).isState() == true) {
                    selectedList.add(personnelList.get(i));
                }
            }
            // At least one person is required; otherwise a toast saying so is shown and the
            // activity stays open.
            if (selectedList.size() == 0) {
                ToastUtils.showToast(this, "最少需要选择一人");
                return;
            }
            Bundle bundle = new Bundle();
            // The cast holds because selectedList is created as an ArrayList.
            bundle.putParcelableArrayList(IntentData.DATA, (ArrayList<? extends Parcelable>) selectedList);
            // The result reuses the starting intent, so the caller also gets back the id and type
            // extras it sent.
            intent.putExtras(bundle);
            setResult(IntentData.MY_FANHUI, intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onModelLoaded(BaseModel<List<PersonnelData>> model) {
        try {
            // A null data list makes addAll throw, which the catch below swallows, leaving the
            // list empty.
            personnelList.clear();
            personnelList.addAll(model.getData());
            // Matches by phone number across both lists; a loaded person with a null phone throws
            // here and skips the rest of the update.
            for (PersonnelData data : selectedList) {
                for (PersonnelData data1 : personnelList) {
                    if (data1.getPhone().equals(data.getPhone())) {
                        data1.setState(true);
                    }
                }
            }
            adapter.a(personnelList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
