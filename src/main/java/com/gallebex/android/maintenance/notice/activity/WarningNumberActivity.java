/*
 * Shows one alarm-count record, passed in through the launching Intent, as four labelled rows:
 * location, elevator code, count and time. onCreate inflates the layout, binds the four row
 * containers, reads the Parcelable extra and then fills the rows. That order matters because
 * fillViews reads both the bound fields and happenNews. Each row layout holds children with the
 * same ids, so every lookup is scoped to its own row container rather than to the activity.
 */
package com.gallebex.android.maintenance.notice.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.commonmodule.model.Gson.HappenNewsData;
import com.example.commonmodule.model.IntentData;
import com.gallebex.android.maintenance.R;
import com.gallebex.android.maintenance.base.BaseActivity;

/**
 * 告警次数
 */

public class WarningNumberActivity extends BaseActivity {

    @BindView(R.id.top_RelativeLayout)
    RelativeLayout top_RelativeLayout;
    @BindView(R.id.elevatorCode_RelativeLayout)
    RelativeLayout elevatorCode_RelativeLayout;
    @BindView(R.id.number_RelativeLayout)
    RelativeLayout number_RelativeLayout;
    @BindView(R.id.time_RelativeLayout)
    RelativeLayout time_RelativeLayout;

    /**
     * Record read from IntentData.DATA. It stays null when the extra is absent, and then only the
     * row labels are filled.
     */
    private HappenNewsData happenNews;

    public void readIntentData() {
        // Any exception here, including one from the toolbar setup, is printed and leaves
        // happenNews null.
        try {
            //绑定toolbar
            setToolbarTitle(R.id.toolbar,R.string.warning_number );
            happenNews = getIntent().getParcelableExtra(IntentData.DATA);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void fillViews() {
        try {
            // The top row uses a layout with a state label that this screen does not fill, so that
            // label is hidden.
            top_RelativeLayout.findViewById(R.id.state_TextView).setVisibility(View.GONE);
            ((TextView) elevatorCode_RelativeLayout.findViewById(R.id.name_TextView)).setText(R.string.elevatorCode_name_);
            ((TextView) number_RelativeLayout.findViewById(R.id.name_TextView)).setText("告警次数：");
            ((TextView) time_RelativeLayout.findViewById(R.id.name_TextView)).setText("时间：");

            // Without a record, the data views keep whatever text the layout gives them.
            if (happenNews != null) {
                ((TextView) top_RelativeLayout.findViewById(R.id.location_TextView)).setText(happenNews.getLocation());
                ((TextView) elevatorCode_RelativeLayout.findViewById(R.id.data_TextView)).setText(happenNews.getElevatorCode());
                ((TextView) number_RelativeLayout.findViewById(R.id.data_TextView)).setText(happenNews.getHappenNumber());
                ((TextView) time_RelativeLayout.findViewById(R.id.data_TextView)).setText(happenNews.getTime());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_warning_number);
        ButterKnife.bind(this);
        readIntentData();
        fillViews();
    }
}
