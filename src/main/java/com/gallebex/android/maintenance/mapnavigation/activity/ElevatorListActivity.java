/*
 * Shows a pull-to-refresh list of elevators fetched for the current appKey and opens
 * MapNavigationActivity for entries tagged "1". Every load goes through presenter.checkNetwork,
 * whose result arrives in onNetworkChecked. If the network is unavailable, the spinner stops and a
 * toast appears; otherwise a GET request is sent and its reply arrives in onResponse. onResponse
 * parses the reply into the shared elevators list and gives the adapter its first ten entries,
 * while addPagedScrollListener holds the same list for later pages. Loads start from initRecycler,
 * from a swipe refresh and from onRestart.
 */
package com.gallebex.android.maintenance.mapnavigation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.commonmodule.request.Constants;
import com.example.commonmodule.request.presenter.RequestPresenter;
import com.example.commonmodule.request.listener.ResponseListener;
import com.example.commonmodule.callback.ItemClickCallback;
import com.example.commonmodule.helper.ToastUtils;
import com.netease.nim.uikit.common.activity.ToolBarOptions;
import com.gallebex.android.maintenance.R;
import com.gallebex.android.maintenance.base.BaseActivity;
import com.gallebex.android.maintenance.elevator.parser.ElevatorLocationParser;
import com.gallebex.android.maintenance.mapnavigation.adapter.ElevatorListAdapter;
import com.gallebex.android.maintenance.mapnavigation.model.ElevatorListItem;

import java.util.ArrayList;

public class ElevatorListActivity extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener, ResponseListener {
    /**
     * Filled by ButterKnife.bind in onCreate; null before that call.
     */
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipe;
    private RequestPresenter presenter;
    private LinearLayoutManager layoutManager;
    private ElevatorListAdapter adapter;
    /**
     * One list shared by the parser, the click handler and the paged scroll listener; click
     * indexes look up entries in this full list.
     */
    private ArrayList<ElevatorListItem> elevators = new ArrayList<>();


    public void initPresenter() {
        presenter = new RequestPresenter(this);
    }

    @Override
    public void onNetworkChecked(boolean unavailable) {
        if (unavailable) {
            // No request follows here, so the spinner is stopped directly and the adapter gets the
            // flags (false, false, true).
            swipe.setRefreshing(false);

            adapter.updateState(false, false, true);
            Toast.makeText(this, R.string.network_is_not_available, Toast.LENGTH_SHORT).show();

        } else {
            // appKey is sent as the User query parameter.
            presenter.get("GetMapNavigationElevatorDetail?User=" + appKey);
        }
    }

    @Override
    public void onSecondaryNetworkChecked(boolean unavailable) {
    }

    @Override
    public void onSecondaryResponse(boolean success, String message) {

    }

    @Override
    public void onResponse(final boolean success, final String responseString) {
        // Posted to the UI thread because the body touches the swipe layout and the adapter.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                swipe.setRefreshing(false);
                // The third flag is !success, so it is true after a failed request.
                adapter.updateState(false, true, !success);

                if (success) {
                   ElevatorLocationParser parser = new ElevatorLocationParser();
                    // The adapter is updated only when the parser reports success; a failed parse
                    // leaves it unchanged.
                    if (parser.parseElevatorLocations(responseString, elevators)) {
                        // Example: 25 parsed elevators give the first 10 and a "more" flag of
                        // true; exactly 10 give false.
                        adapter.setData(subList(elevators, 0, 10), elevators.size() > 10);
                    }
                }
            }
        });
    }

    public void initRecycler() {
        layoutManager = new LinearLayoutManager(this);
        adapter = new ElevatorListAdapter(this);
        recycler.setLayoutManager(layoutManager);
        recycler.setAdapter(adapter);

        adapter.setListener(new ItemClickCallback() {
            @Override
            public void onItemClick(View v, int index) {
                // Only a tagging of "1" opens MapNavigationActivity with the entry's code,
                // location and coordinates as extras; any other value shows the sign_tagging
                // message.
                if("1".equals(elevators.get(index).getTagging())){
                    Intent intent= new Intent(ElevatorListActivity.this, MapNavigationActivity.class);

                    intent.putExtra("Tagging", elevators.get(index).getTagging());
                    intent.putExtra("ElevatorCode", elevators.get(index).getElevatorCode());
                    intent.putExtra("Location", elevators.get(index).getLocation());
                    intent.putExtra("Latitude", elevators.get(index).getLatitude());
                    intent.putExtra("Longitude", elevators.get(index).getLongitude());
                    ElevatorListActivity.this.startActivity(intent);
                }else{
                    ToastUtils.showToastRes(ElevatorListActivity.this, R.string.sign_tagging);
                }
            }
        });

        setRefreshColors(swipe);
        swipe.setOnRefreshListener(this);
        // Receives the same elevators list cast to a raw ArrayList, so paging reads the items the
        // parser stored.
        addPagedScrollListener(recycler, adapter, layoutManager, (ArrayList) elevators);

        // Initial load; the network check reports back through onNetworkChecked.
        presenter.checkNetwork(this, Constants.SERVICE_URL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.elevator_list_activity);
        ButterKnife.bind(this);
        ToolBarOptions toolBarOptions = new ToolBarOptions();
        toolBarOptions.titleId = R.string.elevator_list;
        setToolBar(R.id.toolbar, toolBarOptions);
        // Has to precede initRecycler, which calls presenter.checkNetwork.
        initPresenter();
        initRecycler();
    }

    @Override
    public void onRefresh() {
        // The spinner stays on until onNetworkChecked or onResponse turns it off.
        swipe.setRefreshing(true);
        presenter.checkNetwork(this, Constants.SERVICE_URL);
    }

    @Override
    protected void onRestart() {
        // Resets the adapter flags and reloads whenever the activity restarts, for example on
        // returning from MapNavigationActivity.
        adapter.updateState(true, true, true);
        presenter.checkNetwork(this, Constants.SERVICE_URL);
        super.onRestart();
    }
}
