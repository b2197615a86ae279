/*
 * Lets the user set quantities of spare parts, narrowed by a search box, and returns the picked
 * parts to the caller. Two lists work together: selectedParts holds the parts picked so far and is
 * what goes back, while displayParts holds the rows currently shown and is rebuilt from
 * SpinnerModel.Parts_Name on every filter. Rebuilt rows are new objects, so the two lists are
 * linked by part name. filterParts copies counts from selectedParts into the new rows, and
 * updateSelectedPart copies a changed row's count back.
 */
package com.gallebex.android.maintenance.repair.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.commonmodule.adapter.ChangePartsAdapter;
import com.example.commonmodule.base.BaseActivity;
import com.example.commonmodule.base.mvp.BaseModel;
import com.example.commonmodule.base.mvp.BasePresenter;
import com.example.commonmodule.model.Gson.ChangePartsBean;
import com.example.commonmodule.model.IntentData;
import com.example.commonmodule.model.SpinnerModel;
import com.gallebex.android.maintenance.R;
import com.gallebex.android.maintenance.maintenance.logout.LogoutHelper;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 描述:更多配件
 */

public class PartsDetailsActivity extends BaseActivity {
    /**
     * Bound by PartsDetailsActivity_ViewBinding; used to reach the complete button inside the
     * title bar.
     */
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.search_EditText)
    EditText search_EditText;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private Intent intent;
    private ChangePartsAdapter adapter;
    /**
     * Replaced in initView by the list passed in under IntentData.DATA, if any, so reopening the
     * screen keeps earlier counts.
     */
    private ArrayList<ChangePartsBean> selectedParts = new ArrayList<>(); // 已经选择的配件
    /**
     * Handed to the adapter in initData, so filterParts clears and refills it in place instead of
     * replacing it.
     */
    private ArrayList<ChangePartsBean> displayParts = new ArrayList<>(); // 显示的配件

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void dispatchMessage(Message msg) {

    }

    @Override
    protected void handleErrorModel(BaseModel baseModel) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_parts_details;
    }

    @Override
    protected void initView() {
        setupTitleRes(R.id.toolbar, R.string.repair_parts);
        try {
            intent = getIntent();
            // A missing extra yields null, which the next line replaces with an empty list so the
            // later loops never meet null.
            selectedParts = intent.getParcelableArrayListExtra(IntentData.DATA);
            if (selectedParts == null) selectedParts = new ArrayList<>();
            // Empty text matches every part, so the first display shows the whole catalog with
            // counts taken from selectedParts.
            filterParts("");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ChangePartsAdapter(R.layout.item_parts_details, displayParts);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.reduce_TextView: // 减数量
                        // The count never drops below zero; a tap on minus at zero changes
                        // nothing.
                        if (displayParts.get(position).getCount() > 0) {
                            displayParts.get(position).setCount(displayParts.get(position).getCount() - 1);
                            // Each change is written back to selectedParts at once, so a later
                            // filter does not lose it.
                            updateSelectedPart(displayParts.get(position));
                        }
                        break;
                    case R.id.plus_TextView: // 加数量
                        displayParts.get(position).setCount(displayParts.get(position).getCount() + 1);
                        updateSelectedPart(displayParts.get(position));
                        break;
                }
            }
        });
        search_EditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Trimmed so surrounding spaces do not block a match; the match itself is a
                    // case-sensitive substring test.
                    String filterText = s.toString().trim();
                    filterParts(filterText);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        toolbar.findViewById(R.id.complete_TextView).setVisibility(View.VISIBLE);
        ((TextView) toolbar.findViewById(R.id.complete_TextView)).setTextColor(getResources().getColor(R.color.inspection_green_tv));
        toolbar.findViewById(R.id.complete_TextView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // All of selectedParts goes back, including parts hidden by the current filter.
                bundle.putParcelableArrayList(IntentData.DATA, selectedParts);
                intent.putExtras(bundle);
                setResult(IntentData.MY_FANHUI, intent); // 带回提交的内容重新刷新
                finish();
            }
        });
    }

    @Override
    protected void releaseResources() {

    }

    @Override
    public void onCancellation(BaseModel baseModel) {
        LogoutHelper.logout(this);
    }

    @Override
    protected void onViewClicked(View view) {

    }

    /**
     * Matches by name because displayed rows are rebuilt objects. For example, a row going from 1
     * to 0 removes its entry, and a row going from 1 to 2 updates the entry's count. A row with no
     * entry is added as itself.
     */
    public void updateSelectedPart(ChangePartsBean clickedPart) {
        try {
            boolean shouldAdd = true;
            // An iterator is used so the matching entry can be removed during the loop without a
            // ConcurrentModificationException.
            Iterator<ChangePartsBean> iterator = selectedParts.iterator();
            while (iterator.hasNext()) {
                ChangePartsBean selectedPart = iterator.next();
                if (clickedPart.getPartName().equals(selectedPart.getPartName())) {
                    if (clickedPart.getCount() == 0) iterator.remove();
                    else selectedPart.setCount(clickedPart.getCount()); // 更新选择的数量
                    shouldAdd = false;
                }
            }
            // Added only when no entry with the same name was found, so a name is not added twice.
            if (shouldAdd) selectedParts.add(clickedPart);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the shown rows from the catalog on every call. Each entry is split on hyphens and
     * its first two pieces are joined with a slash, so an entry such as A-B-C becomes the name
     * A/B; the search text is matched against that name.
     */
    public void filterParts(String text) {
        try {
            displayParts.clear();
            String[] allFailureParts = SpinnerModel.Parts_Name;
            for (String failureParts : allFailureParts) {
                String[] data = failureParts.split("-");
                ChangePartsBean part = new ChangePartsBean();
                // 过滤和初始化跟零配件关联的信息
                if (text.length() == 0 || (data[0] + "/" + data[1]).contains(text)) {
                    part.setPartName(data[0] + "/" + data[1]);
                    // The count is copied from any selected part with the same name; parts not
                    // selected keep the bean's default count.
                    for (ChangePartsBean selectedPart : selectedParts) {
                        if ((data[0] + "/" + data[1]).equals(selectedPart.getPartName())) {
                            part.setCount(selectedPart.getCount()); // 设置选择的数量
                        }
                    }
                    displayParts.add(part);
                }
            }
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
