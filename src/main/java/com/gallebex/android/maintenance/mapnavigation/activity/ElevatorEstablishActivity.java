/*
 * Builds a form screen with a Baidu map above seven labelled text inputs, a location button and an
 * upload button. onCreate first calls readScreenAndIntent, which stores the screen size and the
 * "State" extra, and only then calls initViews, because the map height and the toolbar title both
 * read those fields. initViews initializes the map SDK, inflates the layout, picks the title,
 * measures the app bar after layout, starts location updates and then fills the input rows. Any
 * exception thrown in initViews closes the screen with a toast. The lifecycle overrides pass
 * pause, resume and destroy on to the map view and the location client.
 */
package com.gallebex.android.maintenance.mapnavigation.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.example.commonmodule.helper.ToastUtils;
import com.netease.nim.uikit.common.activity.ToolBarOptions;
import com.netease.nim.uikit.common.activity.UI;
import com.gallebex.android.maintenance.R;

public class ElevatorEstablishActivity extends UI {
    //---------------------------------- 初始化页面 ----------------------------------------------//
    //地图相关
    private MapView mapView = null;
    /**
     * Map controller taken from mapView in initViews; it stays null until then, which the guard in
     * onDestroy relies on.
     */
    private BaiduMap baiduMap = null;
    /**
     * Created and started in startLocation; it is still null if initViews fails before that point,
     * hence the null check in onDestroy.
     */
    private LocationClient locationClient;           //定位相关声明
    /**
     * Registered with locationClient in startLocation so that it receives the location callbacks.
     */
    public LocationReceiver locationListener = new LocationReceiver();       //定位相关声明
    boolean autoLocate = true;                      //定位相关声明
    //页面布局相关
    private int screenWidth, screenHeight;          //屏幕宽度，屏幕高度
    /**
     * Set by the one-shot global layout listener in initViews; both stay 0 until the app bar has
     * been laid out.
     */
    private int appBarHeight, appBarWidth;          //顶部AppBar高度
    private ToolBarOptions toolBarOptions;          //TopBar控件
    private AppBarLayout appBarLayout;              //用于获取appbar高度
    //后台传值
    private String state;
    private NestedScrollView scrollView;
    //--------------------------------- 基本信息 ------------------------//
    //安装地址
    private LinearLayout locationLayout;
    /**
     * Each row keeps three views found inside its own row layout: a bold label, an extra text view
     * that is hidden, and the input field.
     */
    private TextView locationLabel;
    private EditText locationInput;
    private TextView locationExtra;
    //维保单位
    private LinearLayout serviceUnitLayout;
    private TextView serviceUnitLabel;
    private EditText serviceUnitInput;
    private TextView serviceUnitExtra;
    //维保人员
    private LinearLayout maintenancePersonLayout;
    private TextView maintenancePersonLabel;
    private EditText maintenancePersonInput;
    private TextView maintenancePersonExtra;
    //维保电话
    private LinearLayout maintenancePhoneLayout;
    private TextView maintenancePhoneLabel;
    private EditText maintenancePhoneInput;
    private TextView maintenancePhoneExtra;
    //物业单位
    private LinearLayout propertyManagementNameLayout;
    private TextView propertyManagementNameLabel;
    private EditText propertyManagementNameInput;
    private TextView propertyManagementNameExtra;
    //物业电话
    private LinearLayout propertyManagementPhoneLayout;
    private TextView propertyManagementPhoneLabel;
    private EditText propertyManagementPhoneInput;
    private TextView propertyManagementPhoneExtra;
    //物业人员
    private LinearLayout propertyManagementPeopleLayout;
    private TextView propertyManagementPeopleLabel;
    private EditText propertyManagementPeopleInput;
    private TextView propertyManagementPeopleExtra;

    //按钮区域
    private Button locationButton;
    private Button uploadButton;

