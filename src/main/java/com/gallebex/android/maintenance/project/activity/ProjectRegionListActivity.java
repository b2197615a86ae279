/*
 * Lists the elevators of one sub-area and filters them locally as the user types. initView reads
 * the title and id extras, and initData binds elevators to the adapter and asks ApiPresenter for
 * that sub-area's elevators. onModelLoaded keeps the full reply in response and copies its data
 * into elevators. filterElevators then rebuilds elevators from response on every edit without a
 * new request, and a tap opens the details screen for the row shown at that position.
 */
package com.gallebex.android.maintenance.project.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.commonmodule.base.BaseActivity;
import com.example.commonmodule.base.api.ApiPresenter;
import com.example.commonmodule.base.mvp.BaseModel;
import com.example.commonmodule.base.mvp.BasePresenter;
import com.example.commonmodule.callback.ModelCallback;
import com.example.commonmodule.model.Gson.ElevatorData;
import com.example.commonmodule.model.IntentData;
import com.gallebex.android.maintenance.R;
import com.gallebex.android.maintenance.config.session.SessionStore;
import com.gallebex.android.maintenance.contact.activity.ElevatorDetailsActivity;
import com.gallebex.android.maintenance.main.adapter.ElevatorAdapter;
import com.gallebex.android.maintenance.maintenance.logout.LogoutHelper;

import java.util.ArrayList;
import java.util.List;

public class ProjectRegionListActivity extends BaseActivity implements ModelCallback<List<ElevatorData>> {
    private ElevatorAdapter elevatorAdapter;

    @BindView(R.id.search_EditText)
    EditText search_EditText;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.search_RelativeLayout)
    RelativeLayout  search_RelativeLayout;


    public static void start(Context context, String areaName, String areaId) {
        Intent intent = new Intent();
        intent.setClass(context, ProjectRegionListActivity.class);
        intent.putExtra(IntentData.NAME, areaName);
        intent.putExtra(IntentData.ID, areaId);

        context.startActivity(intent);
    }

    /**
     * The same list object is given to elevatorAdapter in initData, so clearing and refilling it
     * changes what the adapter shows; assigning a new list would detach it.
     */
    private List<ElevatorData> elevators = new ArrayList<>();

    @Override
    public void onModelLoaded(BaseModel<List<ElevatorData>> response) {
        try {
            elevators.clear();
            // Kept so filterElevators can rebuild the visible rows from the full reply.
            this.response = response;
            // Null data leaves the list empty instead of throwing.
            if (response.getData() != null)
            elevators.addAll(response.getData());
            elevatorAdapter.a(elevators);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The last full reply; it is never filtered, unlike elevators.
     */
    private BaseModel<List<ElevatorData>> response;
    private String areaId;

    /**
     * A row matches on a case-sensitive substring of elevator code, location or rescue code, and
     * any one match is enough: "A1" keeps code "XA12" but not "xa12". Empty or whitespace-only
     * input restores every row.
     */
    public void filterElevators(String value) {
        try {
            elevators.clear();
            if (value != null && value.trim().length() > 0) {
                // A null field is skipped for the test rather than throwing.
                for (ElevatorData elevator : response.getData()) {
                    if ((elevator.getElevatorCode() != null && elevator.getElevatorCode().contains(value))
                            || (elevator.getLocation() != null && elevator.getLocation().contains(value))
                            || (elevator.getRescueCode() != null && elevator.getRescueCode().contains(value))) {
                        elevators.add(elevator);
                    }
                }
                elevatorAdapter.notifyDataSetChanged();
            } else {
                elevators.addAll(response.getData());
                elevatorAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_projectregion_list;
    }

    @Override
    public void initView() {
        try {
            Intent intent = getIntent();
            String areaName = intent.getStringExtra(IntentData.NAME);
            areaId = intent.getStringExtra(IntentData.ID);
            setupTitle(R.id.toolbar, areaName == null ? "" : areaName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void initData() {
        search_RelativeLayout.setBackground(getResources().getDrawable(R.drawable.bg_edit_query));

        // Passing elevators rather than null ties the adapter to the list that onModelLoaded and
        // filterElevators modify.
        elevatorAdapter = new ElevatorAdapter(R.layout.elevator_item, elevators);
        recyclerView.setAdapter(elevatorAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        elevatorAdapter.d(createNamedView(false, ""));
        elevatorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                try {
                    // The position refers to the filtered list, so the tapped row is the one
                    // currently displayed.
                    ElevatorDetailsActivity.launch(ProjectRegionListActivity.this, elevators.get(position));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        search_EditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Each edit runs a full pass over the stored reply.
                    filterElevators(search_EditText.getText().toString().trim());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        ((ApiPresenter) presenter).loadRegionElevators(SessionStore.getAccount(), areaId);
    }

    @Override
    protected void dispatchMessage(Message msg) {

    }

    @Override
    protected void onViewClicked(View view) {
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returning an ApiPresenter keeps the cast before loadRegionElevators valid.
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
