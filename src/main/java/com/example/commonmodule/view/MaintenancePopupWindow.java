/*
 * Once the server answer is back on the main thread, each local detail is matched to server
 * content by project ID. Pairs that disagree become check items, which the user marks as merge,
 * keep-server or take-local; local items with no known result and no server entry are collected as
 * numbers. Results leave only through MaintenanceCallback: an error string, an empty load, or the
 * chosen details once every check item has a state. detailList, checkItems and selectedItems are
 * shared by the response handler, the row buttons and submitChecks, and show() resets them before
 * each request.
 */
package com.example.commonmodule.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.commonmodule.R;
import com.example.commonmodule.adapter.MaintenanceAdapter;
import com.example.commonmodule.base.mvp.BaseModel;
import com.example.commonmodule.callback.MaintenanceCallback;
import com.example.commonmodule.helper.ToastUtils;
import com.example.commonmodule.model.Gson.MaintenanceDetailBean;
import com.example.commonmodule.model.Gson.MaintenanceItemCheckData;
import com.example.commonmodule.model.Gson.MaintenanceItemData;
import com.example.commonmodule.request.Constants;
import com.example.commonmodule.request.listener.ResponseListener;
import com.example.commonmodule.request.presenter.RequestPresenter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetches the server's record for one maintenance id and compares it with the local details passed
 * to show(). Where the results disagree, it asks the user to resolve each pair. The request chain
 * is show() -> checkNetwork(GET) -> onNetworkChecked -> get -> onResponse.
 */
public class MaintenancePopupWindow extends PopupWindow implements ResponseListener {
    private ImageView closeImageView;
    private MaintenanceAdapter adapter;
    private RecyclerView recyclerView;
    private TextView uploadTextView;
    private String session,user,maintenanceId,checkTime;
    private Context context;
    private View contentView,anchorView;
    private Handler handler;
    /**
     * Local details from the last show() call, compared against the server content.
     */
    private List<MaintenanceDetailBean> detailList;
    /**
     * Details handed to the callback: filled by submitChecks, or passed still empty when nothing
     * needed choosing.
     */
    private List<MaintenanceDetailBean> selectedItems;
    /**
     * One entry per local/server disagreement, each holding a two-element list with the server
     * entry at index 0 and the local entry at index 1, plus the state set by the row buttons.
     */
    private List<MaintenanceItemCheckData> checkItems;
    private MaintenanceCallback callback;
    private RequestPresenter presenter;
    /**
     * Taken from the server answer; when it is true and some local items are unaccounted for, the
     * response becomes an error instead of a load.
     */
    private boolean lastPerson;

    /**
     * All setup sits in one try block, so an exception part-way is only logged and leaves the
     * fields after that point null.
     */
    public MaintenancePopupWindow(Activity context, View anchorView, String user, String maintenanceId, String session) {
        super(context);
        try {
            presenter = new RequestPresenter(this);
            checkItems = new ArrayList<>();
            detailList = new ArrayList<>();
            selectedItems = new ArrayList<>();
            handler = new Handler(Looper.getMainLooper());
            this.context = context;
            this.anchorView = anchorView;
            this.user = user;
            this.maintenanceId = maintenanceId;
            this.session = session;
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            contentView = inflater.inflate(R.layout.layout_maintenance_item, null);
            closeImageView = (ImageView) contentView.findViewById(R.id.close_ImageView);
            recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);
            // The adapter starts without data; rows exist only after a response produces check
            // items.
            adapter = new MaintenanceAdapter(context,R.layout.item_maintenance_check,null);
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            uploadTextView = (TextView) contentView.findViewById(R.id.upload_TextView);

            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // A position outside checkItems throws inside this try and is only logged,
                    // while the row refresh below still runs.
                    try {
                        // The states are the strings submitChecks switches on: "0" merges both
                        // entries, "1" keeps the server entry (index 0), "2" keeps the local entry
                        // (index 1).
                        int id = view.getId();
                        if (id == R.id.merge_TextView) {
                            checkItems.get(position).setState("0");
                        } else if (id == R.id.stay_TextView) {
                            checkItems.get(position).setState("1");
                        } else if (id == R.id.replace_TextView) {
                            checkItems.get(position).setState("2");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    adapter.notifyItemChanged(position);
                }
            });

            closeImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            uploadTextView.setOnClickListener(new View.OnClickListener() {
                @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                @Override
                public void onClick(View v) {
                    submitChecks();
                }
            });

            this.setContentView(contentView);
            this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            this.setFocusable(true);
            this.setClippingEnabled(false);
            int color = 0xB0000000;   // 指定阴影区域的颜色
            this.setBackgroundDrawable(new ColorDrawable(color));

            // Touches on the full-screen root are consumed so they do not reach views behind the
            // popup.
            contentView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void submitChecks() {
        try {
            // The first pass cancels the submit if any check item still lacks a state, so a
            // partial selection never reaches the callback; the toast asks the user to scroll for
            // unanswered rows.
            for (MaintenanceItemCheckData data:checkItems){
                if (data.getState()==null || data.getState().length()==0){
                    ToastUtils.showToast(context,"请滑动界面查看是否有未选择项");
                    return;
                }
            }
            for (MaintenanceItemCheckData data:checkItems){
                // getState() cannot be null or empty here because of the first pass; a state other
                // than "0", "1" or "2" adds nothing.
                switch (data.getState()){
                    case "0":
                        // A merge takes result and project ID from the server entry and joins the
                        // two remarks with "； ": server "A" and local "B" give "A； B". The local
                        // image URLs are appended to the list returned for the server entry.
                        MaintenanceDetailBean detailBean = new MaintenanceDetailBean();
                        detailBean.setResult(data.getList().get(0).getResult());
                        detailBean.setProjectID(data.getList().get(0).getProjectID());
                        String artical = data.getList().get(0).getOthers() + "； " +data.getList().get(1).getOthers();
                        detailBean.setOthers(artical);
                        List<String> imageUrls = data.getList().get(0).getImageUrls();
                        imageUrls.addAll(data.getList().get(1).getImageUrls());
                        detailBean.setImageUrls(imageUrls);
                        selectedItems.add(detailBean);
                        break;
                    case "1":
                        selectedItems.add(data.getList().get(0));
                        break;
                    case "2":
                        selectedItems.add(data.getList().get(1));
                        break;
                }
            }
            // The callback is optional; without one the selection is still built and the popup
            // just closes.
            if (callback!=null)callback.onMaintenanceLoaded(checkTime,selectedItems,true);
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setCallback(MaintenanceCallback callback) {
        this.callback = callback;
    }

    /**
     * Replaces the local details and clears the previous run's results before the request starts.
     * The window appears at once, and the answer arrives later through onNetworkChecked and
     * onResponse.
     */
    public void show(List<MaintenanceDetailBean> details) {
        try {
            detailList = details;
            checkItems.clear();
            selectedItems.clear();
            adapter.notifyDataSetChanged();
            presenter.checkNetwork(context, Constants.GET);
            this.showAtLocation(anchorView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The secondary callbacks are not part of this window's request chain and are left empty.
     */
    @Override
    public void onSecondaryNetworkChecked(boolean unavailable) {

    }

    @Override
    public void onNetworkChecked(boolean unavailable) {
        try {
            // With no network only a toast is shown, and the popup stays open with an empty list.
            if (unavailable) {
                ToastUtils.showToastRes(context, R.string.network_is_not_available);
            } else {
                // User and maintenance ID go straight into the query string, and the session is
                // passed separately to the presenter.
                presenter.get("APP/GetServiceContent?User="+user+"&MaintenanceID="+maintenanceId, session);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSecondaryResponse(boolean success, String result) {

    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onResponse(final boolean success, final String result) {
        // Posting to the main-looper handler makes all list, adapter and dismiss work run on the
        // UI thread, whatever thread delivered the response.
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (success) {
                        BaseModel<MaintenanceItemData> model = new Gson().fromJson(result, new TypeToken<BaseModel<MaintenanceItemData>>() {}.getType());
                        // Kept in a field because submitChecks later sends this time to the
                        // callback.
                        checkTime = model.getData().getTime();
                        lastPerson = model.getData().isLastPerson();

                        String numbers = "";

                        // For each local detail, every server content item with the same project
                        // ID is visited, and isExist records whether there was at least one match.
                        for (int i=0;i<detailList.size();i++) {
                            boolean isExist = false;
                            for (MaintenanceItemData.ContentBean itemBean:model.getData().getContent()){
                                if (detailList.get(i).getProjectID().equals(itemBean.getProjectID())){
                                    // No pair is made when the local result is empty, or both
                                    // sides say "normal", or both say "nothing". Any other
                                    // combination, even two equal "repair" results, needs a user
                                    // decision.
                                    if (detailList.get(i).getResult()==null || detailList.get(i).getResult().length()<=0 ||
                                            "normal".equals(itemBean.getResult()) && "normal".equals(detailList.get(i).getResult()) ||
                                            "nothing".equals(itemBean.getResult()) && "nothing".equals(detailList.get(i).getResult())){
                                        //正常或无此项选择
                                    }else {
                                        MaintenanceDetailBean data = new MaintenanceDetailBean();
                                        data.setResult(itemBean.getResult());
                                        data.setProjectID(itemBean.getProjectID());
                                        data.setImageUrls(itemBean.getImgUrl());
                                        data.setOthers(itemBean.getMark());

                                        MaintenanceItemCheckData checkData = new MaintenanceItemCheckData();
                                        List<MaintenanceDetailBean> list = new ArrayList<>();
                                        list.add(data);
                                        list.add(detailList.get(i));
                                        // The row ID is characters 2–3 of the project ID, so
                                        // "AB12CD" gives "12". An ID shorter than four characters
                                        // throws, and the catch below turns that into a dismiss.
                                        checkData.setId(itemBean.getProjectID().substring(2,4));
                                        checkData.setList(list);
                                        checkItems.add(checkData);

                                    }
                                    isExist = true;
                                }
                            }
                            //既无有效结果又不在服务器数据中的项目，记录其序号
                            if (detailList.get(i).getResult() != null && (
                                    "normal".equals(detailList.get(i).getResult())||
                                    "repair".equals(detailList.get(i).getResult())||
                                    "abnormal".equals(detailList.get(i).getResult())||
                                    "nothing".equals(detailList.get(i).getResult()))){
                                //有结果不处理
                            }else if (!isExist){
                                // Numbers are 1-based, zero-padded to two digits and joined with
                                // "、": local items at indexes 2 and 11 give "03、12".
                                numbers = numbers +  (numbers.length()==0?"":"、") + (i+1<10?"0":"") + (i+1);
                            }
                        }

                        // An error is raised only when the server marks this as the last person
                        // and unaccounted items remain; otherwise the collected numbers are
                        // dropped.
                        if (lastPerson && numbers.length()>0){
                            if (callback!=null)callback.onMaintenanceError(numbers);
                            dismiss();
                        }else {
                            //若无时间，则直接返回无数据。
                            if (checkTime == null || checkTime.length()==0){
                                // A null list and false tell the callback nothing was loaded.
                                if (callback!=null)callback.onMaintenanceLoaded("",null,false);
                                dismiss();
                            }else {
                                //无需选择的项目，直接返回
                                if (checkItems.size()==0){
                                    // selectedItems is still empty here, since show() cleared it
                                    // and no pair needed choosing.
                                    if (callback!=null)callback.onMaintenanceLoaded(checkTime,selectedItems,true);
                                    dismiss();
                                }else {
                                    // Otherwise the check items go to the adapter and the window
                                    // stays open until submitChecks or the close icon ends it.
                                    adapter.a(checkItems);
                                }
                            }
                        }
                    } else {
                        // A failed request closes the popup without calling the callback.
                        ToastUtils.showToast(context, "获取数据失败");
                        dismiss();
                    }
                } catch (Exception e) {
                    // Any parsing or data error, such as a null data object, also closes the popup
                    // without a callback.
                    dismiss();
                    e.printStackTrace();
                }
            }
        });
    }

}
