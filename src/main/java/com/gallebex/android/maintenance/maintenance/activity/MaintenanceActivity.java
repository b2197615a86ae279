/*
 * Loads the signed-in account's maintenance tasks into a pull-to-refresh list and opens a
 * follow-up screen for a tapped row. onRefresh asks the ApiPresenter for the tasks, passing the
 * current month only in calendar mode. The results come back through onModelLoaded, which refills
 * the tasks list that the adapter shares and, in calendar mode, blanks repeated plan days. An
 * error stops the spinner and shows a toast, and a cancellation result logs the user out.
 */
package com.gallebex.android.maintenance.maintenance.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.commonmodule.base.BaseActivity;
import com.example.commonmodule.base.api.ApiPresenter;
import com.example.commonmodule.base.mvp.BaseModel;
import com.example.commonmodule.callback.ModelCallback;
import com.example.commonmodule.model.Gson.MaintenanceData;
import com.gallebex.android.maintenance.R;
import com.gallebex.android.maintenance.config.session.SessionStore;
import com.gallebex.android.maintenance.maintenance.adapter.MaintenanceAdapter;
import com.gallebex.android.maintenance.maintenance.logout.LogoutHelper;
import com.gallebex.android.maintenance.rescue.activity.TaskSignActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 维保任务 / 维保日历: the user's maintenance tasks (APP/GetMaintenanceTask). The calendar form
 * lists this month's tasks by plan day and marks the overdue ones. A maintenance worker signs in
 * on a task that is not started yet, and opens the record of one that is.
 */
public class MaintenanceActivity extends BaseActivity<ApiPresenter> implements SwipeRefreshLayout.OnRefreshListener, ModelCallback<List<MaintenanceData>> {

    private static final String CALENDAR = "calendar";

    private SwipeRefreshLayout swipe;
    private MaintenanceAdapter adapter;
    /**
     * The adapter holds this same list, so it is cleared and refilled in place, never replaced.
     */
    private final ArrayList<MaintenanceData> tasks = new ArrayList<>();
    private boolean calendar;

    public static void start(Context context, boolean calendar) {
        Intent intent = new Intent(context, MaintenanceActivity.class);
        intent.putExtra(CALENDAR, calendar);
        context.startActivity(intent);
    }

    @Override
    protected ApiPresenter createPresenter() {
        return new ApiPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_maintenance;
    }

    @Override
    protected void initView() {
        // When the extra is absent, the plain task list is shown. initData builds the adapter with
        // this flag, so the flag must be read first.
        calendar = getIntent().getBooleanExtra(CALENDAR, false);
        setupTitleRes(R.id.toolbar, calendar ? R.string.maintenance_calendar : R.string.maintenance_task);
    }

    @Override
    protected void initData() {
        RecyclerView recycler = findViewById(R.id.recycler);
        adapter = new MaintenanceAdapter(this, R.layout.item_maintenance, tasks, calendar);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);
        swipe = findViewById(R.id.swipe_refresh);
        setupSwipeRefresh(swipe);
        swipe.setOnRefreshListener(this);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                MaintenanceData task = tasks.get(position);
                // Only a task of type 0 opened by role "1" goes to sign-in. Every other role or
                // type opens the upload screen, which receives the task's type and type state.
                if (task.getType() == 0 && "1".equals(SessionStore.getRole())) {
                    TaskSignActivity.start(MaintenanceActivity.this, "1", task.getElevatorCode(), task.getLocation(),
                            task.getLatitude(), task.getLongitude(), task.getMaintenanceID());
                } else {
                    MaintenanceUploadActivity.start(MaintenanceActivity.this, task.getElevatorCode(), task.getMaintenanceID(),
                            task.getLatitude(), task.getLongitude(), task.getType(), task.getTypeState());
                }
            }
        });
        // Starts the first load only after the swipe view exists, because onModelLoaded and
        // handleErrorModel both stop its spinner.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Calendar mode sends the current year and month as yyyy-MM, formatted with Locale.CHINA;
        // task mode sends an empty string.
        String month = calendar ? new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(new Date()) : "";
        presenter.loadMaintenanceTasks(SessionStore.getAccount(), month);
    }

    @Override
    public void onModelLoaded(BaseModel<List<MaintenanceData>> model) {
        swipe.setRefreshing(false);
        tasks.clear();
        if (model.getData() != null) {
            tasks.addAll(model.getData());
        }
        if (calendar) {
            // By day: the tasks come in plan-day order, and each day shows on its first task only.
            String day = "";
            for (MaintenanceData task : tasks) {
                // Keeps the part before the first space, so "D 09:00" and "D 14:30" both give day
                // "D"; a null time counts as "".
                String taskDay = task.getMaintenancePlanTime() == null ? "" : task.getMaintenancePlanTime().split(" ")[0];
                // The comparison uses the previous task's unmodified day, so days D, D, E are
                // stored as D, "", E. A leading task with no time stays "", because day starts
                // empty.
                task.setMaintenancePlanTime(taskDay.equals(day) ? "" : taskDay);
                day = taskDay;
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads each time the activity returns from being stopped, so the list reflects work
        // done on the screens opened from it.
        onRefresh();
    }

    @Override
    protected void handleErrorModel(BaseModel baseModel) {
        swipe.setRefreshing(false);
        showToast(baseModel.getDescription());
    }

    @Override
    public void onCancellation(BaseModel baseModel) {
        // A cancellation result ends the session through LogoutHelper instead of showing an error.
        LogoutHelper.logout(this);
    }

    @Override
    protected void dispatchMessage(Message message) {
    }

    @Override
    protected void releaseResources() {
    }

    @Override
    protected void onViewClicked(View view) {
    }
}
