/*
 * Drives the app's home screen: it shows role-dependent task and review tiles, counters, a news
 * line, an image banner and a grid of permitted functions. Two independent requests feed it.
 * UserPermissionsRequest returns the user's permission codes into jurisdictionModel, which
 * loadGridItems turns into grid entries. The presenter's network check leads to an APP/index post
 * whose reply becomes permissionsModel and is applied by updateView. Both requests start again
 * whenever the fragment is hidden or shown. Every tile click passes through hasPermission against
 * the same code list before an activity is started.
 */
package com.gallebex.android.maintenance.function.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Outline;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.example.commonmodule.base.mvp.BaseModel;
import com.example.commonmodule.callback.ResultCallback;
import com.example.commonmodule.helper.ToastUtils;
import com.example.commonmodule.model.BasicsData;
import com.example.commonmodule.model.Gson.UserPermissionsData;
import com.example.commonmodule.model.GsonModel;
import com.example.commonmodule.model.IntentData;
import com.example.commonmodule.request.Constants;
import com.example.commonmodule.request.listener.ResponseListener;
import com.example.commonmodule.request.presenter.RequestPresenter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.nim.uikit.common.fragment.TFragment;
import com.gallebex.android.maintenance.R;
import com.gallebex.android.maintenance.config.session.SessionStore;
import com.gallebex.android.maintenance.data.loader.UserPermissionsRequest;
import com.gallebex.android.maintenance.emergency.activity.EmergencyListActivity;
import com.gallebex.android.maintenance.examine.activity.ExamineActivity;
import com.gallebex.android.maintenance.function.adapter.FunctionGridAdapter;
import com.gallebex.android.maintenance.function.gridview.NewGridView;
import com.gallebex.android.maintenance.inspection.activity.InspectionActivity;
import com.gallebex.android.maintenance.maintenance.activity.MaintenanceActivity;
import com.gallebex.android.maintenance.maintenance.logout.LogoutHelper;
import com.gallebex.android.maintenance.news.activity.AlarmNewsListActivity;
import com.gallebex.android.maintenance.news.activity.CaptivityNewsListActivity;
import com.gallebex.android.maintenance.news.activity.EmergencyNewsListActivity;
import com.gallebex.android.maintenance.news.activity.ExamineMaintenanceNewsListActivity;
import com.gallebex.android.maintenance.news.activity.ExamineRepairNewsListActivity;
import com.gallebex.android.maintenance.news.activity.ExamineRescueNewsListActivity;
import com.gallebex.android.maintenance.news.activity.FaultNewsListActivity;
import com.gallebex.android.maintenance.news.activity.InspectionNewsListActivity;
import com.gallebex.android.maintenance.news.activity.MaintenanceNewsListActivity;
import com.gallebex.android.maintenance.news.activity.NoticeNewsListActivity;
import com.gallebex.android.maintenance.news.activity.RepairNewsListActivity;
import com.gallebex.android.maintenance.news.activity.ReportRepairNewsListActivity;
import com.gallebex.android.maintenance.news.activity.RescueNewsListActivity;
import com.gallebex.android.maintenance.patrol.activity.PatrolListActivity;
import com.gallebex.android.maintenance.patrol.activity.PatrolUploadActivity;
import com.gallebex.android.maintenance.project.activity.ProjectInActivity;
import com.gallebex.android.maintenance.repair.activity.RepairActivity;
import com.gallebex.android.maintenance.report.activity.ReportActivity;
import com.gallebex.android.maintenance.reportrepair.activity.ReportRepairActivity;
import com.gallebex.android.maintenance.rescue.activity.RescueActivity;
import com.gallebex.android.maintenance.zxing.android.CaptureActivity;
import com.gallebex.android.maintenance.zxing.parse.RegisterCodeParser;
import com.youth.banner.Banner;
import com.youth.banner.a.b;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the click listener for the tiles and as the ResponseListener for the presenter field.
 * Its view fields stay null until onCreateView has run initViews.
 */
