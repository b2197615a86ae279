/*
 * Shows a paged list of recent faults for one elevator, with pull-to-refresh and load-more.
 * onCreate binds the views, reads the elevator from the intent, builds the list and sends the
 * first request. Every fetch goes through checkNetwork: its onNetworkChecked callback posts the
 * page request, and its onResponse callback parses the reply and passes it to showFaults. The page
 * counter and the canLoad flag are shared by refresh, load-more and the callbacks. canLoad is
 * cleared while a request is out and set again when the network check fails, the send throws or a
 * response arrives, and only refresh resets page to 1.
 */
package com.gallebex.android.maintenance.contact.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.commonmodule.base.mvp.BaseModel;
import com.example.commonmodule.callback.ItemClickCallback;
import com.example.commonmodule.helper.ToastUtils;
import com.example.commonmodule.model.Gson.ElevatorData;
import com.example.commonmodule.model.Gson.FaultLatelyData;
import com.example.commonmodule.model.Gson.InitData;
import com.example.commonmodule.model.GsonModel;
import com.example.commonmodule.model.IntentData;
import com.example.commonmodule.request.Constants;
import com.example.commonmodule.request.listener.ResponseListener;
import com.example.commonmodule.request.presenter.RequestPresenter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gallebex.android.maintenance.R;
import com.gallebex.android.maintenance.base.BaseActivity;
import com.gallebex.android.maintenance.config.session.SessionStore;
import com.gallebex.android.maintenance.contact.adapter.FaultAdapter;

import java.util.ArrayList;

//近期故障历史列表
public class FaultLatelyActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, ResponseListener {
    private String logTag = FaultLatelyActivity.class.getSimpleName();
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipe;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    private FaultAdapter adapter;
    private LinearLayoutManager layoutManager;
    private RequestPresenter presenter;
    private ElevatorData elevator;
    /**
     * Next page number to request; starts at 1, is reset to 1 by onRefresh and advances in
     * showFaults only after a non-empty page.
     */
    private int page = 1;
    /**
     * Rows from every loaded page; item clicks index into this list, so it must stay in step with
     * what the adapter shows.
     */
    private ArrayList<FaultLatelyData.Data> faults = new ArrayList<>();
    /**
     * False while a page request is out, so load-more scrolling does not start a second request
     * for the same page.
     */
    private boolean canLoad = true;

    public void initData() {
        //初始化presenter
        presenter = new RequestPresenter(this);

        try {
            // The elevator may be absent; onNetworkChecked then sends an empty elevator code.
            elevator = getIntent().getParcelableExtra(IntentData.ELEVATORCODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Merges one parsed page into faults and the adapter: page 1 clears the list and replaces the
     * adapter data, and later pages are appended. The more-data flag is true only when the page
     * held exactly 10 rows. Example: page 1 returns 10 rows, so setData gets true and page becomes
     * 2; page 2 returns 4 rows, so appendData gets false and page becomes 3. An empty page leaves
     * page unchanged, so the same number is asked for again.
     */
    public void showFaults(BaseModel<FaultLatelyData> model) {
        try {
            if(page == 1){
                faults.clear();
            }
            if(model != null && model.getData() != null &&
                    model.getData().getDetail() != null) {
                faults.addAll(model.getData().getDetail());
            }
            if(page == 1){
                adapter.setData(faults, model.getData().getDetail().size() == 10 ? true : false);
            } else {
                adapter.appendData(model.getData().getDetail(), model.getData().getDetail().size() == 10 ? true : false);
            }
            if (model.getData().getDetail().size() != 0) {
                page++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSecondaryNetworkChecked(boolean unavailable) {

    }

    @Override
    public void onSecondaryResponse(boolean success, String msg) {

    }

    public void setupViews() {
        //初始化布局管理器
        layoutManager = new LinearLayoutManager(this);
        adapter = new FaultAdapter(this);
        recycler.setLayoutManager(layoutManager);
        recycler.setAdapter(adapter);

        //初始化刷新器
        swipe.setOnRefreshListener(this);
        setRefreshColors(swipe);

        //设置每行分隔线
        addDivider(recycler, 15);

        //设置Item点击事件
        adapter.setOnItemClickListener(new ItemClickCallback() {
            @Override
            public void onItemClick(View v, int position) {
                // Ignores a click position beyond the rows held in faults.
                if(position < faults.size()){
                    FaultDetailsActivity.start(FaultLatelyActivity.this, faults.get(position));
                }
            }
        });
        // Load-more asks for the next page through the same counter; the canLoad check skips it
        // while a request is still pending.
        addLoadMoreListener(recycler, adapter, layoutManager, new ItemClickCallback() {
            @Override
            public void onItemClick(View v, int position) {
                //请求数据
                if(canLoad){
                    presenter.checkNetwork(FaultLatelyActivity.this, Constants.REQUEST_TAG);
                }
            }
        });

        //请求数据
        presenter.checkNetwork(this, Constants.REQUEST_TAG);
    }

    @Override
    public void onNetworkChecked(boolean unavailable) {
        try {
            // When offline the spinner stops and canLoad is set again so the user can retry.
            if (unavailable) {
                swipe.setRefreshing(false);
                canLoad = true;
                ToastUtils.showToastRes(this, R.string.network_is_not_available);
            } else {
                // Blocks further loads until onResponse sets the flag again.
                canLoad = false;
                InitData data = new InitData();
                data.setElevatorCode(elevator != null ? elevator.getElevatorCode() : "");
                data.setPageNum(page);
                // Page size is loadThreshold from the base class; the page number is whatever
                // showFaults last advanced it to.
                data.setPageSize(loadThreshold);

                // Wraps the query with the logged-in account and posts it with the session token;
                // the reply arrives in onResponse.
                GsonModel<InitData> gsonModel = new GsonModel<InitData>("", SessionStore.getAccount());
                gsonModel.setData(data);
                presenter.post("GetRecentFailuresDetail", toJsonString(gsonModel), SessionStore.getSession());
            }
        } catch (Exception e) {
            // Any failure while building or sending enables loading again and stops the spinner.
            canLoad = true;
            swipe.setRefreshing(false);
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(final boolean success, final String msg) {
        // Handling is posted to the UI thread because it touches the views, the adapter and the
        // shared fields.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The flag and spinner are reset before parsing so they recover even when
                    // parsing or showFaults throws.
                    canLoad = true;
                    swipe.setRefreshing(false);
                    if(success){
                        Gson gson = new Gson();
                        // The TypeToken keeps the generic type BaseModel<FaultLatelyData> so Gson
                        // can build the nested detail list.
                        showFaults(gson.fromJson(msg, new TypeToken<BaseModel<FaultLatelyData>>() {}.getType()));
                    } else {
                        ToastUtils.showToastRes(FaultLatelyActivity.this, R.string.elevator_gson_fail);
                    }
                } catch (Exception e) {
                    canLoad = true;
                    ToastUtils.showToastRes(FaultLatelyActivity.this, R.string.elevator_gson_fail);
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind fills swipe and recycler. initData runs
        // before setupViews because setupViews uses the presenter to send the first request.
        setContentView(R.layout.faultlately_activity);
        setToolbarTitle(R.id.toolbar, R.string.fault_lately_name);
        ButterKnife.bind(this);

        initData();
        setupViews();
    }

    @Override
    public void onRefresh() {
        // Returning to page 1 makes showFaults clear the list and replace the adapter data instead
        // of appending.
        swipe.setRefreshing(true);
        canLoad = true;
        page = 1;
        presenter.checkNetwork(this, Constants.REQUEST_TAG);
    }
}
