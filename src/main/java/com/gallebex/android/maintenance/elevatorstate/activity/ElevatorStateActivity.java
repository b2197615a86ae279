/*
 * Shows a pull-to-refresh list of elevator monitor states and opens a monitoring screen for a
 * tapped elevator that has a gateway. Each load (first load, pull-down or onRestart) calls
 * checkNetwork with Constants.FIRST. The presenter answers in onNetworkChecked, which either
 * reports no network or sends the GET whose body comes back in onResponse. onResponse parses into
 * a temporary list, copies it into elevatorList and gives the adapter the first 10 rows. The
 * paging listener, the click handler and onResponse all use that one shared list.
 */
package com.gallebex.android.maintenance.elevatorstate.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.commonmodule.callback.ItemClickCallback;
import com.example.commonmodule.request.presenter.RequestPresenter;
import com.example.commonmodule.request.listener.ResponseListener;
import com.example.commonmodule.request.Constants;
import com.example.commonmodule.helper.ToastUtils;
import com.example.commonmodule.model.Gson.ElevatorData;
import com.netease.nim.uikit.common.activity.ToolBarOptions;
import com.gallebex.android.maintenance.R;
import com.gallebex.android.maintenance.base.BaseActivity;
import com.gallebex.android.maintenance.elevator.parser.ElevatorStateParser;
import com.gallebex.android.maintenance.elevatorstate.adapter.ElevatorStateAdapter;
import com.gallebex.android.maintenance.elevatorstate.model.ElevatorStateData2;

import java.util.ArrayList;

public class ElevatorStateActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, ResponseListener
{


    /**
     * Holds every parsed row. It is never reassigned, only cleared and refilled in onResponse, so
     * the reference given to addPagedScrollListener and read by the click handler stays current.
     */
    private ArrayList<ElevatorStateData2> elevatorList = new ArrayList<>();
    private ElevatorStateAdapter adapter;
    private LinearLayoutManager layoutManager;
    private RequestPresenter networkRequest;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipe;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.elevator_state_activity);
        // Fills recycler and swipe through ElevatorStateActivity_ViewBinding, so it has to run
        // before initView, which uses both fields.
        ButterKnife.bind(this);

        ToolBarOptions toolBarOptions = new ToolBarOptions();
        toolBarOptions.titleId = R.string.state_data;
        setToolBar(R.id.toolbar,toolBarOptions);

        // initRequest must come first because initView ends with networkRequest.checkNetwork,
        // which needs the presenter to exist.
        initRequest();
        initView();
    }

    public void initRequest()
    {
        networkRequest = new RequestPresenter(this);
    }

    public void initView()
    {
        layoutManager = new LinearLayoutManager(this);
        adapter = new ElevatorStateAdapter(this);
        // The list passed to addPagedScrollListener is the same one the parser fills in onResponse.
        recycler.setAdapter(adapter);
        recycler.setLayoutManager(layoutManager);
        setRefreshColors(swipe);
        swipe.setOnRefreshListener(this);
        addDivider(recycler, 10);
        addPagedScrollListener(recycler,adapter,layoutManager,(ArrayList) elevatorList);
        adapter.setItemClickListener(new ItemClickCallback()
        {
            @Override
            public void onItemClick(View view, int position)
            {
                try
                {
                    // Only a gateway state of exactly "1" opens the monitor, and null, empty or
                    // any other value shows a toast instead. position indexes elevatorList
                    // directly, which matches because the adapter's rows are taken from the start
                    // of that list in the same order.
                    if (elevatorList.get(position).getGatewayState() != null && elevatorList.get(position).getGatewayState().length()>0 && elevatorList.get(position).getGatewayState().equals("1"))
                    {
                        // StateMonitorActivity reads one ElevatorData and asks the server for the
                        // service addresses itself.
                        ElevatorStateData2 row = elevatorList.get(position);
                        ElevatorData elevator = new ElevatorData();
                        elevator.setElevatorCode(row.getElevatorCode());
                        elevator.setLocation(row.getLocation());
                        elevator.setLatitude(row.getLatitude());
                        elevator.setLongitude(row.getLongitude());
                        // Equipment status is fixed at "0". Video status is inverted from the row,
                        // so videoState "1" gives "0", while null or "0" gives "1".
                        elevator.setEqiupmentStatus("0");
                        elevator.setVideoStatus("1".equals(row.getVideoState()) ? "0" : "1");
                        StateMonitorActivity.start(ElevatorStateActivity.this, elevator);
                    }
                    else
                    {
                        ToastUtils.showToast(ElevatorStateActivity.this, "无网关");
                    }
                }
                catch (Exception e)
                {
                    // Any exception from the lookup or the copy ends in the same toast as a
                    // missing gateway instead of propagating.
                    ToastUtils.showToast(ElevatorStateActivity.this, "无网关");
                    e.printStackTrace();
                }
            }
        });

        // checks the network first; the result arrives in onNetworkChecked
        networkRequest.checkNetwork(this, Constants.FIRST);
    }

    @Override
    public void onNetworkChecked(boolean unavailable)
    {
        // unavailable being true means no network: stop the spinner, set the load state and tell the
        // user.
        if (unavailable)
        {
            swipe.setRefreshing(false);
            adapter.updateState(false, false, true);
            Toast.makeText(this, R.string.network_is_not_available, Toast
                    .LENGTH_SHORT).show();
        }
        else
        {
            // With a network, this requests the monitor list for this user's appKey, and the body
            // arrives in onResponse.
            networkRequest.get("GetMonitorListDetail?User="  + appKey);
        }

    }

    @Override
    public void onResponse(final boolean success, final String response)
    {
        // The view and adapter calls go through runOnUiThread so they run on the main thread,
        // whichever thread delivers the response.
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                swipe.setRefreshing(false);
                // The spinner stops either way, and the last argument is !success, so failure and
                // success set different load states.
                adapter.updateState(false, true,  !success);

                if (success)
                {
                    // Because parsing goes into a fresh list, a parse that returns false leaves
                    // elevatorList and the rows on screen unchanged.
                    ArrayList<ElevatorStateData2> parsed = new ArrayList<>();
                    boolean flag = new ElevatorStateParser().parseElevatorStates(response, parsed);
                    if (flag)
                    {
                        elevatorList.clear();
                        elevatorList.addAll(parsed);
                        // The flag is true only when more than 10 rows were parsed, for example 25
                        // gives true and 10 gives false. 10 matches pageSize, the page
                        // length addPagedScrollListener loads.
                        adapter.setData(subList((ArrayList) elevatorList, 0, 10), elevatorList.size() > 10);
                    }
                }
            }
        });

    }

    /**
     * Left empty because this screen only issues Constants.FIRST checks.
     */
    @Override
    public void onSecondaryNetworkChecked(boolean unavailable)
    {

    }

    /**
     * No secondary request is made, so there is nothing to handle here.
     */
    @Override
    public void onSecondaryResponse(boolean success, String response)
    {

    }

    @Override
    public void onRefresh()
    {
        // Shows the spinner and restarts the same check-then-GET chain as the first load.
        swipe.setRefreshing(true);
        networkRequest.checkNetwork(this, Constants.FIRST);
    }

    @Override
    protected void onRestart()
    {
        // Resets the adapter state and reloads each time the user returns to this screen, so
        // states that changed meanwhile are fetched again.
        adapter.updateState(true, true, true);
        networkRequest.checkNetwork(this, Constants.FIRST);
        super.onRestart();
    }
}
