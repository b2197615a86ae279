/*
 * Shows the elevators returned by the server in a list that the search box filters, with the unit
 * name above it. The presenter checks the network, onNetworkChecked sends one GetElevatorCode
 * request, and onResponse parses the reply. It keeps the full list only when the cached role list
 * holds "2", then refilters it with the current search text. elevators holds the full list and
 * filteredElevators the subset that the adapter and both adapter callbacks use; those callbacks
 * open Baidu map navigation to an elevator's coordinates or its details screen. onHiddenChanged
 * repeats the role load and network check, which refreshes the data.
 */
package com.gallebex.android.maintenance.main.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.commonmodule.base.mvp.BaseModel;
import com.example.commonmodule.helper.ToastUtils;
import com.example.commonmodule.model.Gson.ElevatorData;
import com.example.commonmodule.model.Gson.EmergencyListData;
import com.example.commonmodule.request.Constants;
import com.example.commonmodule.request.listener.ResponseListener;
import com.example.commonmodule.request.presenter.RequestPresenter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.nim.uikit.common.fragment.TFragment;
import com.gallebex.android.maintenance.R;
import com.gallebex.android.maintenance.config.session.SessionStore;
import com.gallebex.android.maintenance.contact.activity.ElevatorDetailsActivity;
import com.gallebex.android.maintenance.main.adapter.ElevatorAdapter;
import com.gallebex.android.maintenance.maintenance.logout.LogoutHelper;
import com.gallebex.android.maintenance.maintenance.storage.MaintenanceCache;
import com.gallebex.android.maintenance.mapnavigation.BaiduMapNavigator;

import java.util.ArrayList;
import java.util.List;

public class ElevatorFragment extends TFragment implements ResponseListener {

    private TextView unitNameTextView;
    private RecyclerView recyclerView;
    private EditText searchEditText;
    private ElevatorAdapter adapter;
    /**
     * Full list from the last successful response while hasRole is true; null until then, and left
     * unchanged by responses received without the role.
     */
    private List<ElevatorData> elevators;
    private View rootView;
    private RequestPresenter presenter;
    private String tag = "ElevatorFragment";
    private boolean hasRole;
    /**
     * Subset shown on screen: the adapter is built on this list, it is only cleared and refilled
     * in place, and callback positions index into it, so it has to match what the adapter last
     * showed.
     */
    private List<ElevatorData> filteredElevators = new ArrayList<>();
    private boolean canRequest = true;

