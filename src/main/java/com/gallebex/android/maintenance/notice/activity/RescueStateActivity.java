/*
 * Shows one rescue order's state and details, and lets the user phone its contact person. onCreate
 * binds the views, loadIntentData reads the state string and RescueNewsData extras, and fillViews
 * writes them into the labelled rows. When the state is anything other than 未派单, the person row
 * shows a button with the contact name. Tapping it opens a confirmation dialog, and dialing goes
 * through a CALL_PHONE permission check. pendingPhone carries the number across the permission
 * request so that onRequestPermissionsResult can dial it.
 */
package com.gallebex.android.maintenance.notice.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.commonmodule.helper.ToastUtils;
import com.example.commonmodule.model.Gson.RescueNewsData;
import com.example.commonmodule.model.IntentData;
import com.gallebex.android.maintenance.R;
import com.gallebex.android.maintenance.base.BaseActivity;

public class RescueStateActivity extends BaseActivity {


    /**
     * state 是状态，
     * R.id.toolbar，是标题
     * rescueData 救援数据
     */

    @BindView(R.id.top_RelativeLayout)
    RelativeLayout top_RelativeLayout;//电子信息屏详情

    @BindView(R.id.elevatorCode_RelativeLayout)
    RelativeLayout elevatorCode_RelativeLayout;//电梯编号

    @BindView(R.id.serviceUnitName_RelativeLayout)
    RelativeLayout serviceUnitName_RelativeLayout;//维保单位名称

    @BindView(R.id.person_View)
    View person_View;//维修人员

    @BindView(R.id.person_RelativeLayout)
    RelativeLayout person_RelativeLayout;//维修人员

    @BindView(R.id.time_RelativeLayout)
    RelativeLayout time_RelativeLayout;//报警时间

    private RescueNewsData rescueData;
    /**
     * Shown as-is in the top row, and also decides whether the person row appears.
     */
    private String state;

    /**
     * s may be null. A null or empty number shows the denied toast instead of dialing.
     */
    private void callPhone(String s) {
        if (s == null || s.equals("")) {
            ToastUtils.showToast(this, "权限被拒绝");
        } else {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_CALL);
            // ACTION_CALL places the call directly and needs the CALL_PHONE permission. Both
            // callers reach this point only after that permission is granted.
            intent.setData(Uri.parse("tel:" + s));
            startActivity(intent);
        }

    }

    public void loadIntentData() {
        // The title is set outside the try, so it is applied even when reading the extras fails.
        setToolbarTitle(R.id.toolbar, R.string.rescue_state);
        try {
            Intent intent = getIntent();
            state = intent.getStringExtra(IntentData.STATE);
            rescueData = intent.getParcelableExtra(IntentData.DATA);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showCallDialog(String phone) {

        // Saved before the dialog opens, so onRequestPermissionsResult still has the number after
        // the system permission prompt returns.
        pendingPhone = phone;

        new AlertDialog.Builder(this)
                .setTitle("拨号提示")
                .setMessage("是否拨打" + phone + "号码")
                .setPositiveButton("拨号", new DialogInterface.OnClickListener() {
                    // Request code 7 is the value that onRequestPermissionsResult checks before
                    // dialing pendingPhone.
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        //拨打电话 兼容 6.0以上
                        if (ContextCompat.checkSelfPermission(RescueStateActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            //申请权限
                            ActivityCompat.requestPermissions(RescueStateActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 7);
                        } else {
                            //已经有权限了
                            callPhone(phone);
                        }

                    }
                }).setNegativeButton("关闭", null).show();
    }

    /**
     * The labels are set first, outside the try, so they show even when rescueData is null.
     */
    public void fillViews() {
        ((TextView) elevatorCode_RelativeLayout.findViewById(R.id.name_TextView)).setText("注册编码：");
        ((TextView) serviceUnitName_RelativeLayout.findViewById(R.id.name_TextView)).setText("维保单位：");
        ((TextView) person_RelativeLayout.findViewById(R.id.name_TextView)).setText("维保人员：");
        ((TextView) time_RelativeLayout.findViewById(R.id.name_TextView)).setText("时间：");


        try {
            ((TextView) top_RelativeLayout.findViewById(R.id.state_TextView)).setText(state);


            // A null state also counts as not 未派单, so the person row is shown in that case too. In
            // that row the value text is hidden and the call button is shown in its place.
            if (!"未派单".equals(state)) {
                person_View.setVisibility(View.VISIBLE);
                person_RelativeLayout.setVisibility(View.VISIBLE);
                person_RelativeLayout.findViewById(R.id.data_TextView).setVisibility(View.GONE);
                person_RelativeLayout.findViewById(R.id.data_Button).setVisibility(View.VISIBLE);
            }


            // Without rescueData, the data rows keep their layout defaults and the button gets no
            // click listener.
            if (rescueData != null) {
                ((TextView) top_RelativeLayout.findViewById(R.id.location_TextView)).setText(rescueData.getLocation());
                ((TextView) elevatorCode_RelativeLayout.findViewById(R.id.data_TextView)).setText(rescueData.getElevatorCode());
                ((TextView) serviceUnitName_RelativeLayout.findViewById(R.id.data_TextView)).setText(rescueData.getServiceUnitName());
                ((TextView) time_RelativeLayout.findViewById(R.id.data_TextView)).setText(rescueData.getPushTime());

                ((Button) person_RelativeLayout.findViewById(R.id.data_Button)).setText(rescueData.getLinkPerson());
                person_RelativeLayout.findViewById(R.id.data_Button).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The phone number is read at tap time and passed to the confirmation
                        // dialog.
                        showCallDialog(rescueData.getLinkPhone());
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The last number offered in the dialog, and null until the button is first tapped.
     */
    private String pendingPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rescue_state);

        // Binding must come before fillViews, which reads the bound row fields.
        ButterKnife.bind(this);

        loadIntentData();
        fillViews();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // A grant with code 7 dials pendingPhone, and a grant for any other code shows the denied
        // toast. A denial or an empty result goes to the superclass.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {//已获得权限
            if (requestCode == 7) {
                //获得拨打电话权限就直接拨打电话
                callPhone(pendingPhone);
            }else {
                ToastUtils.showToast(this, "权限被拒绝");
            }

        } else {//权限被拒
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
