/*
 * Shows an elevator's profile. The code and use unit come from the launching intent. Community,
 * location, service unit, maintenance staff and up to three phone numbers come from a
 * GetElevatorDetail request. onCreate first runs initData, which reads the extras, builds the
 * request URL, creates the presenter and registers the elevator as a contact. It then runs
 * initViews, which binds the views and starts a network check whose callback sends the request.
 * onResponse parses the JSON reply on the UI thread into the views and the phones list, which
 * onClick later indexes to pick the number for a confirmation dialog. Dialing passes a CALL_PHONE
 * permission check, and the chat button is shown only when the cached permission list for the
 * session account contains the chat code.
 */
package com.gallebex.android.maintenance.contact.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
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
import android.widget.Toast;

import com.example.commonmodule.request.Constants;
import com.example.commonmodule.request.presenter.RequestPresenter;
import com.example.commonmodule.request.listener.ResponseListener;
import com.example.commonmodule.helper.ToastUtils;
import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.common.activity.ToolBarOptions;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.VerifyType;
import com.netease.nimlib.sdk.friend.model.AddFriendData;
import com.gallebex.android.maintenance.R;
import com.gallebex.android.maintenance.base.BaseActivity;
import com.gallebex.android.maintenance.config.session.SessionStore;
import com.gallebex.android.maintenance.contact.ContactRequester;
import com.gallebex.android.maintenance.maintenance.storage.MaintenanceCache;
import com.gallebex.android.maintenance.session.ChatLauncher;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 电梯资料
 */
public class ElevatorProfileActivity extends BaseActivity implements View.OnClickListener, ResponseListener {
    private Button chatButton;
    private TextView accountView;
    private TextView useUnitView;
    private RelativeLayout communityLayout;
    private RelativeLayout locationLayout;
    private RelativeLayout serviceUnitLayout;
    private RelativeLayout personLayout;
    private TextView phone1View;
    private TextView phone2View;
    private TextView phone3View;
    private TextView communityDataView;
    private TextView locationDataView;
    private TextView serviceUnitDataView;
    private TextView personDataView;

    private RequestPresenter presenter;


    /**
     * Built once in initData from the intent's elevator code and reused by onNetworkChecked each
     * time the network check passes.
     */
    private String elevatorDetailUrl;

    private String elevatorCode;
    private String useUnit;

    /**
     * Filled by onResponse in reply order; it stays null until a successful reply arrives.
     */
    private ArrayList<String> phones;
    private String selectedPhone;// 选中的电话号码（用于拨打电话）
    private String tag = "ElevatorProfileActivity";

    /**
     * The extras keys "account" and "useunit" must match the keys initData reads back.
     */
    public static void start(Context context, String account, String useUnit) {
        Intent intent = new Intent();
        intent.setClass(context, ElevatorProfileActivity.class);
        intent.putExtra("account", account);
        intent.putExtra("useunit", useUnit);
        context.startActivity(intent);
    }

