/*
 * Shows an elevator's combined score page. It has an overall score and a community score, five
 * metric rows mirrored in a five-value chart, and text rows for maintenance unit, staff, location,
 * region, rescue code, brand, type and manufacture date. onCreate binds views with ButterKnife and
 * reads the ElevatorData parcel from the intent; then initViews labels each row, zeroes the chart
 * and starts a secondary-channel network check. When the network is available,
 * onSecondaryNetworkChecked posts the elevator code to GetComprehensiveScoreDetail, and
 * onSecondaryResponse parses the reply with Gson on the UI thread and hands it to showSummary.
 * Tapping the first maintenance person's button opens a call dialog through PhoneCaller, and a
 * grant for permission request code 7 dials the number stored from that tap.
 */
package com.gallebex.android.maintenance.contact.activity;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.commonmodule.base.mvp.BaseModel;
import com.example.commonmodule.request.Constants;
import com.example.commonmodule.request.presenter.RequestPresenter;
import com.example.commonmodule.request.listener.ResponseListener;
import com.example.commonmodule.helper.DensityUtil;
import com.example.commonmodule.helper.PhoneCaller;
import com.example.commonmodule.helper.TextSizeUtils;
import com.example.commonmodule.helper.ToastUtils;
import com.example.commonmodule.model.Gson.ElevatorData;
import com.example.commonmodule.model.Gson.InitData;
import com.example.commonmodule.model.Gson.SummaryData;
import com.example.commonmodule.model.GsonModel;
import com.example.commonmodule.model.IntentData;
import com.example.commonmodule.view.AibilitysView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gallebex.android.maintenance.R;
import com.gallebex.android.maintenance.base.BaseActivity;
import com.gallebex.android.maintenance.config.session.SessionStore;

public class ElevatorSummaryActivity extends BaseActivity implements ResponseListener {


    @BindView(R.id.comfort_RelativeLayout)
    RelativeLayout comfortRelativeLayout;
    @BindView(R.id.faultRate_RelativeLayout)
    RelativeLayout faultRateRelativeLayout;
    @BindView(R.id.stop_RelativeLayout)
    RelativeLayout stopRelativeLayout;
    @BindView(R.id.security_RelativeLayout)
    RelativeLayout securityRelativeLayout;
    @BindView(R.id.userReport_RelativeLayout)
    RelativeLayout userReportRelativeLayout;
    @BindView(R.id.serviceUnitName_LinearLayout)
    LinearLayout serviceUnitNameLinearLayout;
    @BindView(R.id.person_LinearLayout)
    LinearLayout personLinearLayout;
    @BindView(R.id.elevator_LinearLayout)
    LinearLayout elevatorLinearLayout;
    @BindView(R.id.location_LinearLayout)
    LinearLayout locationLinearLayout;
    @BindView(R.id.region_LinearLayout)
    LinearLayout regionLinearLayout;
    @BindView(R.id.rescueCode_LinearLayout)
    LinearLayout rescueCodeLinearLayout;
    @BindView(R.id.brand_LinearLayout)
    LinearLayout brandLinearLayout;
    @BindView(R.id.typr_LinearLayout)
    LinearLayout typrLinearLayout;
    @BindView(R.id.time_LinearLayout)
    LinearLayout timeLinearLayout;
    @BindView(R.id.score_TextView)
    TextView scoreTextView;
    @BindView(R.id.community_TextView)
    TextView communityTextView;

    @BindView(R.id.aibilitysView_View)
    AibilitysView aibilitysView_View;

    private final String tag = "ElevatorSummaryActivity";
    private RequestPresenter presenter;
    private PhoneCaller phoneHelper;
    private ElevatorData elevatorData; //接收参数
    private String maintenancePhone;//维保电话

    /**
     * The presenter and PhoneCaller are created when the activity object is built, so both exist
     * before onCreate and initViews, which starts the network check through the presenter.
     */
    public ElevatorSummaryActivity() {
        this.presenter = new RequestPresenter(this);
        phoneHelper=new PhoneCaller(this);
    }


