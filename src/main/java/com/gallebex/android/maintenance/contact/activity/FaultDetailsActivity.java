/*
 * Screen that shows one fault record passed in by the caller. start serializes the record into the
 * launch intent. onCreate binds the views, loadIntentData reads the record back and sets the
 * toolbar title, and populateViews labels the layout rows and copies the record's fields into
 * them. The four ResponseListener callbacks do nothing. Errors while reading or showing the record
 * are printed, and views set before the error keep their values.
 */
package com.gallebex.android.maintenance.contact.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.commonmodule.request.listener.ResponseListener;
import com.example.commonmodule.model.Gson.FaultLatelyData;
import com.example.commonmodule.model.IntentData;
import com.gallebex.android.maintenance.R;
import com.gallebex.android.maintenance.base.BaseActivity;

/**
 * 故障详情
 */

public class FaultDetailsActivity extends BaseActivity implements ResponseListener {
    @BindView(R.id.one_LinearLayout)
    LinearLayout oneLinearLayout;
    @BindView(R.id.two_LinearLayout)
    LinearLayout twoLinearLayout;
    @BindView(R.id.details_TextView)
    TextView detailsTextView;
    @BindView(R.id.dispatchTime_LinearLayout)
    LinearLayout dispatchTimeLinearLayout;
    @BindView(R.id.end_LinearLayout)
    LinearLayout endLinearLayout;
    @BindView(R.id.serviceUnitName_LinearLayout)
    LinearLayout serviceUnitNameLinearLayout;
    @BindView(R.id.maintenancePerson_LinearLayout)
    LinearLayout maintenancePersonLinearLayout;

    /**
     * Stays null if the intent extra is missing or of another type; populateViews then shows only
     * the labels.
     */
    private FaultLatelyData.Data data;