public class FunctionFragment extends TFragment implements View.OnClickListener, ResponseListener, b {
    /**
     * Built with this fragment as its listener, so its network check reports to onNetworkChecked
     * and its post reports to onResponse.
     */
    private RequestPresenter presenter = new RequestPresenter(this);

    private UserPermissionsRequest taskManager;

    private View rootView;

    private Banner banner;

    private TextView unitNameView;
    private TextView newsView;

    private TextView taskView;
    private LinearLayout taskLayout;

    private NewGridView gridView;

    private TextView maintenanceView;
    private ImageView maintenanceTipsView;
    private TextView repairView;
    private ImageView repairTipsView;
    private TextView rescueView;
    private ImageView rescueTipsView;

    private TextView examineView;
    private LinearLayout examineLayout;
    private ImageView maintenanceExamineTipsView;
    private ImageView repairExamineTipsView;
    private ImageView rescueExamineTipsView;

    /**
     * Index-aligned with titleIds and itemCodes: entry i of each array describes one grid
     * function. All three must keep the same length and order, because loadGridItems reads
     * iconIds[i] and titleIds[i] for the matched itemCodes[i].
     */
    private int[] iconIds = {R.drawable.ea_reportrepair, R.drawable.ea_inspection, R.drawable.ea_emergency,
            R.drawable.ea_patrol, R.drawable.ea_reportforms, R.drawable.ea_maintenance_time, R.drawable.ea_region,
            R.drawable.ea_fault};

    private int[] titleIds = {R.string.reportrepair, R.string.inspection_query,
            R.string.emergency_name, R.string.patrol_name, R.string.reportforms_name,
            R.string.maintenance_calendar, R.string.region_name, R.string.fault_name};

    private List<Map<String, Object>> gridItems = new ArrayList<>();
    /**
     * Permission codes that may appear in the grid, in display order. Index 0, "10", pairs with
     * the ea_reportrepair icon and the reportrepair title.
     */
    private String[] itemCodes = {"10", "15", "17", "18", "19", "20", "24", "22"};
    /**
     * Grows in step with gridItems, so a grid position p shows gridItems.get(p) and is dispatched
     * by visibleCodes.get(p) in the item click handler.
     */
    private ArrayList<String> visibleCodes = new ArrayList<>();

    /**
     * Filled from the APP/index reply in onResponse. onClick reads the news type from it, and
     * updateView returns early while it or its data is null.
     */
    private BaseModel<UserPermissionsData> permissionsModel;
    private BaseModel<List<String>> jurisdictionModel;//权限model

    /**
     * Starts false with the grid visible. Each zoom click flips it, and true hides the grid and
     * shows the 展开 label.
     */
    private boolean expanded;

    /**
     * Null until updateView has read the session role. isBasicRole treats null as basic.
     */
    private String roleCode;

    private List<String> slideshowImages = new ArrayList<>();