    /**
     * Parses the score as an integer and appends the unit, so ("85","分") gives "85分". A null
     * score, an empty string or a non-integer such as "3.5" all give the placeholder "-- " with
     * its trailing space; the parse error is caught, not thrown.
     */
    public String formatScore(String score, String unitName) {
        try{
            if (score == null) {
                return "-- ";
            } else {
                score = Integer.parseInt(score) + unitName;
                return score;
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }

        return "-- ";

    }

    /**
     * Reads the ElevatorData parcel stored under IntentData.ELEVATORCODE. If it is absent,
     * elevatorData stays null and the request later sends an empty elevator code.
     */
    public void initData() {
        try {
            elevatorData = getIntent().getParcelableExtra(IntentData.ELEVATORCODE);

        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }

    /**
     * Prepares one label/value row with 12dp of vertical padding converted to pixels, the given
     * label, and fake-bold value text. showSummary fills in the value later.
     */
    public void fillRow(LinearLayout currentLinearLayout, String name) {
        currentLinearLayout.setPadding(0, DensityUtil.dip2px(this, 12), 0, DensityUtil.dip2px(this, 12));
        TextView nameTextView = currentLinearLayout.findViewById(R.id.name_TextView);
        nameTextView.setText(name);
        TextView dataTextView = currentLinearLayout.findViewById(R.id.data_TextView);
        dataTextView.getPaint().setFakeBoldText(true);//加粗

    }

    /**
     * Fills every score and info row from the parsed reply inside one try block. An exception
     * partway, for example from a null data object, leaves the later rows and the chart unchanged.
     */
    public void showSummary(final BaseModel<SummaryData> baseModel) {
        try {
            final SummaryData summary = baseModel.getData();

            String scroeText = formatScore(summary.getElevatorScore(), "分");
            scoreTextView.setText(TextSizeUtils.createSizedText(this, scroeText, 14));//可以设置字体大小
            String communityScorelText = formatScore(summary.getCommunityScore(), "分");
            communityTextView.setText(TextSizeUtils.createSizedText(this, communityScorelText, 14));

            // The chart values fall back to "0" when a metric is null or empty. The text rows
            // below instead pass the raw values through formatScore and show "-- " for those
            // cases. A non-empty, non-numeric value still reaches the chart as given.
            String elevatorStop = "0";
            if (summary.getElevatorStop() != null) {
                if (summary.getElevatorStop().length() > 0) {
                    elevatorStop = summary.getElevatorStop();
                }
            }

            String comfort = "0";
            if (summary.getComfort() != null) {
                if (summary.getComfort().length() > 0) {
                    comfort = summary.getComfort();
                }
            }

            String faultRate = "0";
            if (summary.getFaultRate() != null) {
                if (summary.getFaultRate().length() > 0) {
                    faultRate = summary.getFaultRate();
                }
            }

            String security = "0";
            if (summary.getSecurity() != null) {
                if (summary.getSecurity().length() > 0) {
                    security = summary.getSecurity();
                }
            }

            String userReport = "0";
            if (summary.getUserReport() != null) {
                if (summary.getUserReport().length() > 0) {
                    userReport = summary.getUserReport();
                }
            }

            // Each metric row carries its own unit: 分 for comfort, security and user reports, %次
            // for fault rate, and % for stop rate.
            TextView textView = comfortRelativeLayout.findViewById(R.id.data_TextView);
            textView.setText(formatScore(summary.getComfort(), "分"));//舒适度

            textView = faultRateRelativeLayout.findViewById(R.id.data_TextView);
            textView.setText(formatScore(summary.getFaultRate(), "%次"));//困人率

            textView = stopRelativeLayout.findViewById(R.id.data_TextView);
            textView.setText(formatScore(summary.getElevatorStop(), "%"));//停梯率

            textView = securityRelativeLayout.findViewById(R.id.data_TextView);
            textView.setText(formatScore(summary.getSecurity(), "分"));//使用安全

            textView = userReportRelativeLayout.findViewById(R.id.data_TextView);
            textView.setText(formatScore(summary.getUserReport(), "分"));//评价及投诉

            textView = serviceUnitNameLinearLayout.findViewById(R.id.data_TextView);
            if (summary.getServiceUnitName() != null) {
                textView.setText(summary.getServiceUnitName());//维保单位
            } else {
                textView.setText("");//维保单位
            }

            // Only the first listed maintenance person is shown. With a null or empty list, the
            // button keeps the visibility set in its layout and gets no listener.
            if (summary.getMaintenancePerson() != null && summary.getMaintenancePerson().size() > 0) {
                personLinearLayout.findViewById(R.id.data_Button).setVisibility(View.VISIBLE);
                Button btn = personLinearLayout.findViewById(R.id.data_Button);//维保人
                btn.setText(summary.getMaintenancePerson().get(0).getName());

                personLinearLayout.findViewById(R.id.data_Button).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            maintenancePhone= summary.getMaintenancePerson().get(0).getPhone();//权限回调中拨号时使用
                            phoneHelper.showCallDialog(maintenancePhone);
                        }catch (Exception ex){
                            ex.printStackTrace();
                        }

                    }
                });
            }