    /**
     * The record goes under IntentData.ELEVATORCODE, the key loadIntentData reads, so the two must
     * change together. putSerializable requires Data to be Serializable.
     */
    public static void start(Context context, FaultLatelyData.Data data) {
        Intent intent = new Intent(context, FaultDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(IntentData.ELEVATORCODE, data);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * The network and response callbacks are unused on this screen.
     */
    @Override
    public void onNetworkChecked(boolean unavailable) {
    }

    @Override
    public void onResponse(boolean success, String message) {
    }

    @Override
    public void onSecondaryNetworkChecked(boolean unavailable) {
    }

    @Override
    public void onSecondaryResponse(boolean success, String message) {
    }

    public void loadIntentData() {
        try {
            data = (FaultLatelyData.Data) getIntent().getSerializableExtra(IntentData.ELEVATORCODE);
            // The title is the alarm time up to its first space, e.g. "A B" gives "A". A null time
            // gives an empty title, and a null record throws here and leaves the title unset.
            setToolbarTitleText(R.id.toolbar, (data.getAlarmTime() != null ? data.getAlarmTime().split(" ")[0] : ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run after loadIntentData so that data is set. The rows reuse the same child ids, so
     * each lookup is scoped to its row's container.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void populateViews() {
        // Each of the two state rows holds two items. All four images start with the circular_bg
        // background, and one may later be marked from the receiving type.
        ImageView textView1 = (ImageView) oneLinearLayout.findViewById(R.id.one_state_ImageView);//状态图片
        textView1.setBackground(getResources().getDrawable(R.drawable.circular_bg));
        TextView textView2 = (TextView) oneLinearLayout.findViewById(R.id.one_name_TextView);//模块名称
        textView2.setText("自动接警");
        textView1 = (ImageView) oneLinearLayout.findViewById(R.id.two_state_ImageView);//状态图片
        textView1.setBackground(getResources().getDrawable(R.drawable.circular_bg));
        textView2 = (TextView) oneLinearLayout.findViewById(R.id.two_name_TextView);//模块名称
        textView2.setText("人工接警");

        textView1 = (ImageView) twoLinearLayout.findViewById(R.id.one_state_ImageView);//状态图片
        textView1.setBackground(getResources().getDrawable(R.drawable.circular_bg));
        textView2 = (TextView) twoLinearLayout.findViewById(R.id.one_name_TextView);//模块名称
        textView2.setText("按钮");
        textView1 = (ImageView) twoLinearLayout.findViewById(R.id.two_state_ImageView);//状态图片
        textView1.setBackground(getResources().getDrawable(R.drawable.circular_bg));
        textView2 = (TextView) twoLinearLayout.findViewById(R.id.two_name_TextView);//模块名称
        textView2.setText("同步");
        // The second row is labelled and can be marked but is hidden, so only the first row's two
        // items are visible.
        twoLinearLayout.setVisibility(View.GONE);

        textView2 = (TextView) dispatchTimeLinearLayout.findViewById(R.id.name_TextView);//模块名称
        textView2.setText("接警时间");
        textView2 = (TextView) endLinearLayout.findViewById(R.id.name_TextView);//模块名称
        textView2.setText("救援时间");
        textView2 = (TextView) serviceUnitNameLinearLayout.findViewById(R.id.name_TextView);//模块名称
        textView2.setText("维保单位");
        textView2 = (TextView) maintenancePersonLinearLayout.findViewById(R.id.name_TextView);//模块名称
        textView2.setText("救援人员");
        try {
            if (data != null) {
                // The details text is indented by four spaces, and null fields show as empty text.
                detailsTextView.setText("    " + (data.getDetails() != null ? data.getDetails() : ""));//详情
                ((TextView) dispatchTimeLinearLayout.findViewById(R.id.data_TextView)).setText(data.getDispatchTime() != null ? data.getDispatchTime() : "");//接警时间
                ((TextView) serviceUnitNameLinearLayout.findViewById(R.id.data_TextView)).setText(data.getServiceUnitName() != null ? data.getServiceUnitName() : "");//维保单位
                // Only the first maintenance person's name is shown. When the list is null or
                // empty, the button keeps its layout visibility.
                if (data.getMaintenancePerson() != null && data.getMaintenancePerson().size() > 0) {
                    ((Button) maintenancePersonLinearLayout.findViewById(R.id.data_Button)).setText(data.getMaintenancePerson().get(0).getName() != null ? data.getMaintenancePerson().get(0).getName() : "");//维保人员
                    ((Button) maintenancePersonLinearLayout.findViewById(R.id.data_Button)).setVisibility(View.VISIBLE);
                }
                // Receiving types "0" to "3" mark one of the four items by giving it the xuanzhon
                // background; any other value leaves all four unmarked.
                if (data.getReceivingType() != null) {
                    switch (data.getReceivingType()) {
                        case "0":
                            ((ImageView) oneLinearLayout.findViewById(R.id.one_state_ImageView)).setBackground(getResources().getDrawable(R.drawable.xuanzhon));//自动接警状态
                            break;
                        case "1":
                            ((ImageView) oneLinearLayout.findViewById(R.id.two_state_ImageView)).setBackground(getResources().getDrawable(R.drawable.xuanzhon));//人工接警状态
                            break;
                        case "2":
                            ((ImageView) twoLinearLayout.findViewById(R.id.one_state_ImageView)).setBackground(getResources().getDrawable(R.drawable.xuanzhon));//按钮状态
                            break;
                        case "3":
                            ((ImageView) twoLinearLayout.findViewById(R.id.two_state_ImageView)).setBackground(getResources().getDrawable(R.drawable.xuanzhon));//同步状态
                            break;
                    }
                }
                ((TextView) endLinearLayout.findViewById(R.id.data_TextView)).setText(data.getDispatchTime().split(" ")[1] + "----" + data.getEndTime().split(" ")[1]);//救援时间
            }
        } catch (Exception e) {
            // The rescue time is built from the part after the first space of each of the two
            // times: "A 10:00" and "B 11:30" give "10:00----11:30". If either time is null or has
            // no space, that step throws and control lands here. That line runs last, so the other
            // fields are already set.
            e.printStackTrace();
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, which looks up views in that layout.
        // loadIntentData must come before populateViews, which reads data.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fault_details_activity);
        ButterKnife.bind(this);
        loadIntentData();
        populateViews();
    }
}
