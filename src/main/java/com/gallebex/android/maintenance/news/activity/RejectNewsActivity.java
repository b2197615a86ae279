/*
 * Shows the current account's rejected orders split between two tabs, and sends a tapped row to
 * the screen that redoes that task. initData wires the views and handlers and asks ApiPresenter
 * for the reject orders; onRefresh and onRestart ask again. Each result reaches onModelLoaded,
 * which keeps the full response in responseModel. updateTabState then picks the tab from the first
 * record, and filterRejects copies the records of that tab's rejectType into rejectList for the
 * adapter. The isMaintenanceMode flag is the shared state: tab clicks, updateTabState and
 * filterRejects all read or set it, and the row handlers index rejectList by position.
 */
package com.gallebex.android.maintenance.news.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.commonmodule.base.BaseBindingActivity;
import com.example.commonmodule.base.api.ApiPresenter;
import com.example.commonmodule.base.mvp.BaseModel;
import com.example.commonmodule.base.mvp.BasePresenter;
import com.example.commonmodule.callback.ModelCallback;
import com.example.commonmodule.model.Gson.RejectNewsData;
import com.gallebex.android.maintenance.R;
import com.gallebex.android.maintenance.binding.ActivityTaskNewsListBinding;
import com.gallebex.android.maintenance.config.session.SessionStore;
import com.gallebex.android.maintenance.maintenance.activity.MaintenanceUploadActivity;
import com.gallebex.android.maintenance.maintenance.logout.LogoutHelper;
import com.gallebex.android.maintenance.news.adapter.RejectNewsAdapter;
import com.gallebex.android.maintenance.repair.activity.RepairUploadActivity;
import com.gallebex.android.maintenance.rescue.activity.TaskSignActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements ModelCallback so that newPresenter can hand this activity to ApiPresenter as the
 * receiver of the loaded list of RejectNewsData.
 */
public class RejectNewsActivity extends BaseBindingActivity implements SwipeRefreshLayout.OnRefreshListener, ModelCallback<List<RejectNewsData>> {

    private String tag = "RejectNewsActivity";
    /**
     * Last loaded response, kept whole so a tab switch can refilter it without another request; it
     * is null until the first load arrives.
     */
    private BaseModel<List<RejectNewsData>> responseModel;
    /**
     * Rows of the active tab only; filterRejects rebuilds it, and the row handlers read it by
     * position, so it must hold the same rows in the same order as the adapter.
     */
    private List<RejectNewsData> rejectList = new ArrayList<>();;
    /**
     * True means the overdue tab is active and only rejectType 1 records are listed; false means
     * the early tab and rejectType 2. It starts false until updateTabState or a tab click sets it.
     */
    private boolean isMaintenanceMode;
    private RejectNewsAdapter adapter;