    public void initViews(){

        // Runs before setContentView because the layout contains the MapView, and the map SDK has
        // to be initialized before that view is inflated.
        SDKInitializer.initialize(getApplicationContext());

        setContentView(R.layout.elevator_establish_activity);
        //设置Topbar
        toolBarOptions = new ToolBarOptions();
        // "1" and "2" each set a title; any other non-null value shows a toast and calls finish;
        // null leaves toolBarOptions with its default title.
        if(state!=null){
            if(state.equals("1")){
                toolBarOptions.titleId = R.string.elevator_establish;
            }else if(state.equals("2")){
                toolBarOptions.titleId = R.string.elevator_modify;
            } else {
                ToastUtils.showToast(this,"界面初始化失败");
                this.finish();
            }
        }
        setToolBar(R.id.toolbar, toolBarOptions);
        //获取appBarLayout高度宽度
        appBarLayout = (AppBarLayout) findView(R.id.app_bar_layout);
        // The app bar's height and width read 0 until layout has run, so they are taken in a
        // global layout callback; the listener removes itself so the values are captured only
        // once.
        appBarLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    // removeOnGlobalLayoutListener exists only from API 16, which this annotation
                    // declares.
                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                    @Override
                    public void onGlobalLayout() {
                        // 获取完高度之后取消监听
                        appBarLayout.getViewTreeObserver()
                                .removeOnGlobalLayoutListener(this);
                        appBarHeight = appBarLayout.getHeight();
                        appBarWidth = appBarLayout.getWidth();
                    }
                });

        //配置地图界面，地图高度设为屏幕宽度
        mapView = (MapView) findView(R.id.id_bmapView);
        baiduMap = mapView.getMap();
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        ViewGroup.LayoutParams mapLayoutParams = mapView.getLayoutParams();
        // Uses the screenWidth that readScreenAndIntent stored, so the map is square; on a
        // 1080-pixel-wide screen the map is 1080 pixels tall. If initViews ran before
        // readScreenAndIntent, the height would be 0.
        mapLayoutParams.height = screenWidth;
        mapView.setLayoutParams(mapLayoutParams);
        //启动定位
        startLocation();
        //初始化输入面板
        initInputRows();

    }


    //获取屏幕高度宽度，和intent后台传值，错误处理
    public void readScreenAndIntent(){
        // The metrics come from the default display, so widthPixels and heightPixels follow the
        // current orientation.
        WindowManager wm = this.getWindow().getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        Display display = wm.getDefaultDisplay();
        display.getMetrics(dm);
        screenHeight = dm.heightPixels;
        screenWidth = dm.widthPixels;

        //后台传值
        Intent intent = getIntent();
        try{
            // getStringExtra returns null when there is no "State" extra, leaving state null so
            // that initViews keeps the default title.
            state = intent.getStringExtra("State");
        }catch (Exception e) {
            e.printStackTrace();
        }
    }


    //初始化输入栏和按钮
    public void initInputRows(){
        //安装地址
        locationLayout = (LinearLayout) findView(R.id.ll_Location);
        // findViewById is called on the row layout, so the shared ids tv_name, tv and et_content
        // resolve to this row's own views; every row below repeats the same pattern with its own
        // text.
        locationLabel = (TextView) locationLayout.findViewById(R.id.tv_name);
        locationLabel.setText("安装地址：");
        locationLabel.getPaint().setFakeBoldText(true);
        locationExtra = (TextView) locationLayout.findViewById(R.id.tv);
        locationExtra.setVisibility(View.GONE);
        locationInput = (EditText) locationLayout.findViewById(R.id.et_content);
        locationInput.setHint("请输入安装地址");
        //维保单位
        serviceUnitLayout = (LinearLayout) findView(R.id.ll_ServiceUnitName);
        serviceUnitLabel = (TextView) serviceUnitLayout.findViewById(R.id.tv_name);
        serviceUnitLabel.setText("维保单位：");
        serviceUnitLabel.getPaint().setFakeBoldText(true);
        serviceUnitExtra = (TextView) serviceUnitLayout.findViewById(R.id.tv);
        serviceUnitExtra.setVisibility(View.GONE);
        serviceUnitInput = (EditText) serviceUnitLayout.findViewById(R.id.et_content);
        serviceUnitInput.setHint("请输入维保单位");
        //维保人员
        maintenancePersonLayout = (LinearLayout) findView(R.id.ll_MaintenancePerson);
        maintenancePersonLabel = (TextView) maintenancePersonLayout.findViewById(R.id.tv_name);
        maintenancePersonLabel.setText("维保人员：");
        maintenancePersonLabel.getPaint().setFakeBoldText(true);
        maintenancePersonExtra = (TextView) maintenancePersonLayout.findViewById(R.id.tv);
        maintenancePersonExtra.setVisibility(View.GONE);
        maintenancePersonInput = (EditText) maintenancePersonLayout.findViewById(R.id.et_content);
        maintenancePersonInput.setHint("请输入维保人员");
        //维保电话
        maintenancePhoneLayout = (LinearLayout) findView(R.id.ll_MaintenancePhone);
        maintenancePhoneLabel = (TextView) maintenancePhoneLayout.findViewById(R.id.tv_name);
        maintenancePhoneLabel.setText("维保电话：");
        maintenancePhoneLabel.getPaint().setFakeBoldText(true);
        maintenancePhoneExtra = (TextView) maintenancePhoneLayout.findViewById(R.id.tv);
        maintenancePhoneExtra.setVisibility(View.GONE);
        maintenancePhoneInput = (EditText) maintenancePhoneLayout.findViewById(R.id.et_content);
        maintenancePhoneInput.setHint("请输入维保电话");
        //物业单位
        propertyManagementNameLayout = (LinearLayout) findView(R.id.ll_PropertyManagementName);
        propertyManagementNameLabel = (TextView) propertyManagementNameLayout.findViewById(R.id.tv_name);
        propertyManagementNameLabel.setText("物业单位：");
        propertyManagementNameLabel.getPaint().setFakeBoldText(true);
        propertyManagementNameExtra = (TextView) propertyManagementNameLayout.findViewById(R.id.tv);
        propertyManagementNameExtra.setVisibility(View.GONE);
        propertyManagementNameInput = (EditText) propertyManagementNameLayout.findViewById(R.id.et_content);
        propertyManagementNameInput.setHint("请输入物业单位");
        //物业电话
        propertyManagementPhoneLayout = (LinearLayout) findView(R.id.ll_PropertyManagementPhone);
        propertyManagementPhoneLabel = (TextView) propertyManagementPhoneLayout.findViewById(R.id.tv_name);
        propertyManagementPhoneLabel.setText("物业电话：");
        propertyManagementPhoneLabel.getPaint().setFakeBoldText(true);
        propertyManagementPhoneExtra = (TextView) propertyManagementPhoneLayout.findViewById(R.id.tv);
        propertyManagementPhoneExtra.setVisibility(View.GONE);
        propertyManagementPhoneInput = (EditText) propertyManagementPhoneLayout.findViewById(R.id.et_content);
        propertyManagementPhoneInput.setHint("请输入物业电话");
        //物业人员
        propertyManagementPeopleLayout = (LinearLayout) findView(R.id.ll_PropertyManagementPeople);
        propertyManagementPeopleLabel = (TextView) propertyManagementPeopleLayout.findViewById(R.id.tv_name);
        propertyManagementPeopleLabel.setText("物业人员：");
        propertyManagementPeopleLabel.getPaint().setFakeBoldText(true);
        propertyManagementPeopleExtra = (TextView) propertyManagementPeopleLayout.findViewById(R.id.tv);
        propertyManagementPeopleExtra.setVisibility(View.GONE);
        propertyManagementPeopleInput = (EditText) propertyManagementPeopleLayout.findViewById(R.id.et_content);
        propertyManagementPeopleInput.setHint("请输入物业人员");

        //按钮：当前定位按钮，上传按钮
        locationButton = (Button) findView(R.id.bt_Location);
        uploadButton = (Button) findView(R.id.bt_upload);
        scrollView  =(NestedScrollView)findView(R.id.scrollView);

        //判断是否显示当前定位
        if("2".equals(state)){
            // Only state "2" shows the button; "1", any other value and null hide it, because
            // "2".equals(state) is also false for null.
            locationButton.setVisibility(View.VISIBLE);
        }else {
            locationButton.setVisibility(View.GONE);
        }
        locationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        uploadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }

    //开始定位
    public void startLocation(){
        // 开启定位图层
        baiduMap.setMyLocationEnabled(true);
        // 定位初始化
        locationClient = new LocationClient(this);
        // The listener is registered before start is called, so callbacks reach LocationReceiver
        // from the first fix onward.
        locationClient.registerLocationListener(locationListener);
        // 设置定位的相关配置
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true); // 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        // A scan span of 1000 asks the SDK to repeat the location request every 1000 ms instead of
        // locating once.
        option.setScanSpan(1000);
        locationClient.setLocOption(option);
        // 开启定位
        locationClient.start();

    }
    /**
     * Callback type for locationClient; its single instance is the locationListener field.
     */
    public class LocationReceiver implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Has to come before initViews, which reads screenWidth and state.
        readScreenAndIntent();

        try {    //页面初始化，如果有一个初始化失败就提示……并且关闭当前activity
            initViews();
        }catch (Exception e){
            // Every exception thrown anywhere in initViews arrives here and shows this same
            // message before the screen closes.
            ToastUtils.showToast(this, "权限未开启，请开启权限。");
            this.finish();
            e.printStackTrace();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 当不需要定位图层时关闭定位图层
        if(locationClient!= null){
            // Stops the repeating location requests that startLocation began.
            locationClient.stop();
        }
        if (baiduMap!= null && mapView != null){
            baiduMap.setMyLocationEnabled(false);
            // mapView is set to null after it is destroyed so that later guarded calls skip it.
            mapView.onDestroy();
            mapView = null;
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mapView.onPause()，实现地图生命周期管理
        if(mapView != null){
            // The guard covers an initViews that failed before mapView was found, which leaves the
            // field null.
            mapView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mapView.onResume()，实现地图生命周期管理
        if(mapView!=null) {
            mapView.onResume();
        }

    }


}
