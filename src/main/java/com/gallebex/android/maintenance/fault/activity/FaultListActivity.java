/*
 * Shows the current account's repair records in a swipe-to-refresh list and opens
 * RepairUploadActivity for a tapped row. Loads are requested from the ApiPresenter in initData,
 * onRefresh and onRestart, and both onModelLoaded and handleErrorModel stop the refresh spinner.
 * The full result is kept in repairModel, while repairList, the list given to RepairAdapter, holds
 * only the rows shown so far: up to ten after a load, then up to ten more each time the adapter's
 * load-more callback fires. After every change, updateLoadState is told whether rows remain
 * unshown.
 */
package com.gallebex.android.maintenance.fault.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.commonmodule.base.BaseActivity;
import com.example.commonmodule.base.api.ApiPresenter;
import com.example.commonmodule.base.mvp.BaseModel;
import com.example.commonmodule.base.mvp.BasePresenter;
import com.example.commonmodule.callback.ModelCallback;
import com.example.commonmodule.model.Gson.RepairData;
import com.gallebex.android.maintenance.HzsaferApplication;
import com.gallebex.android.maintenance.R;
import com.gallebex.android.maintenance.config.session.SessionStore;
import com.gallebex.android.maintenance.fault.adapter.RepairAdapter;
import com.gallebex.android.maintenance.maintenance.logout.LogoutHelper;
import com.gallebex.android.maintenance.repair.activity.RepairUploadActivity;

import java.util.ArrayList;
import java.util.List;

public class FaultListActivity extends BaseActivity implements ModelCallback<List<RepairData>>, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipe;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private RepairAdapter adapter;
    /**
     * Last successful result, whose data is the source for every page. handleErrorModel sets it to
     * null, and the delayed paging step checks for that.
     */
    private BaseModel<List<RepairData>> repairModel;
    /**
     * Rows currently displayed, taken from the front of repairModel's data. It is the list handed
     * to the adapter and is never reassigned here, only cleared and appended to.
     */
    private ArrayList<RepairData> repairList = new ArrayList<>();

    /**
     * Launches the screen with no extras; everything it shows comes from the presenter.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, FaultListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void dispatchMessage(Message msg) {
    }

    /**
     * On an error the list is emptied and the cached result dropped. A pending load-more step then
     * finds repairModel null and stops, and the adapter is told there is nothing more to load.
     */
    @Override
    protected void handleErrorModel(BaseModel model) {
        try {
            swipe.setRefreshing(false);
            repairList.clear();
            repairModel=null;
            adapter.updateLoadState(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onViewClicked(View view) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fault_list;
    }

    @Override
    public void onModelLoaded(BaseModel<List<RepairData>> model) {
        try {
            swipe.setRefreshing(false);
            repairList.clear();
            if(model!=null&&model.getData()!=null){
                repairModel= model;
                // Takes rows from index repairList.size(), which is 0 after the clear, up to ten
                // further or to the end of the data. With 25 records this is subList(0, 10); with
                // 7 it is subList(0, 7).
                repairList.addAll(repairModel.getData().subList(repairList.size(),repairList.size()+10<repairModel.getData().size()?repairList.size()+10:repairModel.getData().size()));
            }
            // More remain only if the data is longer than what is shown: 25 records give true, 7
            // give false.
            adapter.updateLoadState(repairModel != null && repairModel.getData().size() > repairList.size());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initView() {
        try {
            setupTitleRes(R.id.toolbar, R.string.fault_list_name);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initData() {
        // The adapter is set up before the load request at the end of this method, because
        // onModelLoaded and handleErrorModel both call it.
        adapter = new RepairAdapter(R.layout.item_patrol_list, repairList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.d(createLineView(false));
        setupSwipeRefresh(swipe);
        swipe.setOnRefreshListener(this);

        // 点击条目进入维修上传
        adapter.a(new BaseQuickAdapter.b() {
            @Override
            public void a(BaseQuickAdapter adapter, View view, int position) {
                // position indexes repairList directly, so the launched screen gets the elevator
                // code, repair id, coordinates and status of the row that was tapped.
                RepairUploadActivity.launch(FaultListActivity.this, repairList.get(position).getElevatorCode(), repairList.get(position).getRepairID(),
                        repairList.get(position).getLatitude(), repairList.get(position).getLongitude(), repairList.get(position).getStatus(),0);
            }
        });


        // 本地分页，每次追加10条
        adapter.a(new BaseQuickAdapter.d() {
            @Override
            public void a() {
                // Paging only runs when more than ten records came back; with ten or fewer, the
                // first load already showed them all.
                if (repairModel!=null&&repairModel.getData()!=null&&repairModel.getData().size()>10) {
                    // The next page is appended after a one-second delay. An error can clear
                    // repairModel during that delay, hence the null check inside.
                    recyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (repairModel == null || repairModel.getData() == null) {
                                return;
                            }
                            // Same slice rule as onModelLoaded, starting after the rows already
                            // shown: with 25 records the second call takes subList(10, 20) and the
                            // third takes subList(20, 25).
                            List<RepairData> data= repairModel.getData().subList(repairList.size(),repairList.size()+10<repairModel.getData().size()?repairList.size()+10:repairModel.getData().size());
                            repairList.addAll(data);
                            // A full page of ten signals that more may follow; the five-row tail
                            // in the example above ends paging.
                            adapter.updateLoadState(data.size()==10);
                        }
                    },1000);
                }else{
                    adapter.updateLoadState(false);
                }
            }
        }, recyclerView);
        ((ApiPresenter) presenter).loadRepairRecords(SessionStore.getAccount());
    }

    @Override
    protected void releaseResources() {

    }

    /**
     * Returns an ApiPresenter, which the casts of presenter in initData, onRefresh and onRestart
     * expect. An override returning another type would make those casts fail.
     */
    protected ApiPresenter newPresenter() {
        return new ApiPresenter(this);
    }

    @Override
    public void onCancellation(BaseModel model) {
        LogoutHelper.logout(this);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onRefresh() {
        // The spinner is turned back off by onModelLoaded or handleErrorModel.
        swipe.setRefreshing(true);
        ((ApiPresenter) presenter).loadRepairRecords(SessionStore.getAccount());
    }


    /**
     * Reloads each time the activity returns from the stopped state, which resets paging to the
     * first ten rows.
     */
    @Override
    protected void onRestart() {
        ((ApiPresenter) presenter).loadRepairRecords(SessionStore.getAccount());
        HzsaferApplication.syncPushAccount();
        super.onRestart();
    }
}
