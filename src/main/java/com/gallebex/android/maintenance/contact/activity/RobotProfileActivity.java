/*
 * Profile screen for a chat robot account, launched through start with the account in the
 * "account" extra. onCreate sets the layout and toolbar, looks up the robot through the NIM UI
 * kit's robot info provider and binds the views. onResume then fills the views, so the data shown
 * is the info fetched at creation. The chat button opens a conversation with the same account
 * through ChatLauncher.
 */
package com.gallebex.android.maintenance.contact.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.common.activity.ToolBarOptions;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nimlib.sdk.robot.model.NimRobotInfo;
import com.gallebex.android.maintenance.R;
import com.gallebex.android.maintenance.session.ChatLauncher;

/**
 * 机器人属性界面
 */
public class RobotProfileActivity extends UI {

    private HeadImageView headImageView;

    private TextView nameTextView;

    private TextView introTextView;

    private TextView accountTextView;

    private String account;

    /**
     * refreshView skips filling the views while this is null.
     */
    private NimRobotInfo robotInfo;

    private void loadRobotInfo() {
        account = getIntent().getStringExtra("account");
        robotInfo = NimUIKit.getRobotInfoProvider().getRobotByAccount(account);
    }

    /**
     * With FLAG_ACTIVITY_SINGLE_TOP, an instance already on top is reused rather than stacked;
     * account is read only in onCreate.
     */
    public static void start(Context context, String account) {
        Intent intent = new Intent();
        intent.setClass(context, RobotProfileActivity.class);
        intent.putExtra("account", account);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    private void initViews() {
        headImageView = (HeadImageView) findView(R.id.hv_robot);
        nameTextView = (TextView) findView(R.id.tv_robot_name);
        introTextView = (TextView) findView(R.id.tv_robot_info);
        accountTextView = (TextView) findView(R.id.tv_robot_account);
        findView(R.id.bt_chat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChatLauncher.startChat(RobotProfileActivity.this, account);
            }
        });
    }

    private void refreshView() {
        if (robotInfo != null) {
            headImageView.loadAvatar(robotInfo.getAvatar());
            nameTextView.setText(robotInfo.getName());
            introTextView.setText(robotInfo.getIntroduce());
            // The account is shown with a leading "@"; for example, account "bot1" displays as
            // "@bot1".
            accountTextView.setText("@" + robotInfo.getAccount());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_robot_profile);

        ToolBarOptions options = new NimToolBarOptions();
        options.titleId = R.string.nim_robot_title;
        setToolBar(R.id.toolbar, options);

        // Robot info must be loaded before refreshView reads it in onResume, which runs after
        // onCreate.
        loadRobotInfo();
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshView();
    }
}
