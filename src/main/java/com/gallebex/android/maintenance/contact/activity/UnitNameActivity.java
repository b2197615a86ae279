/*
 * Lets the user type a company name and lists matching entries from a fixed in-memory list under
 * the field. onCreate inflates the layout, binds the views, sets the toolbar title, then calls
 * initData before initView. The order matters because initView uses the presenter that initData
 * creates. Each text change runs filterCompanies, which gives the adapter a fresh result list and
 * hides the list when nothing matches. A network check starts through the presenter, and its
 * results come back to the ResponseListener callbacks.
 */
package com.gallebex.android.maintenance.contact.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.commonmodule.callback.ItemClickCallback;
import com.example.commonmodule.request.Constants;
import com.example.commonmodule.request.listener.ResponseListener;
import com.example.commonmodule.request.presenter.RequestPresenter;
import com.netease.nim.uikit.common.activity.ToolBarOptions;
import com.gallebex.android.maintenance.R;
import com.gallebex.android.maintenance.base.BaseActivity;
import com.gallebex.android.maintenance.contact.adapter.CompanyNameAdapter;

import java.util.ArrayList;

public class UnitNameActivity extends BaseActivity implements ResponseListener {
    @BindView(R.id.unitname_EditText)
    EditText unitname_EditText;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    private String tag = "UnitNameActivity";
    private CompanyNameAdapter adapter;
    private RequestPresenter presenter;
    private ArrayList<String> companyNames = new ArrayList<>();

    /**
     * FLAG_ACTIVITY_SINGLE_TOP reuses an instance already at the top of the task instead of
     * stacking a second copy.
     */
    public static void start(Context context, String unitName) {
        Intent intent = new Intent();
        intent.setClass(context, UnitNameActivity.class);
        intent.putExtra("UnitName", unitName);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * Entries are not de-duplicated, so the repeated "Example Company D" shows twice whenever a
     * query matches it.
     */
    public void initData() {
        presenter = new RequestPresenter(UnitNameActivity.this);
        companyNames.add("Example Company A");
        companyNames.add("Example Company B");
        companyNames.add("Example Company C");
        companyNames.add("Example Company D");
        companyNames.add("Example Company E");
        companyNames.add("Example Company D");
        companyNames.add("Example Company F");
    }

    /**
     * Matching is a case-sensitive substring test through indexOf. "Company D" yields both D
     * entries, "company" yields nothing, and a null or empty query yields an empty list.
     */
    public void filterCompanies(String substrings) {
        ArrayList<String> filteredList = new ArrayList<>();
        if (substrings != null && substrings.length() > 0) {
            for (int i = 0; i < companyNames.size(); i++) {
                if (companyNames.get(i).indexOf(substrings) != -1) {
                    filteredList.add(companyNames.get(i));
                }
            }
        }
        // GONE rather than INVISIBLE, so an empty result takes no layout space below the field.
        recycler.setVisibility(filteredList.size() == 0 ? View.GONE : View.VISIBLE);
        // Needs the adapter from initView, so this must not run before initView has finished.
        adapter.setData(filteredList);
    }

    @Override
    public void onNetworkChecked(boolean unavailable) {

    }

    @Override
    public void onResponse(boolean success, String message) {

    }

    public void initView() {
        adapter = new CompanyNameAdapter(UnitNameActivity.this);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);
        // findView is a BaseActivity helper. The right-hand toolbar text is relabelled with the
        // save string.
        TextView tv = findView(R.id.action_bar_right_clickable_textview);
        tv.setText(R.string.save);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        unitname_EditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Reads the whole current text rather than the changed range, so every keystroke
                // re-filters from the full list.
                filterCompanies(unitname_EditText.getText().toString());
            }
        });

        adapter.setOnItemClickListener(new ItemClickCallback() {
            @Override
            public void onItemClick(View v, int position) {

            }
        });
        // The answer comes back through onNetworkChecked.
        presenter.checkNetwork(UnitNameActivity.this, Constants.REQUEST_TYPE);
    }

    @Override
    public void onSecondaryNetworkChecked(boolean unavailable) {

    }

    @Override
    public void onSecondaryResponse(boolean success, String msg) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.unitname_activity);
        // Must follow setContentView, because binding looks the annotated views up in the inflated
        // layout.
        ButterKnife.bind(this);
        ToolBarOptions options = new ToolBarOptions();
        options.titleId = R.string.company;
        setToolBar(R.id.toolbar, options);
        initData();
        initView();
    }
}