            // Registration code and location come from the intent's ElevatorData, not the reply,
            // so they show even when the reply lacks them.
            textView = elevatorLinearLayout.findViewById(R.id.data_TextView);
            if (elevatorData.getElevatorCode() != null) {
                textView.setText(elevatorData.getElevatorCode());//注册编码

            } else {
                textView.setText("");
            }

            textView = locationLinearLayout.findViewById(R.id.data_TextView);
            if (elevatorData.getLocation() != null) {
                textView.setText(elevatorData.getLocation());//安装位置
            } else {
                textView.setText("");//安装位置
            }

            textView = regionLinearLayout.findViewById(R.id.data_TextView);
            if (summary.getElevatorRegion() != null) {
                textView.setText(summary.getElevatorRegion());//所属区域
            } else {
                textView.setText("");//所属区域
            }

            textView = rescueCodeLinearLayout.findViewById(R.id.data_TextView);
            if (summary.getRescueCode() != null) {
                textView.setText(summary.getRescueCode());//救援识别码
            } else {
                textView.setText("");//救援识别码
            }

            textView = brandLinearLayout.findViewById(R.id.data_TextView);
            if (summary.getElevatorBrand() != null) {
                textView.setText(summary.getElevatorBrand());//电梯品牌
            } else {
                textView.setText("");//电梯品牌
            }

            textView = typrLinearLayout.findViewById(R.id.data_TextView);
            if (summary.getElevatorType() != null) {
                textView.setText(summary.getElevatorType());//电梯类型
            } else {
                textView.setText("");//电梯类型
            }

            textView = timeLinearLayout.findViewById(R.id.data_TextView);
            if (summary.getMakeTime() != null) {
                textView.setText(summary.getMakeTime());//制造日期
            } else {
                textView.setText("");//制造日期
            }

            // The chart order is stop rate, fault rate, comfort, security, user reports, which
            // differs from the order of the text rows above.
            aibilitysView_View.setValues(new Object[]{elevatorStop, faultRate, comfort, security, userReport});
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Primary-channel callbacks do nothing here, because this screen uses only the secondary
     * channel started in initViews.
     */
    @Override
    public void onNetworkChecked(boolean unavailable) {

    }

    @Override
    public void onResponse(boolean success, String response) {

    }