    /**
     * Starts the screen with an explicit intent and no extras; everything it shows comes from the
     * request made in initData.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, RejectNewsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onViewClicked(View v) {

    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Turns the spinner off when a request fails, so it does not keep spinning after onRefresh
     * turned it on.
     */
    @Override
    protected void handleErrorModel(BaseModel model) {
        ((ActivityTaskNewsListBinding) binding).swipeRefresh.setRefreshing(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_news_list;
    }

    /**
     * Stops the spinner and keeps the whole response. updateTabState must run before
     * filterRejects, since the filter reads the flag it sets: if the first record has rejectType
     * 1, the flag becomes true and only rejectType 1 rows are listed. Every non-empty load
     * therefore reselects the tab from its first record, whichever tab was active before.
     */
    @Override
    public void onModelLoaded(BaseModel<List<RejectNewsData>> model) {
        ((ActivityTaskNewsListBinding) binding).swipeRefresh.setRefreshing(false);
        this.responseModel = model;
        updateTabState();
        filterRejects();
    }

    @Override
    protected void initView() {
        setupTitleRes(R.id.toolbar, R.string.reject_name);
    }

    @Override
    protected void initData() {
        // The adapter is built on rejectList, the same list that filterRejects later refills and
        // passes back to the adapter.
        adapter = new RejectNewsAdapter(this, R.layout.item_reject_news, rejectList);
        ((ActivityTaskNewsListBinding) binding).recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ((ActivityTaskNewsListBinding) binding).recyclerView.setAdapter(adapter);
        ((ActivityTaskNewsListBinding) binding).earlyTextView.setText("维修驳回");
        ((ActivityTaskNewsListBinding) binding).overdueTextView.setText("维保驳回");
        ((ActivityTaskNewsListBinding) binding).inspectionLinearLayout.setVisibility(View.VISIBLE);
        adapter.d(createLineView(false));
        setupSwipeRefresh(((ActivityTaskNewsListBinding) binding).swipeRefresh);
        ((ActivityTaskNewsListBinding) binding).swipeRefresh.setOnRefreshListener(this);
        // This body runs for a row position and chooses the target screen from that row's type
        // string and its rejectType.
        adapter.a(new BaseQuickAdapter.b() {
            @Override
            public void a(BaseQuickAdapter adapter, View view, int position) {
                // Exceptions are printed and swallowed, including a stale position outside
                // rejectList and a null type, because a switch on a null String throws
                // NullPointerException.
                try
                {
                    // Only rows whose taskState is 1 lead anywhere; a tap on a row in any other
                    // state does nothing.
                    if(rejectList.get(position).getTaskState()==1)
                    {
                        // Types "0" to "4" are handled; any other value falls to default and does
                        // nothing.
                        switch (rejectList.get(position).getType())
                        {
                            // Type "0" opens the sign screen with sign type "1" for rejectType 1
                            // and "3" for any other rejectType, plus the row's location,
                            // coordinates and task ID.
                            case "0":
                                //跳转到签到页
                                TaskSignActivity.start(RejectNewsActivity.this,rejectList.get(position).getRejectType()==1?"1":"3",rejectList.get(position).getElevatorCode(),
                                        rejectList.get(position).getLocation(), rejectList.get(position).getLatitude(), rejectList.get(position).getLongitude(),
                                        rejectList.get(position).getTaskID());
                                break;
                            // Types "1" to "4" open MaintenanceUploadActivity when rejectType is 1
                            // and RepairUploadActivity otherwise; the type changes only the last
                            // two numbers, which are 1 and 0 here.
                            case "1":
                                if(rejectList.get(position).getRejectType()==1)
                                {
                                    //维保
                                    MaintenanceUploadActivity.start(RejectNewsActivity.this, rejectList.get(position).getElevatorCode(), rejectList.get(position).getTaskID(), rejectList.get(position).getLatitude(), rejectList.get(position).getLongitude(),1,0);
                                }
                                else
                                {
                                    //维修
                                    RepairUploadActivity.launch(RejectNewsActivity.this, rejectList.get(position).getElevatorCode(), rejectList.get(position).getTaskID(), rejectList.get(position).getLatitude(), rejectList.get(position).getLongitude(),1,0);
                                }
                                break;
                            // Type "2" passes 1 and 1.
                            case "2":
                                if(rejectList.get(position).getRejectType()==1)
                                {
                                    //维保
                                    MaintenanceUploadActivity.start(RejectNewsActivity.this, rejectList.get(position).getElevatorCode(), rejectList.get(position).getTaskID(), rejectList.get(position).getLatitude(), rejectList.get(position).getLongitude(),1,1);
                                }
                                else
                                {
                                    //维修
                                    RepairUploadActivity.launch(RejectNewsActivity.this, rejectList.get(position).getElevatorCode(), rejectList.get(position).getTaskID(), rejectList.get(position).getLatitude(), rejectList.get(position).getLongitude(),1,1);
                                }
                                break;
                            // Type "3" passes 2 and 0.
                            case "3":
                                if(rejectList.get(position).getRejectType()==1)
                                {
                                    //维保
                                    MaintenanceUploadActivity.start(RejectNewsActivity.this, rejectList.get(position).getElevatorCode(), rejectList.get(position).getTaskID(), rejectList.get(position).getLatitude(), rejectList.get(position).getLongitude(),2,0);
                                }
                                else
                                {
                                    //维修
                                    RepairUploadActivity.launch(RejectNewsActivity.this, rejectList.get(position).getElevatorCode(), rejectList.get(position).getTaskID(), rejectList.get(position).getLatitude(), rejectList.get(position).getLongitude(),2,0);
                                }
                                break;
                            // Type "4" passes the same 2 and 0 as type "3", so both types open
                            // identical screens.
                            case "4":
                                if(rejectList.get(position).getRejectType()==1)
                                {
                                    //维保
                                    MaintenanceUploadActivity.start(RejectNewsActivity.this, rejectList.get(position).getElevatorCode(), rejectList.get(position).getTaskID(), rejectList.get(position).getLatitude(), rejectList.get(position).getLongitude(),2,0);
                                }
                                else
                                {
                                    //维修
                                    RepairUploadActivity.launch(RejectNewsActivity.this, rejectList.get(position).getElevatorCode(), rejectList.get(position).getTaskID(), rejectList.get(position).getLatitude(), rejectList.get(position).getLongitude(),2,0);
                                }
                                break;
                            default:
                                break;
                        }

                    }


                }catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });

        // This second body flips the row's state flag and redraws through the adapter argument it
        // receives, which shadows the activity's adapter field; a bad position is caught and
        // printed.
        adapter.a(new BaseQuickAdapter.a() {
            @Override
            public void a(BaseQuickAdapter adapter, View view, int position) {
                try
                {
                    rejectList.get(position).setState(!rejectList.get(position).isState());
                    adapter.notifyDataSetChanged();
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });

        ((ActivityTaskNewsListBinding) binding).earlyRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only when the other tab is active, so tapping the current tab neither
                // restyles nor refilters. It highlights this tab, clears the flag and refilters to
                // rejectType 2 rows.
                if(isMaintenanceMode)
                {
                    ((ActivityTaskNewsListBinding) binding).earlyTextView.setTextColor(getResources().getColor(R.color.title_text));
                    ((ActivityTaskNewsListBinding) binding).earlyView.setVisibility(View.VISIBLE);
                    ((ActivityTaskNewsListBinding) binding).overdueTextView.setTextColor(getResources().getColor(R.color.search_hint_cl));
                    ((ActivityTaskNewsListBinding) binding).overdueView.setVisibility(View.GONE);
                    isMaintenanceMode = false;

                    filterRejects();
                }


            }
        });

        ((ActivityTaskNewsListBinding) binding).overdueRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirror of the early tab: only when the flag is false does it highlight this tab,
                // set the flag and refilter to rejectType 1 rows.
                if(!isMaintenanceMode)
                {
                    ((ActivityTaskNewsListBinding) binding).overdueTextView.setTextColor(getResources().getColor(R.color.title_text));
                    ((ActivityTaskNewsListBinding) binding).overdueView.setVisibility(View.VISIBLE);
                    ((ActivityTaskNewsListBinding) binding).earlyTextView.setTextColor(getResources().getColor(R.color.search_hint_cl));
                    ((ActivityTaskNewsListBinding) binding).earlyView.setVisibility(View.GONE);
                    isMaintenanceMode = true;

                    filterRejects();
                }

            }
        });

        ((ApiPresenter) presenter).loadRejectOrders(SessionStore.getAccount());
    }

    @Override
    protected void releaseResources() {

    }

    /**
     * createPresenter returns this object, and every load call casts presenter to ApiPresenter, so
     * an override must keep returning an ApiPresenter or those casts throw ClassCastException.
     */
    protected ApiPresenter newPresenter() {
        return new ApiPresenter(this);
    }

    /**
     * Rebuilds rejectList from the stored response using the current flag, then passes the list to
     * the adapter. For rejectTypes [1, 2, 2, 1], maintenance mode lists records 0 and 3 and the
     * other mode lists records 1 and 2; a record with any other rejectType appears in neither tab.
     */
    public void filterRejects(){
        try
        {
            // Clearing first matters when responseModel or its data is still null, for example a
            // tab tap before the first load: the NullPointerException leaves rejectList empty and
            // the catch block asks the adapter to redraw.
            rejectList.clear();
            if(isMaintenanceMode)
            {
                for(int i=0;i<responseModel.getData().size();i++)
                {
                   if(responseModel.getData().get(i).getRejectType()==1)
                   {
                       rejectList.add(responseModel.getData().get(i));
                   }
                }
            }
            else
            {
                for(int i=0;i<responseModel.getData().size();i++)
                {
                    if(responseModel.getData().get(i).getRejectType()==2)
                    {
                        rejectList.add(responseModel.getData().get(i));
                    }
                }
            }

            adapter.a(rejectList);
        }catch (Exception e)
        {
            e.printStackTrace();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Picks the active tab from the first record only. With null or empty data it changes nothing,
     * so the flag keeps its earlier value and the following filter leaves the list empty.
     */
    public void updateTabState(){
        if(responseModel!=null&&responseModel.getData()!=null&&responseModel.getData().size()>0)
        {
            // rejectType 1 selects the overdue tab and sets the flag; any other value selects the
            // early tab and clears the flag.
            if(responseModel.getData().get(0).getRejectType()==1)
            {
                //维保
                ((ActivityTaskNewsListBinding) binding).overdueTextView.setTextColor(getResources().getColor(R.color.title_text));
                ((ActivityTaskNewsListBinding) binding).overdueView.setVisibility(View.VISIBLE);
                ((ActivityTaskNewsListBinding) binding).earlyTextView.setTextColor(getResources().getColor(R.color.search_hint_cl));
                ((ActivityTaskNewsListBinding) binding).earlyView.setVisibility(View.GONE);
                isMaintenanceMode = true;
            }
            else
            {
                ((ActivityTaskNewsListBinding) binding).earlyTextView.setTextColor(getResources().getColor(R.color.title_text));
                ((ActivityTaskNewsListBinding) binding).earlyView.setVisibility(View.VISIBLE);
                ((ActivityTaskNewsListBinding) binding).overdueTextView.setTextColor(getResources().getColor(R.color.search_hint_cl));
                ((ActivityTaskNewsListBinding) binding).overdueView.setVisibility(View.GONE);
                isMaintenanceMode = false;
            }
        }
    }


    /**
     * When the callback reports a cancellation, the user is logged out through LogoutHelper.
     */
    @Override
    public void onCancellation(BaseModel model) {
        LogoutHelper.logout(this);
    }

    /**
     * Shows the spinner and repeats the request; onModelLoaded or handleErrorModel turns it off
     * again.
     */
    @Override
    public void onRefresh() {
        ((ActivityTaskNewsListBinding) binding).swipeRefresh.setRefreshing(true);
        ((ApiPresenter) presenter).loadRejectOrders(SessionStore.getAccount());
    }

    /**
     * Requests the list again each time the activity returns from being stopped, for example after
     * a screen opened from a row, and that result reselects the tab as onModelLoaded does.
     */
    @Override
    protected void onRestart() {
        super.onRestart();

        ((ApiPresenter) presenter).loadRejectOrders(SessionStore.getAccount());
    }
}
