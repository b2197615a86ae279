/*
 * Lets a user search elevators by up to five text fields and browse the matches. A query first
 * checks the cached permission flag and that some field is filled, then asks the presenter to
 * check the network. The presenter answers through onNetworkChecked, which sends a GET request
 * built from the fields at that moment. onResponse then refills the shared elevatorDataList, which
 * both the adapter and the item clicks read. The search panel slides up out of view by animating a
 * negative top padding, using the height measured after the first layout.
 */
package com.gallebex.android.maintenance.main.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.commonmodule.request.Constants;
import com.example.commonmodule.request.presenter.RequestPresenter;
import com.example.commonmodule.request.listener.ResponseListener;
import com.example.commonmodule.callback.ItemClickCallback;
import com.example.commonmodule.base.mvp.BaseModel;
import com.example.commonmodule.model.Gson.ElevatorData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.nim.uikit.common.activity.ToolBarOptions;
import com.gallebex.android.maintenance.R;
import com.gallebex.android.maintenance.base.BaseActivity;
import com.gallebex.android.maintenance.config.session.SessionStore;
import com.gallebex.android.maintenance.contact.activity.ElevatorProfileActivity;
import com.gallebex.android.maintenance.maintenance.storage.MaintenanceCache;
import com.gallebex.android.maintenance.main.adapter.ElevatorTimeAdapter;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ElevatorFuzzySearchActivity extends BaseActivity implements ResponseListener {

    private final String TAG = "ElevatorFuzzySearchActivity";
    /**
     * Set only by checkPermissions during initViews and never reset, so it holds for the
     * activity's lifetime; query() refuses to search while it is false.
     */
    private boolean hasPermission = false;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    private ElevatorTimeAdapter adapter;

    /**
     * Base GET path ending in '&', so buildQueryUrl can append its parameters straight after it
     * without adding a separator.
     */
    private String queryUrl;
    private RequestPresenter presenter;
    @BindView(R.id.progressBar_LinearLayout)
    LinearLayout progressBar_LinearLayout;
    /**
     * Holds the rows of the last response; the adapter is given this list and item clicks index
     * into it, so both always see the same contents.
     */
    private ArrayList<ElevatorData> elevatorDataList = new ArrayList<>();

    /**
     * Must run before any query, because buildQueryUrl starts from queryUrl and onNetworkChecked
     * sends through presenter; onCreate calls it right after binding views.
     */
    public void initPresenter() {
        queryUrl = "GetElevatorFuzzyQuery?User="+appKey+"&";
        presenter = new RequestPresenter(this);
    }

    // isError is true when the network is unavailable
    @Override
    public void onNetworkChecked(boolean unavailable) {
        // Reached after query() showed the progress bar, so the bar is hidden here when no request
        // will be sent; otherwise it stays visible until onResponse hides it.
        if (unavailable) {
            progressBar_LinearLayout.setVisibility(View.GONE);
            Toast.makeText(ElevatorFuzzySearchActivity.this, R.string.network_is_not_available, Toast.LENGTH_SHORT).show();
        } else {
            // Reads the fields now, not when Query was tapped, so edits made while the network
            // check ran are included in the request.
            presenter.get(buildQueryUrl());
        }
    }

    @Override
    public void onSecondaryNetworkChecked(boolean unavailable) {

    }

    @Override
    public void onResponse(final boolean success, final String message) {
        // Posts the work to the main thread because it changes views and the list the adapter
        // shows.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressBar_LinearLayout.setVisibility(View.GONE);
                // Cleared before parsing so a failed or unparsable reply leaves the list empty
                // rather than showing the previous results.
                elevatorDataList.clear();
                try {
                    if (success) {
                        BaseModel<List<ElevatorData>> model = new Gson().fromJson(message, new TypeToken<BaseModel<List<ElevatorData>>>() {
                        }.getType());
                        // If the reply has no Data, addAll throws on null and the catch block
                        // below shows the failure toast with an empty list.
                        elevatorDataList.addAll(model.getData());
                    } else {
                        Toast.makeText(ElevatorFuzzySearchActivity.this, "查询失败", Toast.LENGTH_SHORT).show();
                    }
                    adapter.setData(elevatorDataList, false);
                } catch (Exception e) {
                    // Refreshes the adapter even when parsing fails, so the cleared list replaces
                    // the old results on screen.
                    adapter.setData(elevatorDataList, false);
                    Toast.makeText(ElevatorFuzzySearchActivity.this, "查询失败", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onSecondaryResponse(boolean success, String message) {

    }

    @BindView(R.id.search_LinearLayout)
    LinearLayout search_LinearLayout;
    private boolean expanded = false;
    private int searchLayoutHeight;

    @BindView(R.id.elevatorCode_EditText)
    EditText elevatorCode_EditText;
    @BindView(R.id.location_EditText)
    EditText location_EditText;
    @BindView(R.id.useUnit_EditText)
    EditText useUnit_EditText;
    @BindView(R.id.serviceUnitName_EditText)
    EditText serviceUnitName_EditText;
    @BindView(R.id.phoneNumber_EditText)
    EditText phoneNumber_EditText;
    @BindView(R.id.elevatorCode_ImageView)
    ImageView elevatorCode_ImageView;
    @BindView(R.id.location_ImageView)
    ImageView location_ImageView;
    @BindView(R.id.useUnit_ImageView)
    ImageView useUnit_ImageView;
    @BindView(R.id.serviceUnitName_ImageView)
    ImageView serviceUnitName_ImageView;
    @BindView(R.id.phoneNumber_ImageView)
    ImageView phoneNumber_ImageView;
    @BindView(R.id.query_Button)
    Button query_Button;
    @BindView(R.id.state_LinearLayout)
    LinearLayout state_LinearLayout;
    @BindView(R.id.state_TextView)
    TextView state_TextView;
    @BindView(R.id.state_ImageView)
    ImageView state_ImageView;
    public void initViews() {
        adapter = new ElevatorTimeAdapter(this);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);
        // The panel's height is known only after layout, so it is read once on the first layout
        // pass and the listener is removed at once; if toggleSearchPanel runs before that, the
        // height is still 0 and the panel does not move.
        search_LinearLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                search_LinearLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                searchLayoutHeight = search_LinearLayout.getHeight();
            }
        });
        // Each of the five watchers shows its field's clear icon while the field has text and
        // hides it when empty; clearing a field in onViewClicked fires the same watcher, so the
        // icon hides itself.
        elevatorCode_EditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    if (s.toString().length() > 0) {
                        elevatorCode_ImageView.setVisibility(View.VISIBLE);
                    } else {
                        elevatorCode_ImageView.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        location_EditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    if (s.toString().length() > 0) {
                        location_ImageView.setVisibility(View.VISIBLE);
                    } else {
                        location_ImageView.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        useUnit_EditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    if (s.toString().length() > 0) {
                        useUnit_ImageView.setVisibility(View.VISIBLE);
                    } else {
                        useUnit_ImageView.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        serviceUnitName_EditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    if (s.toString().length() > 0) {
                        serviceUnitName_ImageView.setVisibility(View.VISIBLE);
                    } else {
                        serviceUnitName_ImageView.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        phoneNumber_EditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    if (s.toString().length() > 0) {
                        phoneNumber_ImageView.setVisibility(View.VISIBLE);
                    } else {
                        phoneNumber_ImageView.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        adapter.setItemClickListener(new ItemClickCallback() {
            @Override

            public void onItemClick(View view, int pos) {
                // Guards against a click on a position the list no longer has, for example right
                // after onResponse cleared it.
                if (pos < elevatorDataList.size()) {
                    ElevatorProfileActivity.start(ElevatorFuzzySearchActivity.this, elevatorDataList.get(pos).getElevatorCode(), elevatorDataList.get(pos).getUseUnit());
                }
            }
        });
        // Start state: no clear icons because the fields are empty, no result list until the panel
        // is first slid away, and no progress bar.
        elevatorCode_ImageView.setVisibility(View.GONE);
        location_ImageView.setVisibility(View.GONE);
        useUnit_ImageView.setVisibility(View.GONE);
        serviceUnitName_ImageView.setVisibility(View.GONE);
        phoneNumber_ImageView.setVisibility(View.GONE);
        recycler.setVisibility(View.GONE);
        progressBar_LinearLayout.setVisibility(View.GONE);
        // Permission is read only here, so a later change in the cache is not seen until the
        // activity is created again.
        checkPermissions();
    }

    /**
     * Reads the account's cached permission answer, shaped {"Data":[...]}. Only the entry "2"
     * enables searching. Missing or malformed data leaves hasPermission false, so every query is
     * refused.
     */
    public void checkPermissions() {
        // 获取用户权限，直接从本地中读取
        try {
            String localJson = MaintenanceCache.loadNewsOrJurisdiction(this, SessionStore.getAccount(), false);
            JSONObject jsonObject = new JSONObject(localJson);
            JSONArray Permissions = jsonObject.getJSONArray("Data");
            for (int i = 0; i < Permissions.length(); i++) {
                String permission = Permissions.getString(i);
                if ("2".equals(permission)) {
                    hasPermission = true;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void query() {
        if (!hasPermission) {
            Toast.makeText(this, R.string.search_jurisdiction, Toast.LENGTH_SHORT).show();
        } else {
            // TextUtils.isEmpty looks at the raw text, so a field holding only spaces passes this
            // check, though buildQueryUrl trims it and sends an empty value.
            if (TextUtils.isEmpty(elevatorCode_EditText.getText()) &&
                    TextUtils.isEmpty(location_EditText.getText()) &&
                    TextUtils.isEmpty(useUnit_EditText.getText()) &&
                    TextUtils.isEmpty(serviceUnitName_EditText.getText()) &&
                    TextUtils.isEmpty(phoneNumber_EditText.getText())) {
                Toast.makeText(this, R.string.search_input, Toast.LENGTH_SHORT).show();
            } else {
                // Shown here and hidden in onNetworkChecked or onResponse, whichever ends this
                // request.
                progressBar_LinearLayout.setVisibility(View.VISIBLE);
                presenter.checkNetwork(this, Constants.FUZZY_QUERY);
                // Flips the panel whatever its current state, so a query made while the panel is
                // visible hides it and reveals the result list.
                toggleSearchPanel();
            }
        }
    }

    /**
     * Hides or shows the panel by animating its top padding between 0 and minus its measured
     * height over 1000 ms. For example, with a height of 300 the padding goes from 0 to -300 when
     * hiding and from -300 to 0 when showing. The result list is visible only while the panel is
     * hidden.
     */
    public void toggleSearchPanel() {
        ValueAnimator valueAnimator = new ValueAnimator();
        expanded = !expanded;
        if (expanded) {
            state_TextView.setText("展开");
            valueAnimator.setIntValues(0, -searchLayoutHeight);
            recycler.setVisibility(View.VISIBLE);
        } else {
            valueAnimator.setIntValues(-searchLayoutHeight, 0);
            state_TextView.setText("收起");
            recycler.setVisibility(View.GONE);
        }

        // Rotates the arrow from 0 to 180 degrees when hiding and from 180 to 360 when showing, so
        // each run starts where the previous one ended and a full cycle looks like 0 again.
        ObjectAnimator animator = ObjectAnimator.ofFloat(state_ImageView, "rotation", expanded ? 0f : 180f, expanded ? 180f : 360f);
        animator.setDuration(1000);
        animator.start();

        // Negative top padding pushes the panel's content up out of its own bounds; the offset is
        // applied on every animation frame.
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int offset = (int) animation.getAnimatedValue();
                search_LinearLayout.setPadding(0, offset, 0, 0);
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Blocks the toggle and query controls while sliding, so a second toggle cannot
                // start over a running one and leave expanded out of step with the padding.
                state_LinearLayout.setClickable(false);
                query_Button.setClickable(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                state_LinearLayout.setClickable(true);
                query_Button.setClickable(true);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        valueAnimator.setDuration(1000);
        valueAnimator.start();

    }

    /**
     * Appends all five parameters every time, empty ones as 'Key=' with no value; non-empty values
     * are trimmed and UTF-8 URL-encoded, so a location of ' a b ' becomes 'Location=a+b'.
     */
    public String buildQueryUrl() {
        String url = queryUrl;
        try {
            url = url + "ElevatorCode=" + (elevatorCode_EditText.getText().toString().trim().length() == 0 ? "" :
                    URLEncoder.encode(elevatorCode_EditText.getText().toString().trim(), "UTF-8")) +
                    "&Location=" + (location_EditText.getText().toString().trim().length() == 0 ? "" :
                    URLEncoder.encode(location_EditText.getText().toString().trim(), "UTF-8")) +
                    "&UseUnit=" + (useUnit_EditText.getText().toString().trim().length() == 0 ? "" :
                    URLEncoder.encode(useUnit_EditText.getText().toString().trim(), "UTF-8")) +
                    "&ServiceUnitName=" + (serviceUnitName_EditText.getText().toString().trim().length() == 0 ? "" :
                    URLEncoder.encode(serviceUnitName_EditText.getText().toString().trim(), "UTF-8")) +
                    "&PhoneNumber=" + (phoneNumber_EditText.getText().toString().trim().length() == 0 ? "" :
                    URLEncoder.encode(phoneNumber_EditText.getText().toString().trim(), "UTF-8"));

        } catch (Exception e) {
            // The concatenation is assigned only once it completes, so if encoding throws, url is
            // still queryUrl with no parameters and that bare path is returned.
            e.printStackTrace();
        }
        return url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.elevator_fuzzysearch_activity);
        // Views must be bound before initViews and every later callback use these fields.
        ButterKnife.bind(this);
        ToolBarOptions toolBarOptions = new ToolBarOptions();
        toolBarOptions.titleId = R.string.app_name;
        setToolBar(R.id.toolbar, toolBarOptions);
        initPresenter();
        initViews();
    }

    @OnClick({R.id.elevatorCode_ImageView, R.id.location_ImageView, R.id.useUnit_ImageView, R.id.serviceUnitName_ImageView, R.id.phoneNumber_ImageView, R.id.query_Button, R.id.state_LinearLayout})
    public void onViewClicked(View view) {
        // Each icon clears its field, and the watcher then hides the icon; Query runs the
        // permission and input checks, while the state row only slides the panel.
        switch (view.getId()) {
            case R.id.elevatorCode_ImageView:
                elevatorCode_EditText.getText().clear();
                break;
            case R.id.location_ImageView:
                location_EditText.getText().clear();
                break;
            case R.id.useUnit_ImageView:
                useUnit_EditText.getText().clear();
                break;
            case R.id.serviceUnitName_ImageView:
                serviceUnitName_EditText.getText().clear();
                break;
            case R.id.phoneNumber_ImageView:
                phoneNumber_EditText.getText().clear();
                break;
            case R.id.query_Button:
                query();
                break;
            case R.id.state_LinearLayout:
                toggleSearchPanel();
                break;
        }
    }


}