    /**
     * Dials directly with ACTION_CALL, which needs CALL_PHONE, so it is reached only after the
     * permission check in the dialog or from onRequestPermissionsResult. A null or empty number
     * shows a short toast instead of dialing.
     */
    private void callPhone(String phone) {
        if (phone!=null&&phone.length()>0){
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + phone));
            startActivity(intent);
        }else {
            Toast.makeText(this, "权限被拒绝", Toast.LENGTH_SHORT).show();
        }

    }

    private void openChat() {
        ChatLauncher.startChat(this, elevatorCode);
    }

    /**
     * Must run before initViews, because it sets the elevatorCode and useUnit that initViews
     * displays and creates the presenter that initViews uses for the network check. requestContact
     * runs here, before any view is bound, since it only touches the contact service.
     */
    public void initData() {
        try {
            Intent intent = getIntent();
            elevatorCode = intent.getStringExtra("account");
            useUnit = intent.getStringExtra("useunit");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The elevator code travels as the ElevatorCode query parameter of the GET request.
        elevatorDetailUrl = "GetElevatorDetail?Key=" + null + "&User=" + appKey + "&ElevatorCode=" + elevatorCode;
        presenter = new RequestPresenter(this);
        requestContact();
    }

    /**
     * Adds the given account as a friend with DIRECT_ADD, so no verification step takes part. The
     * callback bodies are empty, so success, failure and exceptions all give no visible result.
     */
    public void addFriend(final String strMessage) {
        VerifyType verifyType = VerifyType.DIRECT_ADD; // 直接添加好友
        RequestCallback<Void> callback =
                new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {
                    }

                    @Override
                    public void onFailed(int code) {
                    }

                    @Override
                    public void onException(Throwable exception) {
                    }
                };
        NIMClient.getService(FriendService.class).addFriend(new AddFriendData(strMessage, verifyType))
                .setCallback(callback);
    }

    /**
     * Callback for the primary-channel check started in initViews. The GET request goes out only
     * when the network is available, and its reply arrives in onResponse.
     */
    @Override
    public void onNetworkChecked(final boolean networkError) {
        if (networkError) {
            ToastUtils.showToastRes(this, R.string.network_is_not_available);
        } else {
            presenter.get(elevatorDetailUrl);
        }
    }

    @Override
    public void onResponse(final boolean success, final String response) {
        // Runs on the UI thread because the reply fills views. A failed, null or empty reply
        // leaves the views as they were. A missing key or wrong type throws into the catch, so
        // rows filled before that point keep their new text.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (success && response != null && response.length() > 0) {
                        JSONObject object = new JSONObject(response);
                        JSONObject dataObject = (JSONObject) object.getJSONObject("Data");
                        FillData(communityDataView, dataObject.get("CommunityName").toString());
                        FillData(locationDataView, dataObject.get("Location").toString());
                        FillData(serviceUnitDataView, dataObject.get("ServiceUnitName").toString());

                        // Names are joined with commas and no spaces, so ["A","B","C"] gives
                        // "A,B,C" and an empty array gives an empty string.
                        JSONArray person = dataObject.getJSONArray("MaintenancePerson");
                        String temp = "";
                        for (int j = 0; j < person.length(); j++) {
                            if (j != person.length() - 1) {
                                temp = temp + (String) person.getString(j) + ",";
                            } else {
                                temp = temp + (String) person.getString(j);
                            }

                        }
                        FillData(personDataView, temp);

                        JSONArray phone = dataObject.getJSONArray("MaintenancePhone");
                        // Rebuilt on each reply and keeps only entries longer than five
                        // characters: "12345" is dropped and "123456" is kept. Kept numbers shift
                        // down to fill the places of dropped ones.
                        phones = new ArrayList<>();
                        for (int j = 0; j < phone.length(); j++) {
                            if (phone.get(j).toString()!=null&&phone.get(j).toString().length()>5){
                                phones.add(phone.get(j).toString());
                            }

                        }
                        // Kept numbers map by position onto the three phone views. The second is
                        // shown with a leading comma after the first, the third makes its view
                        // visible, and any beyond the third are not shown. onClick relies on the
                        // same positions.
                        for (int j = 0; j < phones.size(); j++) {
                            switch (j) {
                                case 0:
                                    phone1View.setText(phones.get(j));
                                    break;
                                case 1:
                                    phone2View.setText("," + phones.get(j));
                                    break;
                                case 2:
                                    phone3View.setVisibility(View.VISIBLE);
                                    phone3View.setText(phones.get(j));
                                    break;
                            }
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
        });
    }

    /**
     * This screen uses only the primary channel, so both secondary callbacks do nothing.
     */
    @Override
    public void onSecondaryNetworkChecked(final boolean networkError) {
    }

    @Override
    public void onSecondaryResponse(final boolean success, final String response) {

    }

    /**
     * The four label/value rows share the name_TextView and data_TextView ids, so each lookup is
     * scoped to its row layout. The value views are looked up before the detail request starts,
     * since onResponse writes into them.
     */
    public void initViews() {
        accountView = findView(R.id.user_account);
        useUnitView = findView(R.id.user_useunit);
        communityLayout = findView(R.id.communityName_layout);
        locationLayout = findView(R.id.location_layout);
        serviceUnitLayout = findView(R.id.serviceUnitName_layout);
        personLayout = findView(R.id.person_layout);
        chatButton = findView(R.id.chat);
        TextView textview = (TextView) communityLayout.findViewById(R.id.name_TextView);
        textview.setText("所属区域");
        textview = (TextView) locationLayout.findViewById(R.id.name_TextView);
        textview.setText("安装地址");
        textview = (TextView) serviceUnitLayout.findViewById(R.id.name_TextView);
        textview.setText("维保单位");
        textview = (TextView) personLayout.findViewById(R.id.name_TextView);
        textview.setText("维保人员");

        FillData(accountView, elevatorCode);
        FillData(useUnitView, useUnit);
        communityDataView = (TextView) communityLayout.findViewById(R.id.data_TextView);
        locationDataView = (TextView) locationLayout.findViewById(R.id.data_TextView);
        serviceUnitDataView = (TextView) serviceUnitLayout.findViewById(R.id.data_TextView);
        personDataView = (TextView) personLayout.findViewById(R.id.data_TextView);
        phone1View = (TextView) findView(R.id.phone1_TextView);
        phone1View.setOnClickListener(this);
        phone2View = (TextView) findView(R.id.phone2_TextView);
        phone2View.setOnClickListener(this);
        phone3View = (TextView) findView(R.id.phone3_TextView);
        phone3View.setOnClickListener(this);

        chatButton.setOnClickListener(this);
        // This check starts the detail request through onNetworkChecked. It relies on
        // presenter having been created in initData.
        presenter.checkNetwork(this, Constants.PRIMARY_CHANNEL);

        // Hidden first so that only a match in showChatButtonIfPermitted makes the button appear.
        chatButton.setVisibility(View.GONE);//先隐藏
        showChatButtonIfPermitted();

    }

    /**
     * Reads the account's cached permission answer ({"Data":[codes]}). If it is missing or
     * malformed, the exception is caught and the chat button stays hidden.
     */
    public void showChatButtonIfPermitted() {

        try {
            String response = MaintenanceCache.loadNewsOrJurisdiction(this, SessionStore.getAccount(), false);
            JSONObject object = new JSONObject(response);
            JSONArray tempArray = object.getJSONArray("Data");

            // Any matching entry makes the button visible; repeated entries change nothing, and no
            // entry hides it again.
            for (int i = 0; i < tempArray.length(); i++) {
                //聊天功能编号为8
                if ("8".equals(tempArray.getString(i))) {
                    chatButton.setVisibility(View.VISIBLE);
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }

    /**
     * Asks the user to confirm dialing selectedPhone, which onClick sets beforehand. Without
     * CALL_PHONE it requests the permission with request code 4, and the call then happens in
     * onRequestPermissionsResult, which reads the same field; with the permission it dials at
     * once.
     */
    public void showCallDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle("拨号提示")
                .setMessage("是否拨打" + selectedPhone + "号码")
                .setPositiveButton("拨号", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (ContextCompat.checkSelfPermission(ElevatorProfileActivity.this, Manifest.permission.CALL_PHONE)
                                != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(ElevatorProfileActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 4);
                        } else {
                            callPhone(selectedPhone);
                        }

                    }
                })
                .setNegativeButton("关闭", null)
                .show();
    }

    /**
     * Registers the elevator with ContactRequester by passing the lower-cased code, the code as
     * given, the lower-cased code again and "1". For example, code "ABC1" gives "abc1", "ABC1",
     * "abc1". Either outcome then adds the lower-cased code as a friend.
     */
    public void requestContact() {
        ContactRequester.getInstance().register(
                elevatorCode.toLowerCase(),
                elevatorCode,
                elevatorCode.toLowerCase(),
                "1",
                new ContactRequester.ContactCallback<Void>() {
                    @Override
                    public void onFailed(final int code, final String message) {
                        // 失败时同样添加好友
                        addFriend(elevatorCode.toLowerCase());

                    }

                    @Override
                    public void onSuccess(final Void ret) {
                        addFriend(elevatorCode.toLowerCase());
                    }

                });


    }


    /**
     * Each phone view maps to the same index in phones. An index with no entry, or a click before
     * any reply has set phones, throws and is caught, so no dialog appears. The chat button passes
     * the elevator code to ChatLauncher.
     */
    @Override
    public void onClick(View v) {

        try {
            switch (v.getId()) {
                case R.id.phone1_TextView:
                    selectedPhone = phones.get(0);
                    showCallDialog();
                    break;
                case R.id.phone2_TextView:
                    selectedPhone = phones.get(1);
                    showCallDialog();
                    break;
                case R.id.phone3_TextView:
                    selectedPhone = phones.get(2);
                    showCallDialog();
                    break;
                case R.id.chat:
                    openChat();
                    break;


            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Order matters: setContentView comes before any view lookup, and initData comes before
     * initViews because initViews needs the extras and the presenter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.elevator_profile_activity);
        ToolBarOptions options = new NimToolBarOptions();
        options.titleId = R.string.user_profile;
        setToolBar(R.id.toolbar, options);
        initData();
        initViews();
    }

    /**
     * Request code 4 pairs with the permission request in showCallDialog. A grant dials the stored
     * selectedPhone, and any other request code goes to the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        //如果是请求拨打电话的回调
        if (requestCode == 4) {
            //判断是否获得了权限
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //拨打电话
                callPhone(selectedPhone);
            } else {
                Toast.makeText(this, "权限被拒绝", Toast.LENGTH_SHORT).show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
