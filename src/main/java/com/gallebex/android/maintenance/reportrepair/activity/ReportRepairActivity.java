/*
 * Lists elevators that can be reported for repair or for a fault, depending on a boolean extra,
 * and sends a chosen elevator to the matching upload screen. The rows come from presenter
 * responses delivered to onModelLoaded. Picking a region in the popup loads that region's
 * elevators and sets regionLoaded, after which typed text filters the cached lastResponse locally;
 * before any region is picked, typed text asks the server to search instead. A scan started from
 * the scan row returns in onActivityResult, where the parsed register code opens the same upload
 * screen a row tap would, and the toolbar button opens the matching record list.
 */
package com.gallebex.android.maintenance.reportrepair.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.commonmodule.base.BaseActivity;
import com.example.commonmodule.base.api.ApiPresenter;
import com.example.commonmodule.base.mvp.BaseModel;
import com.example.commonmodule.base.mvp.BasePresenter;
import com.example.commonmodule.callback.ModelCallback;
import com.example.commonmodule.callback.RegionCallback;
import com.example.commonmodule.helper.ToastUtils;
import com.example.commonmodule.model.Gson.RegionData;
import com.example.commonmodule.model.Gson.ReportRepairNewsListData;
import com.example.commonmodule.model.IntentData;
import com.example.commonmodule.view.RegionSelectPopupWindow;
import com.gallebex.android.maintenance.R;
import com.gallebex.android.maintenance.config.session.SessionStore;
import com.gallebex.android.maintenance.fault.activity.FaultListActivity;
import com.gallebex.android.maintenance.fault.activity.FaultUploadActivity;
import com.gallebex.android.maintenance.maintenance.logout.LogoutHelper;
import com.gallebex.android.maintenance.reportrepair.adapter.ReportRepairAdapter;
import com.gallebex.android.maintenance.zxing.android.CaptureActivity;
import com.gallebex.android.maintenance.zxing.parse.RegisterCodeParser;

import java.util.ArrayList;
import java.util.List;

/**
 * 报修
 */
public class ReportRepairActivity extends BaseActivity implements ModelCallback<List<ReportRepairNewsListData>> {

    /**
     * True for repair reporting and false for fault reporting; it is read once in initView and
     * chooses the title, the upload screen opened from rows and scans, and the record list opened
     * from the toolbar.
     */
    private boolean reportMode;

    /**
     * Stores state under IntentData.STATE, which initView reads back into reportMode.
     */
    public static void start(Context context, boolean state) {
        Intent intent = new Intent();
        intent.setClass(context, ReportRepairActivity.class);
        intent.putExtra(IntentData.STATE, state);
        context.startActivity(intent);
    }