    public void initView() {
        unitNameTextView = rootView.findViewById(R.id.unitName_TextView);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        // The search field sits inside the search_RelativeLayout view, so it is looked up from
        // there rather than from rootView.
        searchEditText = rootView.findViewById(R.id.search_RelativeLayout).findViewById(R.id.search_EditText);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ElevatorAdapter(R.layout.elevator_item, filteredElevators);
        adapter.setShowStatus(true);
        recyclerView.setAdapter(adapter);
        // This callback receives position i in filteredElevators and opens Baidu map navigation to
        // that elevator's latitude and longitude; any failure, such as an out of range index, is
        // only printed.
        adapter.a(new BaseQuickAdapter.a() {
            @Override
            public void a(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                try {
                    BaiduMapNavigator.openBaiduMapNavigation(getActivity(), filteredElevators.get(i).getLatitude(), filteredElevators.get(i).getLongitude(),
                            null, null);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        // This second callback passes the elevator at the same position to
        // ElevatorDetailsActivity.launch.
        adapter.a(new BaseQuickAdapter.b() {
            @Override
            public void a(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                try {
                    ElevatorDetailsActivity.launch(getActivity(), filteredElevators.get(i));
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    // Refilters on every edit with the whole text, so a leading or trailing space
                    // is part of the match.
                    filterElevators(editable.toString());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Rebuilds filteredElevators from elevators. A blank key (null, empty or only whitespace)
     * copies every elevator; otherwise an elevator is kept when its code or location contains the
     * key as typed, case-sensitively. For example key "3" keeps code "A31" and location "Bldg 3",
     * key " " keeps all, and key "3 " keeps only text containing "3" followed by a space.
     */
    public void filterElevators(String key){
        filteredElevators.clear();
        if(key == null || key.trim().length()<=0) {
            filteredElevators.addAll(elevators);
            adapter.notifyDataSetChanged();
            return;
        }
        for (ElevatorData elevator : elevators) {
            if((elevator.getElevatorCode() != null && elevator.getElevatorCode().contains(key))||(elevator.getLocation() != null && elevator.getLocation().contains(key))) {
                filteredElevators.add(elevator);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSecondaryNetworkChecked(boolean unavailable) {

    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        return super.onContextItemSelected(item);
    }

    @Override
    public void onNetworkChecked(boolean unavailable) {
        if (unavailable == true) {
            ToastUtils.showToastRes(getContext(), R.string.network_is_not_available);
        } else {
            // Only one request is sent until onResponse resets the flag.
            if (canRequest) {
                canRequest = false;
                // Account and session come from SessionStore; the reply arrives through
                // onResponse.
                presenter.get("APP/GetElevatorCode?Key=" + null +
                        "&User=" + SessionStore.getAccount(), SessionStore.getSession());
            }
        }
    }

    @Override
    public void onResponse(final boolean success, final String response) {
        postRunnable(new Runnable() {
            @Override
            public void run() {
                try {
                    // The flag is reset before any parsing, so a parse error below cannot block
                    // later requests.
                    canRequest = true;
                    if (success) {
                        // Cleared even when hasRole is false, in which case the list stays empty
                        // after this response.
                        filteredElevators.clear();
                        Gson gson = new Gson();
                        BaseModel baseModel = gson.fromJson(response, new TypeToken<BaseModel<EmergencyListData>>() {
                        }.getType());
                        // The unit name is shown whatever the role, with null shown as empty text.
                        unitNameTextView.setText(((EmergencyListData) baseModel.getData()).getUnitName() != null ? ((EmergencyListData) baseModel.getData()).getUnitName() : "");
                        if (hasRole) {
                            elevators = ((EmergencyListData) baseModel.getData()).getElevList();
                            // Refilters with the text already in the search box so an active
                            // search survives the refresh.
                            filterElevators(searchEditText.getText().toString());
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        // On failure the body is parsed the same way, and only a description equal
                        // to the fixed server message logs the user out; other failures change
                        // nothing.
                        if (response != null) {
                            Gson gson = new Gson();
                            BaseModel baseModel = gson.fromJson(response, new TypeToken<BaseModel<EmergencyListData>>() {
                            }.getType());
                            if (baseModel != null && baseModel.getDescription() != null && "未发现登录用户".equals(baseModel.getDescription())) {
                                LogoutHelper.logout(getActivity());
                            }
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onSecondaryResponse(boolean success, String response) {

    }

    public void initPresenter() {
        presenter = new RequestPresenter(this);
        // checkNetwork answers through onNetworkChecked, which sends the request when the network
        // is available.
        presenter.checkNetwork(getContext(), Constants.REQUEST_MODE);
    }

    /**
     * Sets hasRole from the cached role list for the current account, parsed as
     * BaseModel<List<String>>. It becomes true as soon as an entry equals "2", and false when none
     * does or the list is empty: ["1","2"] gives true, ["1"] gives false. If the cache cannot be
     * parsed or its data is null, the exception is printed and hasRole keeps its previous value.
     */
    public void loadUserRole() {
        try {
            Gson gson = new Gson();
            BaseModel baseModel = gson.fromJson(MaintenanceCache.loadNewsOrJurisdiction(getContext(),
                    SessionStore.getAccount(), false), new TypeToken<BaseModel<List<String>>>() {
            }.getType());
            List<String> list = (List<String>) baseModel.getData();
            for (String role : list) {
                if ("2".equals(role)) {
                    hasRole = true;
                    return;
                }
            }
            hasRole = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * ***************************************** Fragment 生命周期 ****************************************
     */

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.elevator_fragment_layout, container, false);
        // Views and adapter are created first because the network callbacks write to them.
        initView();
        // hasRole is set by loadUserRole, which runs here before the first check and again in
        // onHiddenChanged.
        loadUserRole();
        initPresenter();
        return rootView;
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        postRunnable(new Runnable() {
            @Override
            public void run() {
                // presenter is null until onCreateView has run, so earlier calls do nothing. The
                // hidden argument is not checked, so every call reloads the role and re-checks the
                // network, which sends a fresh request when none is pending.
                if(presenter != null) {
                    loadUserRole();
                    presenter.checkNetwork(getContext(), Constants.REQUEST_MODE);
                }
            }
        });
    }

}
