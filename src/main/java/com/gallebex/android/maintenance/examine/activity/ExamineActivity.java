/*
 * Shows one kind of review task as a list, fetched with ApiPresenter.loadCheckTasks for the
 * session account and the current examineType, and pages through the fetched result locally, ten
 * rows at a time. examineType starts from the launching intent. The two tabs move it between 4/5/6
 * and 7/8/9 by adding or subtracting 3. Every reload (tab click, swipe refresh, restart) uses its
 * current value. onModelLoaded keeps the whole response in examineModel and copies its first ten
 * items into examineList, the list handed to the adapter. The load-more listener later appends
 * further slices of examineModel to that same list.
 */
package com.gallebex.android.maintenance.examine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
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
import com.example.commonmodule.model.Gson.ExamineData;
import com.example.commonmodule.model.IntentData;
import com.gallebex.android.maintenance.R;
import com.gallebex.android.maintenance.config.session.SessionStore;
import com.gallebex.android.maintenance.examine.adapter.ExamineAdapter;
import com.gallebex.android.maintenance.maintenance.logout.LogoutHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 审核
 */
public class ExamineActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, ModelCallback<List<ExamineData>> {
    /**
     * These view fields are assigned by ExamineActivity_ViewBinding and cleared again by its
     * unbind.
     */
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipe;
    @BindView(R.id.start_TextView)
    TextView start_TextView;
    @BindView(R.id.start_View)
    View start_View;
    @BindView(R.id.end_TextView)
    TextView end_TextView;
    @BindView(R.id.end_View)
    View end_View;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Built in initData with examineList as its data. Each change to the list is followed by
     * setExamineType, which rebinds the rows.
     */
    private ExamineAdapter adapter;
    /**
     * 4, 5 or 6 on the first tab and 7, 8 or 9 on the second. Each value and its +3 counterpart
     * open the same detail screen on item click, for example 4 and 7 both open
     * ExamineRescueActivity.
     */
    private int examineType;
    /**
     * Last full response, null until the first successful load. Load-more slices its data from
     * index examineList.size().
     */
    private BaseModel<List<ExamineData>> examineModel;
    /**
     * The visible rows: at most the first ten items after a load, growing by up to ten per
     * load-more.
     */
    private List<ExamineData> examineList = new ArrayList<>();