    @BindView(R.id.query_EditText)
    EditText query_EditText;
    @BindView(R.id.city_TextView)
    TextView cityTextView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.main_LinearLayout)
    LinearLayout main_LinearLayout;
    /**
     * Built in initView with a callback that receives the chosen region; it is shown from the city
     * row click.
     */
    private RegionSelectPopupWindow regionPicker;

    /**
     * The list handed to the adapter, cleared and refilled in place, so a clicked position indexes
     * whatever it currently holds.
     */
    private List<ReportRepairNewsListData> newsList = new ArrayList<>();
    private ReportRepairAdapter adapter;
    /**
     * Set after the first region selection and never reset, so from then on typed text filters
     * locally instead of searching on the server.
     */
    private boolean regionLoaded;
    /**
     * Latest presenter response and the source for local filtering; it is set to null when a new
     * region is chosen, so filtering finds nothing until that region's response arrives.
     */
    private BaseModel<List<ReportRepairNewsListData>> lastResponse;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void dispatchMessage(Message msg) {

    }

    @Override
    protected void handleErrorModel(BaseModel model) {
        // Shows the model's description as a toast; any exception, such as one from a null model,
        // is only printed.
        try {
            ToastUtils.showToast(ReportRepairActivity.this,model.getDescription());
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reportrepair;
    }

    @Override
    public void onModelLoaded(BaseModel<List<ReportRepairNewsListData>> m) {
        try {
            // Any response, from a region load or a server search, replaces the cache and every
            // shown row; if getData() is null, addAll throws after the clear and the list stays
            // empty.
            lastResponse = m;
            newsList.clear();
            newsList.addAll(m.getData());
            adapter.a(newsList);
            // While a region is loaded, reapply any search text to the new response.
            if (regionLoaded && query_EditText.getText().toString().trim().length() > 0) {
                // Assigning the text to itself fires afterTextChanged, so the filter reruns
                // against the response just stored; the cursor is then put back at the end of the
                // text.
                query_EditText.setText(query_EditText.getText().toString());
                query_EditText.setSelection(query_EditText.length());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {
        // A missing extra means repair mode.
        reportMode = getIntent().getBooleanExtra(IntentData.STATE, true);
        setupTitleRes(R.id.toolbar, reportMode ? R.string.reportrepair : R.string.fault_name);
        regionPicker = new RegionSelectPopupWindow(this, main_LinearLayout, new RegionCallback() {

            @Override
            public void onRegionSelected(RegionData region, String displayText) {
                try {
                    // A null display text falls back to the fixed placeholder label.
                    cityTextView.setText(displayText == null ? "所在城市" : displayText);
                    // regionLoaded is set only after the load request is made, so if that call
                    // throws, the search mode stays as it was.
                    lastResponse = null;
                    ((ApiPresenter) presenter).loadProjectElevators(SessionStore.getAccount(), region.getAreaId());
                    regionLoaded = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The toolbar's complete_TextView is made visible, relabelled and recoloured, and
        // onViewClicked uses it to open the record list.
        findViewById(R.id.toolbar).findViewById(R.id.complete_TextView).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.toolbar).findViewById(R.id.complete_TextView)).setText("记录");
        ((TextView) findViewById(R.id.toolbar).findViewById(R.id.complete_TextView)).setTextColor(getResources().getColor(R.color.deputy_text));

        adapter = new ReportRepairAdapter(R.layout.elevator_item, newsList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.d(createNamedView(false, ""));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Repair mode opens the repair upload screen with an empty order number and a
                // false flag; fault mode opens the fault upload screen, each with the row's
                // elevator code and location.
                if (reportMode)
                    ReportRepairUploadActivity.start(ReportRepairActivity.this, newsList.get(position).getElevatorCode(), newsList.get(position).getLocation(), "", false);
                else
                    FaultUploadActivity.start(ReportRepairActivity.this, newsList.get(position).getElevatorCode(), newsList.get(position).getLocation());
            }
        });
        // Runs on every edit, including the self-assignment in onModelLoaded, and only
        // afterTextChanged does work.
        query_EditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The key is trimmed, so text made only of spaces counts as empty and restores the
                // list.
                String key = query_EditText.getText().toString().trim();
                try {
                    if (key.length() > 0) {
                        // Filter the loaded region locally, otherwise search on the server
                        if (regionLoaded) {
                            // With no cached response, for example just after a region change, the
                            // filter leaves the list empty; without a region, the server search
                            // leaves the rows unchanged until its result reaches onModelLoaded.
                            newsList.clear();
                            if (lastResponse != null && lastResponse.getData() != null) {
                                for (int i = 0; i < lastResponse.getData().size(); i++) {
                                    // A record matches when its elevator code, location or rescue
                                    // code contains the key, case-sensitive, with null fields
                                    // skipped; key "12" keeps a record whose code is "A120" and
                                    // drops one where no field contains "12".
                                    if ((lastResponse.getData().get(i).getElevatorCode() != null && lastResponse.getData().get(i).getElevatorCode().contains(key)) || (lastResponse.getData().get(i).getLocation() != null && lastResponse.getData().get(i).getLocation().contains(key)) || (lastResponse.getData().get(i).getRescueCode() != null && lastResponse.getData().get(i).getRescueCode().contains(key)))
                                        newsList.add(lastResponse.getData().get(i));
                                }
                            }
                            adapter.a(newsList);
                        } else {
                            ((ApiPresenter) presenter).searchElevators(SessionStore.getAccount(), key);
                        }
                    } else {
                        // Clearing the search shows the whole cached region list, or nothing if no
                        // region has loaded, so rows from an earlier server search are dropped.
                        newsList.clear();
                        if (regionLoaded && lastResponse != null && lastResponse.getData() != null)
                            newsList.addAll(lastResponse.getData());
                        adapter.a(newsList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void releaseResources() {

    }

    /**
     * Returned by createPresenter; the casts of presenter to ApiPresenter in this class depend on
     * that type.
     */
    protected ApiPresenter newPresenter() {
        return new ApiPresenter(this);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    @OnClick({R.id.sweeping_RelativeLayout, R.id.complete_TextView, R.id.city_LinearLayout})
    protected void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sweeping_RelativeLayout:
                // The scan result comes back to onActivityResult under request code 0.
                Intent intent = new Intent();
                intent.setClass(ReportRepairActivity.this, CaptureActivity.class);
                startActivityForResult(intent, 0);
                break;
            case R.id.complete_TextView:
                if (reportMode)
                    ReportRepairListActivity.start(ReportRepairActivity.this);
                else
                    FaultListActivity.start(ReportRepairActivity.this);
                break;
            case R.id.city_LinearLayout:
                // The region the user picks arrives in the callback set up in initView.
                regionPicker.show(SessionStore.getAccount());
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful scan with data is handled, and a null or empty parsed code shows a
        // failure toast instead of opening a screen.
        if (requestCode == 0 && resultCode == RESULT_OK && data != null) {
            String registerCode = RegisterCodeParser.parseRegisterCode(data.getStringExtra(RegisterCodeParser.CODED_CONTENT));
            if (registerCode == null || registerCode.length() <= 0)
                ToastUtils.showToastRes(this, R.string.reportrepair_code_fail);
            else {
                // A scan gives no location, so an empty one is passed.
                if (reportMode)
                    ReportRepairUploadActivity.start(ReportRepairActivity.this, registerCode, "", "", false);
                else
                    FaultUploadActivity.start(ReportRepairActivity.this, registerCode, "");
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCancellation(BaseModel model) {
        // A cancellation response logs the user out.
        LogoutHelper.logout(this);
    }
}