    /**
     * Must run after rootView has been inflated, because every lookup goes through it. Registering
     * with EventBus here is undone in onDestroy.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void initViews() {

        EventBus.getDefault().register(this);
        // 初始化任务模块。
        taskManager = new UserPermissionsRequest(getContext());

        banner = rootView.findViewById(R.id.banner);


        // The outline is computed from the view's current width and height, so the 10-pixel
        // rounded corners follow any resize.
        banner.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                int curveRadius = 10;
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), curveRadius);
            }
        });

        // Without clipping, the rounded outline only shapes the shadow, and banner images would
        // still draw square corners.
        banner.setClipToOutline(true);

        unitNameView = rootView.findViewById(R.id.unitName_TextView);
        newsView = rootView.findViewById(R.id.news_TextView);

        taskView = rootView.findViewById(R.id.task_TextView);
        taskLayout = rootView.findViewById(R.id.task_LinearLayout);

        gridView = rootView.findViewById(R.id.function_gridview_elevator);
        gridView.setFocusable(false);

        // 维保业务
        rootView.findViewById(R.id.maintenance_RelativeLayout).setOnClickListener(this);
        maintenanceView = rootView.findViewById(R.id.maintenance_TextView);
        maintenanceTipsView = rootView.findViewById(R.id.maintenance_tips_ImageView);

        // 应急维修
        rootView.findViewById(R.id.repair_RelativeLayout).setOnClickListener(this);
        repairView = rootView.findViewById(R.id.repair_TextView);
        repairTipsView = rootView.findViewById(R.id.repair_tips_ImageView);

        // 抢险救援
        rootView.findViewById(R.id.rescue_RelativeLayout).setOnClickListener(this);
        rescueView = rootView.findViewById(R.id.rescue_TextView);
        rescueTipsView = rootView.findViewById(R.id.rescue_tips_ImageView);

        // 业务审核
        examineView = rootView.findViewById(R.id.examine_TextView);
        examineLayout = rootView.findViewById(R.id.examine_LinearLayout);

        // 维保审核
        rootView.findViewById(R.id.maintenance_examine_RelativeLayout).setOnClickListener(this);
        maintenanceExamineTipsView = rootView.findViewById(R.id.maintenance_examine_tips_ImageView);

        // 维修审核
        rootView.findViewById(R.id.repair_examine_RelativeLayout).setOnClickListener(this);
        repairExamineTipsView = rootView.findViewById(R.id.repair_examine_tips_ImageView);

        // 救援审核
        rootView.findViewById(R.id.rescue_examine_RelativeLayout).setOnClickListener(this);
        rescueExamineTipsView = rootView.findViewById(R.id.rescue_examine_tips_ImageView);

        rootView.findViewById(R.id.zoom_TextView).setOnClickListener(this);

        rootView.findViewById(R.id.maintenance_ImageView).setOnClickListener(this);
        rootView.findViewById(R.id.rescue_ImageView).setOnClickListener(this);
        rootView.findViewById(R.id.repair_ImageView).setOnClickListener(this);
        rootView.findViewById(R.id.maintenance_examine_ImageView).setOnClickListener(this);
        rootView.findViewById(R.id.repair_examine_ImageView).setOnClickListener(this);
        rootView.findViewById(R.id.rescue_examine_ImageView).setOnClickListener(this);

        rootView.findViewById(R.id.news_more_TextView).setOnClickListener(this);


        // onFail is empty, so a failed permission request leaves jurisdictionModel and the grid as
        // they were.
        taskManager.setListener(new ResultCallback() {
            @Override
            public void onFail(String json) {

            }

            @Override
            public void onSuccess(String result) {
                try {
                    // Only onSuccess parses a result. The permission codes used by loadGridItems and
                    // hasPermission arrive here as a BaseModel holding a list of code strings.
                    jurisdictionModel = new Gson().fromJson(result, new TypeToken<BaseModel<List<String>>>() {
                    }.getType());

                    // The grid rebuild goes through postRunnable, the same route onResponse and
                    // onHiddenChanged use for view work, and not straight from inside the
                    // callback.
                    postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            loadGridItems();
                        }
                    });
                } catch (Exception ex) {
                    // A parse failure leaves jurisdictionModel unchanged and skips the grid
                    // rebuild.
                    ex.printStackTrace();
                }
            }
        });

        // Issued once at creation. onHiddenChanged issues it again on every hide or show.
        taskManager.requestUserPermissions();// 发起任务.
    }


    /**
     * Applies role visibility first, then permissionsModel's counters, news and banner. Any
     * exception thrown along the way, such as a non-numeric count, is caught at the end and skips
     * the remaining steps.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void updateView() {
        try {
            roleCode = SessionStore.getRole();
            int role = 0;
            // Maps session roles "1" to "5" onto 0 to 4. Any other string becomes -1, which leaves
            // every section's visibility unchanged.
            switch (roleCode) {
                case "1":
                    role = 0;
                    break;

                case "2":
                    role = 1;
                    break;

                case "3":
                    role = 2;
                    break;

                case "4":
                    role = 3;
                    break;

                case "5":
                    role = 4;
                    break;

                default:
                    role = -1;
                    break;
            }

            switch (role) {
                // Role "1" gets the rescue-personnel icon, the 救援任务 label and the rescue counter,
                // with task tiles shown and review tiles hidden.
                case 0:
                    rootView.findViewById(R.id.rescue_ImageView).setBackground(getResources().getDrawable(R.drawable.ea_rescue_personnel));
                    ((TextView) rootView.findViewById(R.id.rescue_name_TextView)).setText("救援任务");
                    rescueView.setVisibility(View.VISIBLE);

                    taskView.setVisibility(View.VISIBLE);
                    taskLayout.setVisibility(View.VISIBLE);

                    examineView.setVisibility(View.GONE);
                    examineLayout.setVisibility(View.GONE);
                    break;

                case 1:
                    taskView.setVisibility(View.GONE);
                    taskLayout.setVisibility(View.GONE);

                    examineView.setVisibility(View.VISIBLE);
                    examineLayout.setVisibility(View.VISIBLE);
                    break;

                // Role "3" reuses the rescue tile as an emergency tile with a new icon and label
                // and hides its counter. onClick routes this tile to the emergency list for the
                // same role. Task and review tiles are both shown.
                case 2:
                    taskView.setVisibility(View.VISIBLE);
                    rootView.findViewById(R.id.rescue_ImageView).setBackground(getResources().getDrawable(R.drawable.ea_emergency));
                    ((TextView) rootView.findViewById(R.id.rescue_name_TextView)).setText("应急任务");
                    rescueView.setVisibility(View.GONE);
                    taskLayout.setVisibility(View.VISIBLE);
                    examineView.setVisibility(View.VISIBLE);
                    examineLayout.setVisibility(View.VISIBLE);
                    break;

                case 3:
                    taskView.setVisibility(View.GONE);
                    taskLayout.setVisibility(View.GONE);
                    examineView.setVisibility(View.GONE);
                    examineLayout.setVisibility(View.GONE);
                    break;

                case 4:
                    taskView.setVisibility(View.GONE);
                    taskLayout.setVisibility(View.GONE);
                    examineView.setVisibility(View.VISIBLE);
                    examineLayout.setVisibility(View.VISIBLE);
                    break;

                default:
                    break;
            }

            // Role visibility is already applied at this point, so only the counters, news and
            // banner wait for server data.
            if (permissionsModel == null) {
                return;
            }

            if (permissionsModel.getData() == null) {
                return;
            }

            unitNameView.setText(permissionsModel.getData().getUnitName() != null ? permissionsModel.getData().getUnitName() : "");
            // 维保业务
            if (permissionsModel.getData().getMaintenance() != null && Integer.parseInt(permissionsModel.getData().getMaintenance()) > 0) {
                maintenanceTipsView.setVisibility(View.VISIBLE);
                maintenanceView.setText(permissionsModel.getData().getMaintenance());
            } else {
                maintenanceTipsView.setVisibility(View.GONE);
                maintenanceView.setText("0");
            }

            if (permissionsModel.getData().getRescue() != null && Integer.parseInt(permissionsModel.getData().getRescue()) > 0) {
                rescueTipsView.setVisibility(View.VISIBLE);
                rescueView.setText(permissionsModel.getData().getRescue());
            } else {
                rescueTipsView.setVisibility(View.GONE);
                rescueView.setText("0");
            }

            if (permissionsModel.getData().getRepair() != null && Integer.parseInt(permissionsModel.getData().getRepair()) > 0) {
                repairTipsView.setVisibility(View.VISIBLE);
                repairView.setText(permissionsModel.getData().getRepair());
            } else {
                repairTipsView.setVisibility(View.GONE);
                repairView.setText("0");
            }

            // When the server sends no news, the fallback text 暂时无消息 is shown.
            newsView.setText(permissionsModel.getData().getNews() != null ? permissionsModel.getData().getNews() : "暂时无消息");

            // The list is replaced rather than appended to, so a repeated refresh does not
            // duplicate slides. A null slideshow list makes addAll throw, and the catch below ends
            // the update.
            slideshowImages.clear();
            slideshowImages.addAll(permissionsModel.getData().getSlideshow());

            banner.a(new GlideImageLoader());
            banner.a(3000);
            banner.a(slideshowImages);
            banner.a();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets a fresh adapter over gridItems each time loadGridItems rebuilds the lists, so the click
     * listener always reads the visibleCodes that match what is shown.
     */
    private void setupGrid() {
        gridView.setAdapter(new FunctionGridAdapter(getContext(), gridItems));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View convertView, int position, long id) {
                // The position is looked up in visibleCodes, not itemCodes. With permissions
                // ["15","20"], position 1 gives "20" and opens MaintenanceActivity with true.
                switch (visibleCodes.get(position)) {

                    case "10":
                        ReportRepairActivity.start(getActivity(), true);
                        break;

                    case "15":
                        InspectionActivity.start(getActivity());
                        break;

                    // 应急电梯
                    case "17":
                        EmergencyListActivity.start(getActivity());
                        break;

                    // 电梯巡检
                    case "18":
                        // Request code 0 is what onActivityResult matches on for this scan.
                        Intent intent2 = new Intent();
                        intent2.setClass(getActivity(), CaptureActivity.class);
                        intent2.putExtra(IntentData.NAME, "电梯巡检");
                        intent2.putExtra(IntentData.REMARKS, "记录");
                        startActivityForResult(intent2, 0);
                        break;

                    // 物业报表
                    case "19":
                        // Only session roles "2" and "3" may open reports. Every other role gets a
                        // toast.
                        if ("2".equals(SessionStore.getRole())
                                || "3".equals(SessionStore.getRole())) {
                            ReportActivity.start(getActivity());
                        } else {
                            Toast.makeText(getActivity(), "抱歉，您既不是维保单位，也不是物业单位", Toast.LENGTH_SHORT).show();
                        }
                        break;

                    // 维保日历
                    case "20":
                        MaintenanceActivity.start(getActivity(), true);
                        break;

                    case "24":
                        ProjectInActivity.start(getActivity());
                        break;

                    case "22":
                        ReportRepairActivity.start(getActivity(), false);
                        break;

                }
            }
        });
    }

    /**
     * The outer loop runs over itemCodes, so the grid follows itemCodes order, not server order. A
     * server list ["22","10","5"] yields "10" and then "22"; "5" has no grid entry and is ignored.
     * A null jurisdictionModel throws, is caught, and the grid is not rebuilt.
     */
    public void loadGridItems() {
        try {

            // Both lists are cleared together to keep their positions aligned.
            gridItems.clear();
            visibleCodes.clear();

            for (int i = 0; i < itemCodes.length; i++) {
                for (int j = 0; j < jurisdictionModel.getData().size(); j++) {
                    if (itemCodes[i].equals(jurisdictionModel.getData().get(j))) {
                        boolean visible = true;
                        // Skips a code already added, so a server list that repeats "10" still
                        // produces one grid entry.
                        for (String code : visibleCodes) {
                            if (jurisdictionModel.getData().get(j).equals(code)) {
                                visible = false;
                            }

                            if ("3".equals(SessionStore.getRole()) || "4".equals(SessionStore.getRole())) {
                                if ("17".equals(jurisdictionModel.getData().get(j))) {
                                    visible = false;
                                }
                            }
                        }

                        if (visible) {
                            // Stores the icon and title resource ids under the keys images and
                            // titles, which go to the adapter through gridItems.
                            Map<String, Object> map = new HashMap<>();
                            map.put("images", iconIds[i]);
                            map.put("titles", titleIds[i]);
                            visibleCodes.add(itemCodes[i]);
                            gridItems.add(map);
                        }
                    }
                }
            }

            // Runs after both lists are complete, so the new adapter and click handler see the
            // same entries.
            setupGrid();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void a(int position) {
    }

    /**
     * Linear search of the server code list. Any miss, including a null model or null data, shows
     * the jurisdiction_empty toast before returning false, so callers need no message of their
     * own.
     */
    public boolean hasPermission(String code) {
        if (jurisdictionModel != null) {
            if (jurisdictionModel.getData() != null) {
                for (int i = 0; i < jurisdictionModel.getData().size(); i++) {
                    if (code.equals(jurisdictionModel.getData().get(i))) {
                        return true;
                    }
                }
            }
        }

        ToastUtils.showToastRes(getContext(), R.string.jurisdiction_empty);
        return false;
    }

    /**
     * Left empty, so secondary network checks and responses are ignored by this screen.
     */
    @Override
    public void onSecondaryNetworkChecked(boolean unavailable) {
    }

    @Override
    public void onSecondaryResponse(boolean success, String body) {
    }

    @Override
    public void onNetworkChecked(boolean unavailable) {
        // 网络不可用时提示
        if (unavailable) {
            ToastUtils.showToastRes(getContext(), R.string.network_is_not_available);
        } else { // 网络可用时请求首页数据
            // The account is wrapped with an empty first value, serialised to JSON, and sent with
            // the session token.
            GsonModel model = new GsonModel<>("", SessionStore.getAccount());
            presenter.post("APP/index", new Gson().toJson(model), SessionStore.getSession());
        }
    }

    /**
     * All parsing and view work happens inside postRunnable. Exceptions are printed and swallowed,
     * so a malformed reply leaves the screen unchanged.
     */
    @Override
    public void onResponse(final boolean success, final String responseText) {
        postRunnable(new Runnable() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void run() {
                try {
                    if (success) {
                        // A successful reply replaces permissionsModel completely before
                        // updateView redraws from it.
                        permissionsModel = new Gson().fromJson(responseText, new TypeToken<BaseModel<UserPermissionsData>>() {
                        }.getType());

                        updateView();
                    } else {

                        // A failed reply is still parsed for its description. A null body, null
                        // model or null description stops here silently.
                        if (responseText == null) {
                            return;
                        }

                        BaseModel<UserPermissionsData> model = new Gson().fromJson(responseText, new TypeToken<BaseModel<UserPermissionsData>>() {
                        }.getType());

                        if (model == null) {
                            return;
                        }

                        if (model.getDescription() == null) {
                            return;
                        }

                        // Only this exact description, meaning no logged-in user was found,
                        // triggers logout. Any other failure message is ignored.
                        if ("未发现登录用户".equals(model.getDescription())) {
                            LogoutHelper.logout(getActivity());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * True when roleCode is null, not a number, or at most 1. Role "1" gives true, so Rescue and
     * Repair open in mode 0. Role "3" gives false, so they open in mode 2.
     */
    public boolean isBasicRole() {
        try {
            if (roleCode != null) {
                if (Integer.parseInt(roleCode) > 1) {
                    return false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Handles only the scan started by grid code "18". A cancelled scan or missing data does
        // nothing.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK && data != null) {
            // The scanner's STATE extra picks the path: true uploads a patrol for the scanned
            // code, and false or absent opens the patrol list.
            boolean isReport = data.getBooleanExtra(IntentData.STATE, false);
            if (isReport) {
                // A null or empty parsed register code shows the reportrepair_code_fail toast, and
                // no upload screen opens.
                String value = RegisterCodeParser.parseRegisterCode(data.getStringExtra(RegisterCodeParser.CODED_CONTENT));
                if (value != null && value.length() > 0) {
                    PatrolUploadActivity.start(getActivity(), value, false, null);
                } else {
                    ToastUtils.showToastRes(getActivity(), R.string.reportrepair_code_fail);
                }

            } else {
                PatrolListActivity.start(getActivity());
            }
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // Exceptions are caught for the whole switch. For example, tapping news before
            // permissionsModel has loaded throws and the click has no effect.
            switch (v.getId()) {

                case R.id.news_more_TextView:
                    // newsType "0" to "12" each open one list screen. Any other value matches no
                    // case and does nothing.
                    switch (permissionsModel.getData().getNewsType()) {
                        case "0":
                            RescueNewsListActivity.start(getContext());
                            break;

                        case "1":
                            RepairNewsListActivity.start(getContext());
                            break;

                        case "2":
                            MaintenanceNewsListActivity.start(getContext());
                            break;

                        case "3":
                            ExamineRescueNewsListActivity.launch(getContext());
                            break;

                        case "4":
                            ExamineRepairNewsListActivity.launch(getContext());
                            break;

                        case "5":
                            ExamineMaintenanceNewsListActivity.launch(getContext());
                            break;

                        case "6":
                            NoticeNewsListActivity.start(getContext());
                            break;

                        case "7":
                            FaultNewsListActivity.launch(getContext());
                            break;

                        case "8":
                            AlarmNewsListActivity.start(getContext());
                            break;

                        case "9":
                            EmergencyNewsListActivity.start(getContext());
                            break;

                        case "10":
                            InspectionNewsListActivity.start(getContext());
                            break;

                        case "11":
                            CaptivityNewsListActivity.start(getContext());
                            break;

                        case "12":
                            ReportRepairNewsListActivity.start(getContext());
                            break;
                    }
                    break;

                // Each tile checks its own server permission code, and hasPermission shows the
                // toast on a miss.
                case R.id.maintenance_ImageView:
                    if (hasPermission("3")) {
                        MaintenanceActivity.start(getContext(), false);
                    }
                    break;
                case R.id.rescue_ImageView:
                    // Matches the role "3" relabelling in updateView: for that role this tile
                    // needs code "17" and opens the emergency list. Every other role needs code
                    // "5" and opens rescue.
                    if ("3".equals(SessionStore.getRole())) {
                        if (hasPermission("17")) {
                            EmergencyListActivity.start(getActivity());
                        }
                    } else {
                        if (hasPermission("5")) {
                            RescueActivity.start(getContext(), isBasicRole() ? 0 : 2);
                        }
                    }
                    break;
                case R.id.repair_ImageView:
                    if (hasPermission("4")) {
                        RepairActivity.start(getContext(), isBasicRole() ? 0 : 2);
                    }
                    break;
                case R.id.maintenance_examine_ImageView:
                    // All three review tiles require the same code "9". They differ only in the
                    // number passed to startExamine: 5 for maintenance, 6 for repair, 4 for
                    // rescue.
                    if (hasPermission("9")) {
                        ExamineActivity.startExamine(getContext(), 5);
                    }
                    break;

                case R.id.repair_examine_ImageView:
                    if (hasPermission("9")) {
                        ExamineActivity.startExamine(getContext(), 6);
                    }
                    break;

                case R.id.rescue_examine_ImageView:
                    if (hasPermission("9")) {
                        ExamineActivity.startExamine(getContext(), 4);
                    }
                    break;

                case R.id.zoom_TextView:
                    // Flipping first means the first click sets expanded to true, hides the grid
                    // and shows 展开.
                    expanded = !expanded;
                    ((TextView) rootView.findViewById(R.id.zoom_TextView)).setText(expanded ? "展开" : "收起");
                    gridView.setVisibility(expanded ? View.GONE : View.VISIBLE);

                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated before initViews, because initViews reads every view through
        // rootView.
        rootView = inflater.inflate(R.layout.function_layout, container, false);

        initViews();

        return rootView;
    }

    /**
     * The event's payload is not read. Receiving any such event on the main thread only starts a
     * network check tagged DATA_SYNC, which leads to a fresh APP/index request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(UserPermissionsData data) {
        try {
            presenter.checkNetwork(getContext(), Constants.DATA_SYNC);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in initViews, so the bus holds no reference to a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Runs for both hiding and showing. It saves the current session, then refreshes the home data
     * through the network check and the grid through a new permissions request.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        postRunnable(new Runnable() {
            @Override
            public void run() {
                BasicsData.saveUserSESSION(SessionStore.getSession());
                if (presenter != null) {
                    presenter.checkNetwork(getContext(), Constants.HIDDEN_CHANGED);
                }

                if (taskManager != null) {
                    taskManager.requestUserPermissions();
                }
            }
        });

    }

    /**
     * Passes banner images to Glide using whatever path object the banner supplies. displayImage
     * casts the view to ImageView, so any other view type throws ClassCastException.
     */
    private class GlideImageLoader extends ImageLoader {

        public void loadImage(Context context, Object path, ImageView imageView) {
            Glide.with(context).load(path).into(imageView);
        }

        @Override
        public void displayImage(Context context, Object path, View imageView) {
            loadImage(context, path, (ImageView) imageView);
        }
    }

}
