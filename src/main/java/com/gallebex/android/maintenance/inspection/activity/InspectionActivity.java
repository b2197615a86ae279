/*
 * Lists inspection counts per district and splits them into two tabs by each record's overdue
 * flag. initData connects the RecyclerView to an adapter built on displayData and requests
 * district records through the ApiPresenter. onModelLoaded keeps the whole reply in allData, and
 * filterData copies the entries matching overdueOnly into displayData. The tab handler flips
 * overdueOnly and refilters the cached reply without a new request, while pull-to-refresh requests
 * the data again. Tapping a row opens InspectionAreaActivity for that district and carries the
 * current tab's flag.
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
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.commonmodule.base.BaseActivity;
import com.example.commonmodule.base.api.ApiPresenter;
import com.example.commonmodule.base.mvp.BaseModel;
import com.example.commonmodule.base.mvp.BasePresenter;
import com.example.commonmodule.callback.ModelCallback;
import com.example.commonmodule.model.Gson.InspectionData;
import com.gallebex.android.maintenance.R;
import com.gallebex.android.maintenance.config.session.SessionStore;
import com.gallebex.android.maintenance.inspection.adapter.InspectionListAdapter;
import com.gallebex.android.maintenance.maintenance.logout.LogoutHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 巡检查询Activity
 */
public class InspectionActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,ModelCallback<List<InspectionData>> {
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipe;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.early_TextView)
    TextView early_TextView;
    @BindView(R.id.early_View)
    View early_View;
    @BindView(R.id.overdue_TextView)
    TextView overdue_TextView;
    @BindView(R.id.overdue_View)
    View overdue_View;

    private LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    private InspectionListAdapter listAdapter;
    /**
     * The full last reply. It is null until the first load arrives, and while it is null
     * filterData changes nothing.
     */
    private List<InspectionData> allData;
    /**
     * The adapter is constructed on this same list object, so filterData refills it in place
     * rather than replacing it.
     */
    private List<InspectionData> displayData = new ArrayList<>();
    /**
     * The active tab. While false, records whose getOverDue() is false are shown; while true, the
     * overdue ones are. It starts false, so the first load shows the non-overdue records.
     */
    private boolean overdueOnly;
    /*
        进入巡检查询界面
     */
    public static void start(Context context){
        Intent intent = new Intent();
        intent.setClass(context, InspectionActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inspection;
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

    /**
     * initData and onRefresh cast presenter to ApiPresenter, which matches the type built here.
     */
    protected ApiPresenter newPresenter() {
        return new ApiPresenter(this);
    }

    @Override
    protected void initView() {
        setupTitleRes(R.id.toolbar, R.string.inspection_query);
    }

    @Override
    public void initData() {
        recyclerview.setLayoutManager(layoutManager);
        listAdapter = new InspectionListAdapter(R.layout.item_inspection, displayData, true);
        recyclerview.setAdapter(listAdapter);
        listAdapter.d(createNamedView(false,""));
        setupSwipeRefresh(swipe);
        swipe.setOnRefreshListener(this);

        //listitem单击事件监听
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                //进入区域巡检详情
                if (i<displayData.size()){
                    InspectionAreaActivity.start(InspectionActivity.this,displayData.get(i).getDistrictName(),
                            displayData.get(i).getDistrictID(),overdueOnly);
                }
            }
        });
        ((ApiPresenter) presenter).loadDistrictRecords(SessionStore.getAccount());
    }
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @OnClick({R.id.early_RelativeLayout,R.id.overdue_RelativeLayout})
    @Override
    public void onViewClicked(View view) {
        // A branch acts only when switching away from the active tab, so tapping the current tab
        // neither restyles nor refilters. The chosen tab gets title_text and a visible indicator
        // view; the other gets search_hint_cl and GONE.
        try {
            switch (view.getId()) {
                case R.id.early_RelativeLayout: //有效期
                    if (overdueOnly) {
                        early_TextView.setTextColor(getResources().getColor(R.color.title_text));
                        early_View.setVisibility(View.VISIBLE);
                        overdue_TextView.setTextColor(getResources().getColor(R.color.search_hint_cl));
                        overdue_View.setVisibility(View.GONE);
                        overdueOnly = false;
                        filterData();
                    }
                    break;
                case R.id.overdue_RelativeLayout: //超期
                    if (!overdueOnly) {
                        overdue_TextView.setTextColor(getResources().getColor(R.color.title_text));
                        overdue_View.setVisibility(View.VISIBLE);
                        early_TextView.setTextColor(getResources().getColor(R.color.search_hint_cl));
                        early_View.setVisibility(View.GONE);
                        overdueOnly = true;
                        filterData();
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onModelLoaded(BaseModel<List<InspectionData>> pojoBaseModel) {
        // Clears the spinner set by onRefresh; the first load started in initData also ends here.
        try {
            swipe.setRefreshing(false);
            allData = pojoBaseModel.getData();
            filterData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds displayData from allData for the current tab. Example: three records with overDue
     * true, false, true give one entry while overdueOnly is false, and two entries after switching
     * to the overdue tab.
     */
    public void filterData() {
        try {
            if (allData != null) {
                displayData.clear();
                for (InspectionData data : allData) {
                    if (data.getOverDue() == overdueOnly) displayData.add(data);
                }
                listAdapter.a(displayData);
            }
        } catch (Exception e) {e.printStackTrace();}
    }

    @Override
    public void onCancellation(BaseModel pojoBaseModel) {
        // Any cancellation reported for the load logs the user out instead of retrying.
        LogoutHelper.logout(this);
    }

    @Override
    protected void dispatchMessage(Message message) {

    }

    @Override
    public void onRefresh() {
        // Shows the spinner before the request, and onModelLoaded hides it again. If getData()
        // comes back null, the list keeps its previous contents.
        swipe.setRefreshing(true);
        ((ApiPresenter) presenter).loadDistrictRecords(SessionStore.getAccount());
    }
}
