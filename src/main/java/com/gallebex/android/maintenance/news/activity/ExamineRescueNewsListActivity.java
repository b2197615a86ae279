/*
 * Lists the account's rescue check messages, with swipe-to-refresh and ten entries revealed per
 * page. initData builds the adapter and listeners and then asks the ApiPresenter for the messages;
 * onRefresh and onRestart ask again. Each response reaches onModelLoaded, which keeps it in model,
 * adds date labels with fillTitleTimes and shows its first ten entries. Load-more appends further
 * slices of model to items, using the size of items as the start, without contacting the server.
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
import com.example.commonmodule.helper.DateUtils;
import com.example.commonmodule.model.Gson.RescueData;
import com.gallebex.android.maintenance.R;
import com.gallebex.android.maintenance.binding.ActivityTaskNewsListBinding;
import com.gallebex.android.maintenance.config.session.SessionStore;
import com.gallebex.android.maintenance.examine.activity.ExamineRescueActivity;
import com.gallebex.android.maintenance.maintenance.logout.LogoutHelper;
import com.gallebex.android.maintenance.news.adapter.RescueListAdapter;

import java.util.ArrayList;
import java.util.List;

public class ExamineRescueNewsListActivity extends BaseBindingActivity implements SwipeRefreshLayout.OnRefreshListener, ModelCallback<List<RescueData>> {

    private RescueListAdapter adapter;
    /**
     * The entries on screen; always a prefix of model's list, so its size gives the next offset.
     */
    private List<RescueData> items = new ArrayList<>();
    /**
     * The whole last response, which load-more keeps reading from after the first page.
     */
    private BaseModel<List<RescueData>> model;
    @Override
    protected BasePresenter createPresenter() {
        return createApiPresenter();
    }

    /**
     * On a failed request only the spinner stops; the shown entries are left unchanged.
     */
    @Override
    protected void handleErrorModel(BaseModel baseModel) {
        ((ActivityTaskNewsListBinding) binding).swipeRefresh.setRefreshing(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_news_list;
    }

    @Override
    protected void onViewClicked(View view) {

    }

    @Override
    public void onModelLoaded(BaseModel<List<RescueData>> model) {
        try{
            ((ActivityTaskNewsListBinding) binding).swipeRefresh.setRefreshing(false);
            this.model = model;
            // Labels the full response before paging, so later pages carry their labels too.
            fillTitleTimes();
            items.clear();
            // Skips filling when there is no data; otherwise shows at most ten entries, so 7
            // entries give subList(0,7).
            if (model.getData() != null)
            items.addAll(model.getData().subList(0,model.getData().size()>10?10:model.getData().size()));
            adapter.a(this.items);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void launch(Context context){
        Intent intent = new Intent();
        intent.setClass(context, ExamineRescueNewsListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        setupTitleRes(R.id.toolbar,R.string.examine_rescue_name);
    }

    @Override
    protected void initData() {
        adapter  = new RescueListAdapter(R.layout.item_examine_task_news,null);
        ((ActivityTaskNewsListBinding) binding).recyclerView.setLayoutManager(new LinearLayoutManager( this ));
        ((ActivityTaskNewsListBinding) binding).recyclerView.setAdapter(adapter);
        setupSwipeRefresh(((ActivityTaskNewsListBinding) binding).swipeRefresh);
        adapter.d(createLineView(false));
        ((ActivityTaskNewsListBinding) binding).swipeRefresh.setOnRefreshListener(this);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only entries with status 0 open ExamineRescueActivity, which gets the elevator
                // code, accident id and the entry's latitude and longitude.
                if (items.get(position).getStatus() == 0 )
                ExamineRescueActivity.start(ExamineRescueNewsListActivity.this,items.get(position).getElevatorCode(),items.get(position).getAccidentID(),items.get(position).getLatitude(),items.get(position).getLongitude(),4 );
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (model==null||model.getData()==null){
                    adapter.b(false);
                    return;
                }
                // Ten or fewer entries were all shown on the first page, so nothing more is added.
                if (model.getData().size()<=10){
                    adapter.b(false);
                } else {
                    ((ActivityTaskNewsListBinding) binding).recyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The end index is items.size()+10, clamped to the list size: with 15
                            // entries a single call takes 10..15.
                            List<RescueData> temp = model.getData().subList(items.size(),items.size()+10<model.getData().size()?items.size()+10:model.getData().size());
                            items.addAll(temp);
                            // Passes false for that 10..15 slice because it is shorter than ten; a
                            // full slice of ten passes true.
                            adapter.b(temp.size()==10);
                        }
                    },1000);
                }
            }
        },((ActivityTaskNewsListBinding) binding).recyclerView);
        ((ApiPresenter) presenter).loadRescueCheckMessages(SessionStore.getAccount());
    }

    @Override
    protected void releaseResources() {

    }

    protected ApiPresenter createApiPresenter() {
        return new ApiPresenter(this);
    }

    /**
     * Each entry whose formatted date differs from the one before gets that date as its title
     * time, and the others get an empty string, so dates A, B, B, A give A, B, empty, A. It reads
     * and writes model's entries, so it runs only after model is assigned.
     */
    public void fillTitleTimes(){
        try{
            String timeStr = "";
            for (int i=0;i<model.getData().size();i++){
                if (!timeStr.equals(DateUtils.formatToChineseDate(model.getData().get(i).getTime()))){
                    timeStr  = DateUtils.formatToChineseDate(model.getData().get(i).getTime());
                    model.getData().get(i).setTitleTime(DateUtils.formatToChineseDate(model.getData().get(i).getTime()));
                } else {
                    model.getData().get(i).setTitleTime("");
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onCancellation(BaseModel baseModel) {
      // A cancellation reported through the callback logs the account out through LogoutHelper.
      LogoutHelper.logout(this);
    }

    @Override
    public void onRefresh() {
        ((ActivityTaskNewsListBinding) binding).swipeRefresh.setRefreshing(true);
        ((ApiPresenter) presenter).loadRescueCheckMessages(SessionStore.getAccount());
    }

    /**
     * Sends the request again whenever the activity returns from the stopped state.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        ((ApiPresenter) presenter).loadRescueCheckMessages(SessionStore.getAccount());
    }
}
