/*
 * Lists rescue orders for the account in SessionStore and pages through them on the device.
 * ApiPresenter.loadRescueOrders fetches the whole list. onModelLoaded keeps that list in
 * lastResult and copies its first 10 items into newsList, and each load-more request copies the
 * next 10 from lastResult. Pull-to-refresh and onRestart fetch again, which resets newsList to the
 * first page. Both the paging indices and the item-click positions read newsList, so the two stay
 * tied to the same list.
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
import com.example.commonmodule.helper.ToastUtils;
import com.example.commonmodule.model.Gson.RescueData;
import com.gallebex.android.maintenance.R;
import com.gallebex.android.maintenance.binding.ActivityTaskNewsListBinding;
import com.gallebex.android.maintenance.config.session.SessionStore;
import com.gallebex.android.maintenance.maintenance.logout.LogoutHelper;
import com.gallebex.android.maintenance.news.adapter.RescueStateAdapter;
import com.gallebex.android.maintenance.rescue.activity.RescueNewsActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as its own pull-to-refresh listener and as the ModelCallback that receives the
 * presenter's results.
 */
public class RescueNewsListActivity extends BaseBindingActivity implements SwipeRefreshLayout.OnRefreshListener, ModelCallback<List<RescueData>> {

    /**
     * The last response received, and null until the first one arrives. Load-more pages are cut
     * from its data, so it holds the full list while newsList holds only the part shown so far.
     */
    private BaseModel<List<RescueData>> lastResult;

    /**
     * Starts this screen with no extras. The list is fetched for the account held in
     * SessionStore.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, RescueNewsListActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected BasePresenter createPresenter() {
        // initData, onRefresh and onRestart cast presenter to ApiPresenter. An override of
        // buildPresenter must still return one, or those casts throw ClassCastException.
        return buildPresenter();
    }

    @Override
    protected void handleErrorModel(BaseModel model) {
        // Only stops the refresh spinner. newsList and lastResult keep the previous result.
        try {
            ((ActivityTaskNewsListBinding) binding).swipeRefresh.setRefreshing(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_news_list;
    }

    @Override
    protected void onViewClicked(View view) {

    }

    @Override
    protected void releaseResources() {

    }

    @Override
    public void onModelLoaded(BaseModel<List<RescueData>> model) {
        try {
            ((ActivityTaskNewsListBinding) binding).swipeRefresh.setRefreshing(false);
            // Clearing first makes a refresh replace the shown items instead of appending to them.
            // It also keeps newsList.size() equal to the start index of the next load-more page.
            newsList.clear();

            lastResult = model;

            // Takes the first min(size, 10) items. For example, 23 items show 10 and 7 items show
            // all 7. A null data list adds nothing.
            if (lastResult.getData() != null)
            newsList.addAll(lastResult.getData().subList(0
                    , lastResult.getData().size() > 10 ? 10 : lastResult.getData().size()));

            rescueNewsAdapter.a(newsList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initView() {
        setupTitleRes(R.id.toolbar, R.string.rescue_news_name);
    }

    private RescueStateAdapter rescueNewsAdapter;
    private ArrayList<RescueData> newsList = new ArrayList<>();

    @Override
    public void initData() {
        ((ActivityTaskNewsListBinding) binding).recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Created with null data. newsList is first handed to it in onModelLoaded.
        rescueNewsAdapter = new RescueStateAdapter(R.layout.item_news_rescue, null);
        ((ActivityTaskNewsListBinding) binding).recyclerView.setAdapter(rescueNewsAdapter);

        rescueNewsAdapter.d(createLineView(false));
        setupSwipeRefresh(((ActivityTaskNewsListBinding) binding).swipeRefresh);
        ((ActivityTaskNewsListBinding) binding).swipeRefresh.setOnRefreshListener(this);


        rescueNewsAdapter.a(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // Only status 1 opens the detail screen, and any other status shows the
                    // task_state_name toast. The item's RescueID is copied into its AccidentId
                    // before the item is passed on, so RescueNewsActivity receives the ID in that
                    // field.
                    if (newsList.get(position).getStatus()==1){
                        newsList.get(position).setAccidentId(newsList.get(position).getRescueID());
                        RescueNewsActivity.start(RescueNewsListActivity.this,  newsList.get(position));
                    }else {
                        ToastUtils.showToastRes(RescueNewsListActivity.this, R.string.task_state_name);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        rescueNewsAdapter.a(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                //加载更多数据并进行判断是否还有数据（这里是更据返回的数据判断的）
                if (lastResult == null || lastResult.getData() == null || lastResult.getData().size() <= 10) {
                    rescueNewsAdapter.b(false);
                    return;
                }

                ((ActivityTaskNewsListBinding) binding).recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Runs 1000 ms later and reads lastResult and newsList as they are at that
                        // moment. The page runs from newsList.size() up to min(newsList.size() +
                        // 10, total). With 23 items, the first call takes 10 to 20 and passes
                        // true; the second takes 20 to 23, which is three items, and passes false.
                        List<RescueData> list = lastResult
                                .getData()
                                .subList(newsList.size()
                                        , newsList.size() + 10 < lastResult.getData().size() ? newsList.size() + 10 : lastResult.getData().size());
                        newsList.addAll(list);
                        rescueNewsAdapter.b(list.size() == 10);
                    }
                }, 1000);
            }
        }, ((ActivityTaskNewsListBinding) binding).recyclerView);

        ((ApiPresenter) presenter).loadRescueOrders(SessionStore.getAccount());
    }

    protected ApiPresenter buildPresenter() {
        return new ApiPresenter(this);
    }

    /**
     * A cancellation result logs the user out through LogoutHelper, and no list is shown.
     */
    @Override
    public void onCancellation(BaseModel model) {
        LogoutHelper.logout(this);
    }


    /**
     * Shows the spinner until onModelLoaded or handleErrorModel stops it.
     */
    @Override
    public void onRefresh() {
        ((ActivityTaskNewsListBinding) binding).swipeRefresh.setRefreshing(true);
        ((ApiPresenter) presenter).loadRescueOrders(SessionStore.getAccount());
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        ((ApiPresenter) presenter).loadRescueOrders(SessionStore.getAccount());
    }


}