    /**
     * Gives each metric row its icon and label and each info row its label, and sets the chart to
     * all zeros until a reply arrives. It ends by starting the secondary-channel network check
     * that leads to the summary request.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void initViews() {
        comfortRelativeLayout.findViewById(R.id.express_ImageView).setBackground(getResources().getDrawable(R.drawable.jiucanshushidu));
        TextView nameTextView = comfortRelativeLayout.findViewById(R.id.name_Text);
        nameTextView.setText("舒适度:");

        faultRateRelativeLayout.findViewById(R.id.express_ImageView).setBackground(getResources().getDrawable(R.drawable.kunrenlv));
        nameTextView = faultRateRelativeLayout.findViewById(R.id.name_Text);
        nameTextView.setText("困人率:");

        stopRelativeLayout.findViewById(R.id.express_ImageView).setBackground(getResources().getDrawable(R.drawable.tinti));
        nameTextView = stopRelativeLayout.findViewById(R.id.name_Text);
        nameTextView.setText("停梯率:");

        securityRelativeLayout.findViewById(R.id.express_ImageView).setBackground(getResources().getDrawable(R.drawable.security_bg));
        nameTextView = securityRelativeLayout.findViewById(R.id.name_Text);
        nameTextView.setText("使用安全:");

        userReportRelativeLayout.findViewById(R.id.express_ImageView).setBackground(getResources().getDrawable(R.drawable.xinxiangtianchong));
        nameTextView = userReportRelativeLayout.findViewById(R.id.name_Text);
        nameTextView.setText("评价及投诉:");

        fillRow(serviceUnitNameLinearLayout, "电梯维保单位:");
        fillRow(personLinearLayout, "维保人员电话:");
        fillRow(locationLinearLayout, "电梯安装位置:");
        fillRow(regionLinearLayout, "所属区域位置:");
        fillRow(rescueCodeLinearLayout, "救援识别码:");
        fillRow(elevatorLinearLayout, "注册编码:");
        fillRow(brandLinearLayout, "电梯品牌:");
        fillRow(typrLinearLayout, "电梯类型:");
        fillRow(timeLinearLayout, "制造日期:");

        aibilitysView_View.setValues(new Object[]{0, 0, 0, 0, 0});

        presenter.checkNetwork(this, Constants.SECONDARY_CHANNEL);
    }

    @Override
    public void onSecondaryNetworkChecked(final boolean unavailable) {
        if (unavailable) {
            ToastUtils.showToastRes(this, R.string.network_is_not_available);
        } else {
            // The request body is a GsonModel holding an empty string and the session account,
            // with InitData carrying only the elevator code. It is serialized with toJsonString
            // and posted together with the session.
            GsonModel gsonModel = new GsonModel<InitData>("", SessionStore.getAccount());
            InitData userData = new InitData();
            userData.setElevatorCode(elevatorData != null ? elevatorData.getElevatorCode() : "");

            gsonModel.setData(userData);
            presenter.post("GetComprehensiveScoreDetail", toJsonString(gsonModel), SessionStore.getSession());


        }

    }

    //获取数据
    @Override
    public void onSecondaryResponse(final boolean success, final String response) {
        // Moves to the UI thread before touching views. The TypeToken keeps the generic
        // SummaryData type for Gson. A failed request, or a parse error caught below, leaves the
        // placeholders that initViews set.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (success) {
                        Gson gson = new Gson();
                        BaseModel<SummaryData> baseModel = gson.fromJson(response, new TypeToken<BaseModel<SummaryData>>() {
                        }.getType());
                        showSummary(baseModel);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
        });
    }

    /**
     * ButterKnife.bind must come after setContentView and before initViews, which uses the fields
     * it fills. initData runs before initViews so the request sees elevatorData.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.elevator_summary_activity);
        ButterKnife.bind(this);
        setToolbarTitleText(R.id.toolbar, "电梯综合信息");
        initData();
        initViews();
    }

    /**
     * For request code 7, a grant dials maintenancePhone, which the maintenance person's button
     * stored before opening the dialog. Other request codes go to the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        //如果是请求拨打电话的回调
        if (requestCode == 7) {
            //判断是否获得了权限
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //拨打电话
                phoneHelper.callPhone(maintenancePhone);
            } else {
                Toast.makeText(this, "权限被拒绝", Toast.LENGTH_SHORT).show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