    /**
     * examineType travels as the IntentData.TYPE extra, and initView reads it back with 0 as the
     * default.
     */
    public static void startExamine(Context context, int examineType) {
        Intent intent = new Intent();
        intent.setClass(context, ExamineActivity.class);
        intent.putExtra(IntentData.TYPE, examineType);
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
    protected void handleErrorModel(BaseModel baseModel) {
        // After a failed request the spinner stops and the list is emptied. Size 0 is never 10, so
        // the adapter is told there is nothing more to load.
        swipe.setRefreshing(false);
        examineList.clear();
        adapter.setExamineType(examineType, examineList.size() == 10);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_examine;
    }

    @Override
    public void onModelLoaded(BaseModel<List<ExamineData>> model) {
        try {
            swipe.setRefreshing(false);
            // The full response is kept so that load-more can take later slices from it.
            examineModel = model;
            examineList.clear();
            // Copies at most ten items. With 23 items it takes subList(0, 10) and passes true;
            // with 7 it takes subList(0, 7) and passes false. Exactly 10 items also passes true,
            // but the load-more listener then finds size > 10 false and ends paging.
            examineList.addAll(model.getData().subList(0, model.getData().size() > 10 ? 10 : model.getData().size()));
            adapter.setExamineType(examineType, examineList.size() == 10);
        } catch (Exception e) {
            // When the model data is null, the exception is thrown after the list was already
            // cleared, so the screen ends empty with paging off.
            e.printStackTrace();
            adapter.setExamineType(examineType, false);
        }
    }

    @Override
    protected void initView() {
        // The default 0 matches no case in initData or in the adapter's convert, so no title is
        // set and no row values are bound.
        examineType = getIntent().getIntExtra(IntentData.TYPE, 0);
    }

    @Override
    protected void initData() {
        // The last argument is true when the session role is "2" or "5". The adapter then shows
        // service unit instead of user unit on 4/7 rows.
        adapter = new ExamineAdapter(this,
                R.layout.item_examine,
                examineList,
                examineType,
                "2".equals(SessionStore.getRole()) || "5".equals(SessionStore.getRole()));
        adapter.d(createLineView(false));
        setupSwipeRefresh(swipe);
        swipe.setOnRefreshListener(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // A title is set only for 4, 5 and 6. No title is set here when the screen is opened with
        // any other value.
        switch (examineType) {
            case 4:
                setupTitleRes(R.id.toolbar, R.string.examine_rescue_name);
                break;
            case 5:
                setupTitleRes(R.id.toolbar, R.string.examine_maintenance_name);
                break;
            case 6:
                setupTitleRes(R.id.toolbar, R.string.examine_repair_name);
                break;
        }
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.repair_RelativeLayout:
                        // Flips the row's repairState and rebinds only that row, so convert passes
                        // the other repair drawable for it.
                        examineList.get(position).setRepairState(!examineList.get(position).isRepairState());
                        adapter.notifyItemChanged(position);
                        break;
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The three checks are independent ifs, and examineType is passed on to whichever
                // detail screen opens.
                if (examineType == 4 || examineType == 7) {
                    ExamineRescueActivity.start(
                            ExamineActivity.this,
                            examineList.get(position).getElevatorCode(),
                            examineList.get(position).getAccidentID(),
                            examineList.get(position).getLatitude(),
                            examineList.get(position).getLongitude(),
                            examineType);
                }
                if (examineType == 5 || examineType == 8) {
                    ExamineMaintenanceActivity.start(
                            ExamineActivity.this,
                            examineList.get(position).getElevatorCode(),
                            examineList.get(position).getMaintenanceID(),
                            examineType);
                }
                if (examineType == 6 || examineType == 9) {
                    ExamineRepairActivity.start(ExamineActivity.this,
                            examineList.get(position).getElevatorCode(),
                            examineList.get(position).getRepairID(),
                            examineType);
                }
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Paging runs only when the full response has more than ten items. Otherwise the
                // adapter is told loading is over.
                if (examineModel != null && examineModel.getData() != null && examineModel.getData().size() > 10) {
                    // Waits one second before appending the next slice.
                    recyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (examineModel.getData() == null) {
                                adapter.setExamineType(examineType, false);
                                return;
                            }
                            // Takes the next ten items or fewer after those already shown. With 23
                            // items and 10 shown this is subList(10, 20), then subList(20, 23);
                            // the 3-item slice passes false and ends paging.
                            List<ExamineData> currentList = examineModel.getData().subList(
                                    examineList.size(),
                                    examineList.size() + 10 < examineModel.getData().size() ? examineList.size() + 10 : examineModel.getData().size());
                            examineList.addAll(currentList);
                            adapter.setExamineType(examineType, currentList.size() == 10);
                        }
                    }, 1000);
                } else {
                    adapter.setExamineType(examineType, false);
                }
            }
        }, recyclerView);
        ((ApiPresenter) presenter).loadCheckTasks(SessionStore.getAccount(), examineType);
    }

    @Override
    protected void releaseResources() {

    }

    @Override
    @OnClick({R.id.start_LinearLayout, R.id.end_LinearLayout})
    protected void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.start_LinearLayout:
                // Moves 7/8/9 back to 4/5/6 and highlights the first tab. A value already at 4/5/6
                // is left unchanged, but the list is still reloaded.
                if (examineType > 6)
                    examineType -= 3;
                start_TextView.setTextColor(getResources().getColor(R.color.title_text));
                start_View.setVisibility(View.VISIBLE);
                end_TextView.setTextColor(getResources().getColor(R.color.search_hint_cl));
                end_View.setVisibility(View.GONE);
                break;
            case R.id.end_LinearLayout:
                // Moves 4/5/6 to 7/8/9 and highlights the second tab. The reload below then
                // fetches the other kind of list.
                if (examineType < 7)
                    examineType += 3;
                start_TextView.setTextColor(getResources().getColor(R.color.search_hint_cl));
                start_View.setVisibility(View.GONE);
                end_TextView.setTextColor(getResources().getColor(R.color.title_text));
                end_View.setVisibility(View.VISIBLE);
                break;
        }
        ((ApiPresenter) presenter).loadCheckTasks(SessionStore.getAccount(), examineType);
    }

    /**
     * The presenter field is cast to ApiPresenter for every loadCheckTasks call, so this must
     * return one.
     */
    protected ApiPresenter newPresenter() {
        return new ApiPresenter(this);
    }

    @Override
    public void onCancellation(BaseModel baseModel) {
        LogoutHelper.logout(this);
    }

    @Override
    public void onRefresh() {
        // Reloads with the current examineType, so a refresh on the second tab stays on that tab.
        swipe.setRefreshing(true);
        ((ApiPresenter) presenter).loadCheckTasks(SessionStore.getAccount(), examineType);
    }

    @Override
    protected void onRestart() {
        ((ApiPresenter) presenter).loadCheckTasks(SessionStore.getAccount(), examineType);
        // The reload is requested before super.onRestart. Its result arrives later through
        // onModelLoaded, which replaces the list.
        super.onRestart();
    }
}
