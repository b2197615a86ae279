/*
 * Shows one district's inspection counts per community and searches that district's elevators.
 * start passes the district name, ID and overdue flag as extras, and initView reads them back.
 * initData asks the ApiPresenter for community records, which onModelLoaded stores in areaData and
 * hands to the community adapter. Non-empty search text hides the community list, shows the swipe
 * layout and starts a network check on searchPresenter's secondary channel.
 * onSecondaryNetworkChecked then posts the search, and onSecondaryResponse fills elevatorList on
 * the UI thread. Pull-to-refresh reruns the same check and search with the last text.
 */
package com.gallebex.android.maintenance.inspection.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.commonmodule.base.BaseActivity;
import com.example.commonmodule.base.api.ApiPresenter;
import com.example.commonmodule.base.mvp.BaseModel;
import com.example.commonmodule.base.mvp.BasePresenter;
import com.example.commonmodule.request.Constants;
import com.example.commonmodule.request.presenter.RequestPresenter;
import com.example.commonmodule.request.listener.ResponseListener;
import com.example.commonmodule.callback.ModelCallback;
import com.example.commonmodule.helper.ToastUtils;
import com.example.commonmodule.model.Gson.ElevatorListData;
import com.example.commonmodule.model.Gson.InspectionData;
import com.example.commonmodule.model.IntentData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gallebex.android.maintenance.R;
import com.gallebex.android.maintenance.config.session.SessionStore;
import com.gallebex.android.maintenance.inspection.adapter.ElevatorAdapter;
import com.gallebex.android.maintenance.inspection.adapter.InspectionListAdapter;
import com.gallebex.android.maintenance.maintenance.logout.LogoutHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

