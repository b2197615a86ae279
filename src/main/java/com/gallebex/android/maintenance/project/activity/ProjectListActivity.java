/*
 * Lists the sub-areas of one area and searches the elevators in it. initView reads the area name
 * and id from the intent, and initData asks ApiPresenter for the sub-areas, which arrive in
 * onModelLoaded and fill recycler_view. Typing in the search box swaps recycler_view for swipe and
 * starts a network check on searchPresenter. onNetworkChecked then posts the search to
 * APP/ElevatorSearch, and onResponse parses the reply into elevators for recyclerView.
 * Pull-to-refresh runs the same check-and-post path with the last keyword.
 */
package com.gallebex.android.maintenance.project.activity;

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
import com.example.commonmodule.callback.ModelCallback;
import com.example.commonmodule.model.Gson.ElevatorData;
import com.example.commonmodule.model.Gson.ElevatorListData;
import com.example.commonmodule.model.Gson.ProjectData;
import com.example.commonmodule.model.IntentData;
import com.example.commonmodule.request.Constants;
import com.example.commonmodule.request.listener.ResponseListener;
import com.example.commonmodule.request.presenter.RequestPresenter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gallebex.android.maintenance.R;
import com.gallebex.android.maintenance.config.session.SessionStore;
import com.gallebex.android.maintenance.contact.activity.ElevatorDetailsActivity;
import com.gallebex.android.maintenance.inspection.adapter.ElevatorAdapter;
import com.gallebex.android.maintenance.maintenance.logout.LogoutHelper;
import com.gallebex.android.maintenance.project.adapter.AreaAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ProjectListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, ModelCallback<ProjectData>, ResponseListener {
    private AreaAdapter areaAdapter;
    private ElevatorAdapter elevatorAdapter;
    /**
     * recycler_view shows the sub-areas and recyclerView the search results; afterTextChanged
     * keeps only one of recycler_view and swipe visible at a time.
     */
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.search_RelativeLayout)
    RelativeLayout  search_RelativeLayout;
    @BindView(R.id.search_EditText)
    EditText search_EditText;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipe;

    /**
     * The name becomes the title; the id is sent with both the sub-area request and every search.
     */
    public static void start(Context context, String areaName, String areaId) {
        Intent intent = new Intent();
        intent.setClass(context, ProjectListActivity.class);
        intent.putExtra(IntentData.NAME, areaName);
        intent.putExtra(IntentData.ID, areaId);
        context.startActivity(intent);
    }

    /**
     * Separate from the ApiPresenter made in createPresenter: it handles only the network check
     * and the search post, and answers through this activity's ResponseListener methods.
     */
    private RequestPresenter searchPresenter = new RequestPresenter(this);

    private String areaId;
    /**
     * Holds the trimmed text from the last edit, so a pull-to-refresh repeats the current search.
     */
    private String searchKeyword;

    private List<ProjectData.AreaBean> areas = new ArrayList<>();
    /**
     * One list instance that onResponse clears and refills, so the elevator click handler always
     * indexes the rows last given to elevatorAdapter.
     */
    private List<ElevatorListData> elevators = new ArrayList<>();

    @Override
    public void onModelLoaded(BaseModel<ProjectData> response) {
        try {
            // Replaces the reference, so the area click handler reads the new list; null data
            // throws on getArea and the catch keeps the old one.
            areas = response.getData().getArea();
            areaAdapter.a(areas);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNetworkChecked(boolean unavailable) {
        try {
            if (unavailable) {
                swipe.setRefreshing(false);
                Toast.makeText(this, R.string.network_is_not_available, Toast.LENGTH_SHORT).show();
            } else {
                // The body nests the search in Data under the account's User entry, e.g. areaID
                // "7", SearchContent "A1", plus the fixed OverDue and Type values.
                JSONObject json = new JSONObject();
                json.put("Key", "");
                json.put("User", SessionStore.getAccount());

                JSONObject data = new JSONObject();
                data.put("areaID", areaId);
                data.put("SearchContent", searchKeyword);
                data.put("OverDue", true);
                data.put("Type", "1");
                json.put("Data", data);

                // The session from SessionStore goes with the post; the answer comes back in
                // onResponse.
                searchPresenter.post("APP/ElevatorSearch", json.toString(), SessionStore.getSession());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(final boolean success, final String json) {
        // Moves the view updates onto the UI thread, whatever thread delivers the reply.
        runOnUiThread(new Runnable() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            public void run() {
                try {
                    swipe.setRefreshing(false);
                    // A failed reply only stops the spinner, and the previous results stay on
                    // screen.
                    if (success) {
                        // TypeToken keeps the generic list element type that a plain class literal
                        // would lose, so each item decodes as ElevatorListData.
                        BaseModel<List<ElevatorListData>> response = new Gson().fromJson(json, new TypeToken<BaseModel<List<ElevatorListData>>>() {}.getType());
                        // Clearing before the null check means a reply without data empties the
                        // results instead of keeping the old search.
                        elevators.clear();
                        if (response != null && response.getData() != null) {
                            elevators.addAll(response.getData());
                        }
                        elevatorAdapter.a(elevators);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_project_list;
    }

    @Override
    public void initView() {
        try {
            Intent intent = getIntent();
            String areaName = intent.getStringExtra(IntentData.NAME);
            areaId = intent.getStringExtra(IntentData.ID);
            // A missing name gives an empty title; a missing id leaves areaId null, and it is
            // still sent with both requests.
            setupTitle(R.id.toolbar, areaName == null ? "" : areaName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void initData() {
        areaAdapter = new AreaAdapter(R.layout.item_inspection_area, null);
        recycler_view.setAdapter(areaAdapter);
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setNestedScrollingEnabled(false);

        // Starts without rows; elevators reaches it only in onResponse.
        elevatorAdapter = new ElevatorAdapter(R.layout.elevator_item, null);
        elevatorAdapter.d(createNamedView(false, ""));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(elevatorAdapter);

        setupSwipeRefresh(swipe);
        swipe.setOnRefreshListener(this);

        areaAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                try {
                    // The tapped sub-area's location and location id become the name and id extras
                    // of ProjectRegionListActivity.
                    ProjectRegionListActivity.start(
                            ProjectListActivity.this,
                            areas.get(position).getLocation(),
                            areas.get(position).getLocationId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        elevatorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                // Only code and location are copied from the search row into the ElevatorData
                // given to the details screen.
                ElevatorData data = new ElevatorData();
                data.setElevatorCode(elevators.get(position).getElevatorCode());
                data.setLocation(elevators.get(position).getLocation());
                ElevatorDetailsActivity.launch(ProjectListActivity.this, data);
            }
        });
        search_EditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Reads the text through a lookup by id inside search_RelativeLayout; trimming
                    // makes whitespace-only input count as empty.
                    EditText txtSearch = (EditText) search_RelativeLayout.findViewById(R.id.search_EditText);
                    searchKeyword = txtSearch.getText().toString().trim();
                    // E.g. typing "A" hides the sub-areas and starts a search for "A"; deleting
                    // back to "" shows them again without any request.
                    if (searchKeyword.length() > 0) {
                        recycler_view.setVisibility(View.GONE);
                        swipe.setVisibility(View.VISIBLE);
                        // This only starts a network check; the search body is built and posted in
                        // onNetworkChecked. It runs on every edit that leaves non-empty text, so
                        // typing five characters starts five checks.
                        searchPresenter.checkNetwork(ProjectListActivity.this, Constants.CHECK_ADDRESS);
                    } else {
                        recycler_view.setVisibility(View.VISIBLE);
                        swipe.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        ((ApiPresenter) presenter).loadElevatorArea(SessionStore.getAccount(),areaId);
    }

    @Override
    protected void dispatchMessage(Message msg) {

    }

    @Override
    protected void onViewClicked(View view) {
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returning an ApiPresenter keeps the cast before loadElevatorArea valid.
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
    public void onSecondaryNetworkChecked(boolean unavailable) {}

    @Override
    public void onSecondaryResponse(boolean success, String msg) {    }

    @Override
    public void onCancellation(BaseModel obj) {
        LogoutHelper.logout(this);
    }

    @Override
    public void onRefresh() {
        try {
            // Shows the spinner at once. onNetworkChecked clears it when offline, and
            // onResponse clears it when a reply arrives.
            swipe.setRefreshing(true);
            searchPresenter.checkNetwork(this, Constants.CHECK_ADDRESS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
