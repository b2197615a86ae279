/*
 * Shows an alarm notice as labelled rows. The NewsTypeData extra carries the notice as a JSON
 * string, which fillViews parses with Gson into AlarmNewsData and writes into the bound row
 * layouts. The maintenance person names are joined into one comma-separated line. ButterKnife.bind
 * must run before setupViews, because the rows are the bound fields.
 */
package com.gallebex.android.maintenance.notice.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.commonmodule.model.Gson.AlarmNewsData;
import com.example.commonmodule.model.Gson.NewsTypeData;
import com.example.commonmodule.model.IntentData;
import com.google.gson.Gson;
import com.gallebex.android.maintenance.R;
import com.gallebex.android.maintenance.base.BaseActivity;

import java.util.List;

public class NoticeRescueActivity extends BaseActivity {

    @BindView(R.id.top_RelativeLayout)
    RelativeLayout top_RelativeLayout;//电子信息屏详情

    @BindView(R.id.elevatorCode_RelativeLayout)
    RelativeLayout elevatorCode_RelativeLayout;//电梯编号

    @BindView(R.id.serviceUnitName_RelativeLayout)
    RelativeLayout serviceUnitName_RelativeLayout;//维保单位名称

    @BindView(R.id.person_RelativeLayout)
    RelativeLayout person_RelativeLayout;//维修人员

    @BindView(R.id.faultType_RelativeLayout)
    RelativeLayout faultType_RelativeLayout;//故障类型

    @BindView(R.id.time_RelativeLayout)
    RelativeLayout time_RelativeLayout;//报警时间


    /**
     * Set by loadIntentData. fillViews dereferences it, so a missing extra ends in the catch
     * there.
     */
    private NewsTypeData newsData;

    public void loadIntentData() {
        try {
            newsData = getIntent().getParcelableExtra(IntentData.DATA);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setupViews() {
        fillViews();
    }

    public void fillViews() {
        try {
            ((TextView) elevatorCode_RelativeLayout.findViewById(R.id.name_TextView)).setText(R.string.elevatorCode_name_);
            ((TextView) serviceUnitName_RelativeLayout.findViewById(R.id.name_TextView)).setText(R.string.serviceUnitName_name);
            ((TextView) faultType_RelativeLayout.findViewById(R.id.name_TextView)).setText(R.string.faultType_name);
            ((TextView) person_RelativeLayout.findViewById(R.id.name_TextView)).setText(R.string.mPersonnel_name);
            ((TextView) time_RelativeLayout.findViewById(R.id.name_TextView)).setText("时间");
            // The top row shows no state here: its state_TextView is hidden and only the location
            // is filled.
            top_RelativeLayout.findViewById(R.id.state_TextView).setVisibility(View.GONE);
            // A null notice string gives null and a malformed one throws. Either way the catch is
            // reached and the remaining rows stay unfilled.
            AlarmNewsData data = new Gson().fromJson(newsData.getNotice(), AlarmNewsData.class);

            ((TextView) top_RelativeLayout.findViewById(R.id.location_TextView)).setText(data.getLocation());
            FillData((TextView) elevatorCode_RelativeLayout.findViewById(R.id.data_TextView), data.getElevatorCode());
            FillData((TextView) serviceUnitName_RelativeLayout.findViewById(R.id.data_TextView), data.getServiceUnitName());
            FillData((TextView) faultType_RelativeLayout.findViewById(R.id.data_TextView), data.getFaultType());
            FillData((TextView) time_RelativeLayout.findViewById(R.id.data_TextView), data.getTime());
            List<String> maintenancePerson=data.getMaintenancePerson();
            // Joins the names with commas, skips null and empty entries, and adds no trailing
            // comma. ["A", "", null, "B"] gives "A,B", and a list with no usable names gives "". A
            // null list throws and is caught.
            String string="";
            for (int i=0;i<maintenancePerson.size();i++) {
                if (maintenancePerson.get(i)!=null&& maintenancePerson.get(i).length()>0){
                    if (string.length()>0){
                        string=string+","+maintenancePerson.get(i);
                    }else {
                        string= maintenancePerson.get(i);
                    }
                }
            }
            FillData((TextView) person_RelativeLayout.findViewById(R.id.data_TextView),string);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notice_rescue_activity);

        try {
            // Binding must come before setupViews. Without it every row field is null, and
            // fillViews fails on its first line inside the catch.
            ButterKnife.bind(this);
            setToolbarTitle(R.id.toolbar, R.string.notice_rescue_activity);
            loadIntentData();
            setupViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