//巡检查询按区域Activity
public class InspectionAreaActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,ModelCallback<List<InspectionData>>, ResponseListener {

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipe;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ihRecyclerView)
    RecyclerView ihRecyclerView;
    @BindView(R.id.search_RelativeLayout)
    RelativeLayout search_RelativeLayout;

    /**
     * Drives the community list in recyclerView; its rows show community names because the
     * district flag passed to it is false.
     */
    private InspectionListAdapter adapter;
    /**
     * Drives the elevator search results in ihRecyclerView, backed by elevatorList once a search
     * returns.
     */
    private ElevatorAdapter elevatorAdapter;
    /**
     * Community records from the last load. Row taps index into this list, so it has to line up
     * with what the adapter shows.
     */
    private List<InspectionData> areaData;
    /**
     * The district ID from the intent, used both for the community load and as areaID in every
     * search.
     */
    private String areaId;
    /**
     * Read from the intent, falling back to true when the extra is missing. It is forwarded to the
     * community load, to each search and to the community screen.
     */
    private boolean overdueOnly;
    /**
     * searchPresenter does the network check and the raw elevator search, separate from the
     * ApiPresenter that loads community records.
     */
    private RequestPresenter searchPresenter = new RequestPresenter(this);
    /**
     * The trimmed text from the last edit. loadElevators sends this value, so a refresh reuses it
     * unchanged.
     */
    private String searchText;
    /**
     * Kept as one list object that each reply clears and refills, so elevator row taps index the
     * latest results.
     */
    private List<ElevatorListData> elevatorList = new ArrayList<>();

    /**
     * The three extras use the same keys that initView reads back.
     */
    public static void start(Context context, String name, String id, boolean overdueOnly) {
        Intent intent = new Intent();
        intent.setClass(context,  InspectionAreaActivity.class);
        intent.putExtra(IntentData.NAME, name);
        intent.putExtra(IntentData.ID, id);
        intent.putExtra(IntentData.STATE, overdueOnly);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inspection_area;
    }

    @Override
    protected void releaseResources() {

    }

    @Override
    protected void handleErrorModel(BaseModel model) {

    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void initView() {
        try {
            Intent intent = getIntent();
            areaId = intent.getStringExtra(IntentData.ID);
            overdueOnly = intent.getBooleanExtra(IntentData.STATE, true);
            setupTitle(R.id.toolbar, intent.getStringExtra(IntentData.NAME));
        }catch (Exception e){e.printStackTrace();}
    }

    @Override
    protected void onViewClicked(View view) {

    }

    @Override
    protected void initData() {
        // Both adapters start with null data; content arrives through onModelLoaded and
        // onElevatorResult.
        adapter = new InspectionListAdapter(R.layout.item_inspection_area, null, false);
        elevatorAdapter = new ElevatorAdapter(R.layout.elevator_item,null);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Turns off nested scrolling for the community list, so it does not pass nested scroll
        // events up to its parent.
        recyclerView.setNestedScrollingEnabled(false);
        ihRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        ihRecyclerView.setAdapter(elevatorAdapter);
        adapter.d(createNamedView(false,""));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            // Forwards the community name, ID and overdueOnly from areaData, so this depends on
            // the community load having arrived.
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                //进入按小区查询界面
                InspectionHistoryActivity.start(InspectionAreaActivity.this,areaData.get(i).getCommunityName(),
                        areaData.get(i).getCommunityID(),overdueOnly);
            }
        });
        //列表item监听
        elevatorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            // Indexes elevatorList, the list elevatorAdapter was last given, and passes true to
            // the details screen.
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                //进入电梯概述界面
                InspectionDetailsActivity.start(InspectionAreaActivity.this,elevatorList.get(i).getElevatorCode(),true);
            }
        });
        EditText search_EditText = (EditText) search_RelativeLayout.findViewById(R.id.search_EditText);
        //搜索栏监听
        search_EditText.addTextChangedListener(new TextWatcher(){
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    // Reads the field again on each edit. Trimming makes whitespace-only text
                    // count as empty, which brings the community list back.
                    EditText search_EditText = (EditText) search_RelativeLayout.findViewById(R.id.search_EditText);
                    searchText = search_EditText.getText().toString().trim();
                    if (searchText.length() > 0) {
                        // Search mode hides the community list and shows the swipe layout, whose
                        // refresh reruns the search.
                        recyclerView.setVisibility(View.GONE);
                        swipe.setVisibility(View.VISIBLE);
                        // The search request itself is sent from onSecondaryNetworkChecked once the
                        // network state is known.
                        searchPresenter.checkNetwork(InspectionAreaActivity.this, Constants.SECONDARY);
                    } else {
                        // Empty text only swaps the visibility back; elevatorList and its adapter
                        // keep the old results.
                        recyclerView.setVisibility(View.VISIBLE);
                        swipe.setVisibility(View.GONE);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The swipe layout's refresh belongs to the search, not to the community load requested
        // below.
        setupSwipeRefresh(swipe);
        swipe.setOnRefreshListener(this);
        ((ApiPresenter) presenter).loadCommunityRecords(SessionStore.getAccount(),areaId,overdueOnly);
    }

    @Override
    public void onModelLoaded(BaseModel<List<InspectionData>> pojoBaseModel) {
        try {
            // areaData and the adapter get the same reply, which keeps row positions and areaData
            // indices in step.
            areaData = pojoBaseModel.getData();
            adapter.a(pojoBaseModel.getData());
        } catch (Exception e) {e.printStackTrace();}
    }

    @Override
    public void onCancellation(BaseModel pojoBaseModel) {
        // Any cancellation reported for the community load ends the session through LogoutHelper.
        LogoutHelper.logout(this);
    }

    protected ApiPresenter newPresenter() {
        return new ApiPresenter(this);
    }


    @Override
    protected void dispatchMessage(Message message) {

    }

    @Override
    public void onRefresh() {
        try {
            // Shows the spinner, then goes through the same network check that typing starts;
            // loadElevators or onElevatorResult clears the spinner.
            swipe.setRefreshing(true);
            searchPresenter.checkNetwork(InspectionAreaActivity.this, Constants.SECONDARY);
        }catch (Exception e){e.printStackTrace();}
    }

    @Override
    public void onNetworkChecked(boolean unavailable) {

    }

    @Override
    public void onResponse(boolean success, String response) {

    }

    /**
     * Only the secondary channel is used in this screen. This callback turns a check started by
     * typing or refresh into an actual search request.
     */
    @Override
    public void onSecondaryNetworkChecked(boolean unavailable) {
        try {
            loadElevators(unavailable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With no network, it stops the spinner and shows a toast without sending anything. Otherwise
     * it builds a body with the account as User and with areaID, SearchContent, OverDue and Type
     * nested under Data. It posts that body to APP/ElevatorSearch with the current session, and
     * the reply comes back through onSecondaryResponse.
     */
    private void loadElevators(boolean noNetwork) {
        if (noNetwork) {
            try {
                swipe.setRefreshing(false);
                Toast.makeText(InspectionAreaActivity.this, R.string.network_is_not_available,
                        Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                JSONObject sendData = new JSONObject();
                sendData.put("Key", "");
                sendData.put("User", SessionStore.getAccount());
                JSONObject data = new JSONObject();
                data.put("areaID", areaId);
                data.put("SearchContent", searchText);
                data.put("OverDue", overdueOnly);
                data.put("Type", "0");
                sendData.put("Data", data);
                searchPresenter.post("APP/ElevatorSearch", sendData.toString(), SessionStore.getSession());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onSecondaryResponse(boolean success, String response) {
        onElevatorResult(success, response);
    }

    /**
     * Posts to the UI thread so the views are updated there, whatever thread delivered the
     * response. The TypeToken keeps the generic List<ElevatorListData> type for Gson. A reply with
     * null data leaves elevatorList empty, and a failed request shows modify_fail without touching
     * the list.
     */
    private void onElevatorResult(final boolean success, final String response) {
        runOnUiThread(new Runnable() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void run() {
                try {
                    // Stops the spinner whether or not the search succeeded.
                    swipe.setRefreshing(false);
                    if (success) {
                        BaseModel<List<ElevatorListData>> model = new Gson().fromJson(response, new TypeToken<
                                BaseModel<List<ElevatorListData>>>() {
                        }.getType());
                        List<ElevatorListData> found = model.getData();
                        elevatorList.clear();
                        if (found != null) {
                            elevatorList.addAll(found);
                        }
                        elevatorAdapter.a(elevatorList);
                    } else {
                        ToastUtils.showToastRes(InspectionAreaActivity.this, R.string.modify_fail);
                    }
                } catch (Exception e) {e.printStackTrace();}
            }
        });
    }
}
