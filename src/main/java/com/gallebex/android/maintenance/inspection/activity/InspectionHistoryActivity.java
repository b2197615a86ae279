/*
 * Lists the elevators of one area, with paging, search and pull to refresh. The presenter's reply
 * arrives in onModelLoaded, which keeps the whole list in elevatorList and copies its first ten
 * entries into displayedList, the list the adapter was built with. Load-more requests append ten
 * more entries at a time from elevatorList. Text typed in the search box instead replaces
 * displayedList with every matching elevator. Tapping a row opens InspectionDetailsActivity for
 * that row's elevator code, with the summary panel shown.
 */
package com.gallebex.android.maintenance.inspection.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.example.commonmodule.model.Gson.ElevatorListData;
import com.example.commonmodule.model.IntentData;
import com.gallebex.android.maintenance.R;
import com.gallebex.android.maintenance.config.session.SessionStore;
import com.gallebex.android.maintenance.inspection.adapter.ElevatorAdapter;
import com.gallebex.android.maintenance.maintenance.logout.LogoutHelper;

import java.util.ArrayList;
import java.util.List;

public class InspectionHistoryActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, ModelCallback<List<ElevatorListData>> {


    @BindView(R.id.search_RelativeLayout)
    RelativeLayout search_RelativeLayout;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipe;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ihRecyclerView)
    RecyclerView ihRecyclerView;

    private ElevatorAdapter adapter;
    /**
     * The area whose elevators are loaded, read from the intent in initView and sent with every
     * load request.
     */
    private String areaId;
    /**
     * Holds the full result of the last load, or null before the first reply. While no search is
     * active, displayedList holds the first entries of it.
     */
    private List<ElevatorListData> elevatorList;
    private boolean stateFlag;
    /**
     * This list is handed to the adapter when it is built, and it is cleared and refilled in place
     * rather than reassigned.
     */
    private List<ElevatorListData> displayedList = new ArrayList<>();

    public static void start(Context context, String name, String id, boolean state) {
        Intent intent = new Intent();
        intent.setClass(context, InspectionHistoryActivity.class);
        intent.putExtra(IntentData.NAME, name);
        intent.putExtra(IntentData.ID, id);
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
        return R.layout.activity_inspection_area;
    }

    @Override
    public void onModelLoaded(BaseModel<List<ElevatorListData>> model) {

        try {
            swipe.setRefreshing(false);
            elevatorList = model.getData();
            displayedList.clear();
            // show only the first page of 10 items, the rest comes with load more
            if (model.getData() != null) {
                // Since displayedList was just cleared, the copy starts at 0. With 25 elevators it
                // copies entries 0 to 9, and with 4 it copies all 4. A null reply leaves the list
                // empty.
                displayedList.addAll(model.getData().subList(displayedList.size(), model.getData().size() > 10 ? 10 : model.getData().size()));
            }
            adapter.a(displayedList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A match is a case-sensitive substring of the elevator code, location or rescue code, and
     * null fields are skipped. Empty text goes back to the first page of ten, so paging starts
     * over from there.
     */
    public void filterElevators(String text) {
        displayedList.clear();
        // the search may run before the list has been loaded
        if (elevatorList == null) {
            adapter.a(displayedList);
            return;
        }
        if (text == null || text.length() <= 0) {
            displayedList.addAll(elevatorList.subList(displayedList.size(), elevatorList.size() <= 10 ? elevatorList.size() : 10));
        } else {
            for (ElevatorListData elevatorData : elevatorList) {
                if ((elevatorData.getElevatorCode() != null && elevatorData.getElevatorCode().contains(text)) || (elevatorData.getLocation() != null && elevatorData.getLocation().contains(text)) || (elevatorData.getRescueCode() != null && elevatorData.getRescueCode().contains(text))) {
                    displayedList.add(elevatorData);
                }
            }
        }
        adapter.a(displayedList);
    }


    @Override
    protected void initView() {

        try {
            Intent intent = getIntent();
            areaId = intent.getStringExtra(IntentData.ID);
            // A missing state extra defaults to true, and the flag is sent with every load
            // request.
            stateFlag = intent.getBooleanExtra(IntentData.STATE, true);
            setupTitle(R.id.toolbar, intent.getStringExtra(IntentData.NAME));
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    protected void initData() {
        adapter = new ElevatorAdapter(R.layout.elevator_item, displayedList);
        setupSwipeRefresh(swipe);
        swipe.setOnRefreshListener(this);
        ihRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        ihRecyclerView.setAdapter(adapter);
        adapter.d(createNamedView(false, ""));
        // Only the swipe layout holding ihRecyclerView is shown. recyclerView stays hidden but
        // still serves as the target for the load-more listener and for the delayed paging step.
        recyclerView.setVisibility(View.GONE);
        swipe.setVisibility(View.VISIBLE);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is looked up in displayedList, so during a search the tap opens the
                // matched elevator at that position.
                InspectionDetailsActivity.start(InspectionHistoryActivity.this, displayedList.get(position).getElevatorCode(), true);
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // A list of ten or fewer elevators fits on the first page, so paging ends at once.
                if (elevatorList != null && elevatorList.size() > 10) {
                    recyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            // Search results are shown whole, so there is nothing more to load.
                            if (((EditText) search_RelativeLayout.findViewById(R.id.search_EditText)).getText().toString().trim().length() > 0) {
                                adapter.f();
                                return;
                            }
                            // Takes the next ten entries from where displayedList ends. With 25
                            // elevators, the first call adds entries 10 to 19 and passes true. The
                            // second call adds 20 to 24 and passes false, because fewer than ten
                            // came back.
                            List<ElevatorListData> msgList = elevatorList.subList(displayedList.size(), displayedList.size() + 10 < elevatorList.size() ? displayedList.size() + 10 : elevatorList.size());
                            displayedList.addAll(msgList);
                            adapter.b(msgList.size() == 10);
                        }
                    }, 1000);
                } else {
                    adapter.b(false);
                }
            }
        }, recyclerView);

        ((EditText) search_RelativeLayout.findViewById(R.id.search_EditText)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every change in the box filters again from the full list, after trimming
                // surrounding spaces.
                String text = ((EditText) search_RelativeLayout.findViewById(R.id.search_EditText)).getText().toString().trim();
                filterElevators(text);
            }
        });
        ((ApiPresenter) presenter).loadInspectElevators(SessionStore.getAccount(), areaId, stateFlag);

    }

    @Override
    protected void onViewClicked(View view) {

    }

    @Override
    protected void releaseResources() {

    }

    @Override
    public void onCancellation(BaseModel model) {
        LogoutHelper.logout(this);
    }


    protected ApiPresenter newPresenter() {
        return new ApiPresenter(this);
    }

    @Override
    public void onRefresh() {

        // Reloads with the same account, area and flag. The reply resets displayedList to the
        // first ten entries, which drops any pages added by load more.
        swipe.setRefreshing(true);
        ((ApiPresenter) presenter).loadInspectElevators(SessionStore.getAccount(), areaId, stateFlag);
    }
}
