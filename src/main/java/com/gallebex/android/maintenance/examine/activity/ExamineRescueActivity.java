/*
 * Shows one rescue order for examination and lets the examiner approve it with a signature. The
 * order id, elevator code, coordinates and type arrive as intent extras. initData asks the
 * presenter for the order's details, and the first reply goes to bindRescueData, which fills the
 * form, sets examineMode and starts loading the people's routes. Routes load one person at a time:
 * each result is drawn in its own colour, then the next person in rescueData.getMP() is requested,
 * with pointIndex as the shared cursor. Approving opens the signature dialog; submitSignatures
 * uploads the signature files, and dispatchMessage counts them back before the check result is
 * sent.
 */
package com.gallebex.android.maintenance.examine.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.OSS;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.trace.LBSTraceClient;
import com.baidu.trace.api.track.HistoryTrackRequest;
import com.baidu.trace.api.track.HistoryTrackResponse;
import com.baidu.trace.api.track.OnTrackListener;
import com.baidu.trace.api.track.SupplementMode;
import com.baidu.trace.api.track.TrackPoint;
import com.baidu.trace.model.ProcessOption;
import com.baidu.trace.model.SortType;
import com.baidu.trace.model.TransportMode;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.commonmodule.base.BaseActivity;
import com.example.commonmodule.base.api.ApiPresenter;
import com.example.commonmodule.base.mvp.BaseModel;
import com.example.commonmodule.base.mvp.BasePresenter;
import com.example.commonmodule.callback.ItemClickCallback;
import com.example.commonmodule.callback.MapLocationCallback;
import com.example.commonmodule.callback.ModelCallback;
import com.example.commonmodule.helper.CoordinateConverter;
import com.example.commonmodule.helper.DateUtils;
import com.example.commonmodule.helper.PhoneCaller;
import com.example.commonmodule.helper.SignatureDialog;
import com.example.commonmodule.helper.TaskStateResources;
import com.example.commonmodule.helper.ToastUtils;
import com.example.commonmodule.model.Gson.MPBean;
import com.example.commonmodule.model.Gson.MapLocationData;
import com.example.commonmodule.model.Gson.RescueHistoryData;
import com.example.commonmodule.model.Gson.TaskStateData;
import com.example.commonmodule.model.IntentData;
import com.example.commonmodule.model.PeopleModel;
import com.example.commonmodule.model.SpinnerModel;
import com.example.commonmodule.view.BasicsDataFrameView;
import com.example.commonmodule.view.DialPopupWindow;
import com.example.commonmodule.view.LoadingDialog;
import com.example.commonmodule.view.PhotoZoomPopupWindow;
import com.example.commonmodule.view.PictureView;
import com.squareup.picasso.Picasso;
import com.gallebex.android.maintenance.HzsaferApplication;
import com.gallebex.android.maintenance.R;
import com.gallebex.android.maintenance.config.session.SessionStore;
import com.gallebex.android.maintenance.data.loader.TrajectoryRequest;
import com.gallebex.android.maintenance.maintenance.logout.LogoutHelper;
import com.gallebex.android.maintenance.maintenance.oss.OssClientFactory;
import com.gallebex.android.maintenance.maintenance.oss.OssImageUploader;
import com.gallebex.android.maintenance.maintenance.oss.OssPathBuilder;
import com.gallebex.android.maintenance.mapnavigation.route.MapRouteDrawer;
import com.example.commonmodule.adapter.PictureAdapter;
import com.gallebex.android.maintenance.rescue.adapter.TaskStateAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/*
 * 功能：救援报备管理，救援上传的详细界面
 * 特别声明：
 *   1、如果截图上传文件时传入了多张图片，需要通过handler建立一个计数器，确保上传成功
 */
public class ExamineRescueActivity extends BaseActivity implements ModelCallback<RescueHistoryData> {

    @BindView(R.id.basicsDataFrameView)
    BasicsDataFrameView basicsDataFrameView;
    @BindView(R.id.examine_autograph_ImageView)
    ImageView examine_autograph_ImageView;
    @BindView(R.id.examine_autograph_TextView)
    TextView examine_autograph_TextView;
    @BindView(R.id.failureType_data_TextView)
    TextView failureType_data_TextView;
    @BindView(R.id.failureType_TextView)
    TextView failureType_TextView;
    @BindView(R.id.faultType_TextView)
    TextView faultType_TextView;
    @BindView(R.id.faultMode_Name)
    TextView faultMode_Name;
    @BindView(R.id.faultMode_TextView)
    TextView faultMode_TextView;
    @BindView(R.id.failureCause_data_TextView)
    TextView failureCause_data_TextView;
    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.mapView_RelativeLayout)
    RelativeLayout mapView_RelativeLayout;
    @BindView(R.id.mapView_View)
    View mapView_View;
    @BindView(R.id.rescue_autograph_TextView)
    TextView rescue_autograph_TextView;
    @BindView(R.id.reason_EditText)
    EditText reason_EditText;
    @BindView(R.id.reason_TextView)
    TextView reason_TextView;
    @BindView(R.id.photograph_TextView)
    TextView photograph_TextView;
    @BindView(R.id.upload_Button)
    Button upload_Button;
    @BindView(R.id.pictureView)
    PictureView pictureView;
    @BindView(R.id.sign_RecyclerView)
    RecyclerView sign_RecyclerView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.main_LinearLayout)
    LinearLayout main_LinearLayout;

    /**
     * Shown when a signature submission starts; dismissed when the presenter reports success in
     * onModelLoaded or failure in handleErrorModel.
     */
    private LoadingDialog loadingDialog;
    private TaskStateAdapter taskStateAdapter;              // 任务状态Adapter
    /**
     * Index into rescueData.getMP() of the person whose route is loaded next. It is reset by
     * showEndMarker and advanced by nextMarkerColor, or past a person with no route.
     */
    private int pointIndex;                                 // 坐标序列
    /**
     * Used only by queryTrack.
     */
    private LBSTraceClient trackClient;                     // 鹰眼服务客户端
    private OSS ossClient;                                  // 阿里云客户层
    /**
     * Number of signature uploads still outstanding; set by submitSignatures and counted down by
     * case 0 of dispatchMessage, and the check result is sent when it reaches zero.
     */
    private int pendingUploads = 0;
    private String TAG = "ExamineRescueActivity";
    private PictureAdapter signAdapter;                     // 签字合集
    private PhotoZoomPopupWindow autographViewer;           // 签字重view
    private SignatureDialog signPicker;                     // 签字框
    /**
     * Reset to empty for each submission and then overwritten once per existing signature file, so
     * it ends as the full URL of the last file uploaded, or empty if none existed.
     */
    private String signUrl;
    private String elevatorCode;                            // 电梯isn编码
    private String orderId,latitude,longitude;             // 救援单号，
    /**
     * Defaults to 7 when the extra is absent; bindRescueData hides the approve button and may show
     * the check signature for that value, and queryTrack uses now as the end time when it is below
     * 3.
     */
    private int rescueType;
    /**
     * False until bindRescueData runs. Once true, every later presenter reply is taken as the
     * result of the approval rather than of the detail load, in both onModelLoaded and
     * handleErrorModel.
     */
    private boolean examineMode;
    private PhoneCaller callHelper = new PhoneCaller(this);
    private DialPopupWindow contactPopup;                   // 人员选择回访popupwindow
    /**
     * Position picked in contactPopup; also used when there is only one person, where it keeps its
     * default of 0 unless the popup set it.
     */
    private int selectedIndex;
    /**
     * Route-loader callbacks and the signature uploaders post to this handler; dispatchMessage
     * branches on msg.what.
     */
    private MessageHandler uiHandler = new MessageHandler(this);
    /**
     * Starts empty so listeners can read it before the detail reply arrives; bindRescueData works
     * on the instance from the reply.
     */
    private RescueHistoryData rescueData = new RescueHistoryData();

    private MapRouteDrawer trackHelper = new MapRouteDrawer();
    private BaiduMap baiduMap;
    private TrajectoryRequest routeLoader;                  // 轨迹加载器
    /**
     * Written by the route-loader callback just before it posts message 2, and read by
     * dispatchMessage when that message is handled.
     */
    private MapLocationData routeData;                 // 轨迹点集

    /**
     * Passed to requestPermissions in initView and matched in onRequestPermissionsResult.
     */
    private final int requestCode = 100;
    /**
     * Shared buffer for the route being drawn; each route result clears it before filling it, so
     * it only ever holds one person's points.
     */
    private List<LatLng> trackPoints = new ArrayList<>();

    /**
     * Packs the arguments into intent extras that initView reads back; latitude1 and longitude1
     * are strings that are later parsed with Double.parseDouble.
     */
    public static void start(Context context, String code, String id, String latitude1, String longitude1, int choose) {
        Intent starter = new Intent(context, ExamineRescueActivity.class);
        starter.putExtra(IntentData.ELEVATORCODE, code);
        starter.putExtra(IntentData.ID, id);
        starter.putExtra(IntentData.LATITUDE, latitude1);
        starter.putExtra(IntentData.LONGITUDE, longitude1);
        starter.putExtra(IntentData.TYPE, choose);
        context.startActivity(starter);
    }

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to newPresenter, so overriding that method changes the presenter the base
        // class holds.
        return newPresenter();
    }

    /**
     * Handles the messages posted to uiHandler: 0 marks one finished signature upload, 1 a failed
     * route load, 2 a loaded route. Any exception is printed and the message is dropped.
     */
    @Override
    protected void dispatchMessage(Message msg) {
        try {
            switch (msg.what) {
                case 0:
                    // The uploaders started in submitSignatures receive uiHandler; each what 0
                    // message takes one off the outstanding count.
                    pendingUploads--;
                    // Only the last outstanding upload triggers the check result, so it is sent
                    // once per batch. Example: two files set pendingUploads to 2, the first
                    // message leaves 1, the second reaches 0 and sends.
                    if(pendingUploads == 0)
                        ((ApiPresenter) presenter).uploadCheckResult(SessionStore.getAccount(), rescueData.getElevatorCode(), SessionStore.getName(), SessionStore.getRole(), 4, orderId, "success", signUrl != null ? signUrl : "", "", new ArrayList());
                    break;
                case 1:
                    // A failed load centres the map on the order's coordinates, then skips this
                    // person so the chain keeps moving.
                    MapStatusUpdate mapStatus1 = MapStatusUpdateFactory.newLatLng(new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude)));
                    baiduMap.animateMapStatus(mapStatus1);
                    ToastUtils.showToastRes(this, R.string.trajectory_fail_name);
                    // 获取下一个点的信息
                    pointIndex++;
                    // The chain ends once pointIndex passes the last person; no further request is
                    // made.
                    if (pointIndex < rescueData.getMP().size())
                        routeLoader.requestTrackDetail(SessionStore.getAccount(), rescueData.getMP().get(pointIndex).getMPPhone());
                    break;
                case 2:
                    //卸载上一条轨迹
                    trackPoints.clear();
                    // When there is no route, the map centres on the order's location and the
                    // chain of person-by-person loads goes on with the next person.
                    if (routeData == null || routeData.getRoute() == null || routeData.getRoute().size()==0) {
                        // Same fallback as a failed load: centre on the order, show the failure
                        // toast, advance past this person.
                        MapStatusUpdate mapStatus = MapStatusUpdateFactory.newLatLng(new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude)));
                        baiduMap.animateMapStatus(mapStatus);
                        ToastUtils.showToastRes(ExamineRescueActivity.this, R.string.trajectory_fail_name);
                        pointIndex++;
                        if (pointIndex < rescueData.getMP().size())
                            routeLoader.requestTrackDetail(SessionStore.getAccount(), rescueData.getMP().get(pointIndex).getMPPhone());
                        break;
                    }
                    //轨迹类型为0时需先转换坐标
                    if("0".equals(routeData.getTrackType())){
                        // Track type "0" points pass through CoordinateConverter.applyOffset; a
                        // point whose result is null or has fewer than two values is left out.
                        for(int i = 0; i < routeData.getRoute().size(); i++) {
                            double[] ds = CoordinateConverter.applyOffset(Double.parseDouble(routeData.getRoute().get(i).getLatitude()),Double.parseDouble(routeData.getRoute().get(i).getLongitude()));
                            // ds[0] is taken as latitude and ds[1] as longitude, matching the
                            // argument order passed in.
                            if(ds!=null&&ds.length>1){
                                LatLng latLng = new LatLng(ds[0],ds[1]);
                                trackPoints.add(latLng);
                            }
                        }
                    }else{
                        // Other track types are used as given, only parsed from strings.
                        for(int i = 0; i < routeData.getRoute().size(); i++) {
                            LatLng latLng = new LatLng(Double.parseDouble(routeData.getRoute().get(i).getLatitude()),Double.parseDouble(routeData.getRoute().get(i).getLongitude()));
                            trackPoints.add(latLng);
                        }
                    }
                    //保存最新位置
                    rescueData.getMP().get(pointIndex).setLatitude(trackPoints.get(trackPoints.size() - 1).latitude);
                    rescueData.getMP().get(pointIndex)
                            .setLongitude(trackPoints.get(trackPoints.size() - 1).longitude);
                    // nextMarkerColor also advances pointIndex, so the request below is for the
                    // next person, not this one.
                    String color = nextMarkerColor();
                    // Routes are drawn in ascending sort order with the colour picked for this
                    // person.
                    trackHelper.drawRoute(baiduMap, trackPoints, SortType.asc, color);

                    // 获取下一个点的信息
                    if (pointIndex < rescueData.getMP().size())
                        routeLoader.requestTrackDetail(SessionStore.getAccount(), rescueData.getMP().get(pointIndex).getMPPhone());
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Before bindRescueData has run, a failure is the detail load, shown with the server's
     * description or a generic text; afterwards it is a failed approval.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    protected void handleErrorModel(BaseModel error) {
        try {
            if(!examineMode){
                if (error.getDescription() != null)
                    ToastUtils.showToast(this, error.getDescription());
                else
                    ToastUtils.showToastRes(this, R.string.prepare_data_failed);
            }else{
                ToastUtils.showResultToastRes(this, R.string.examine_fall, false);
            }
            // Only the approval flow shows the dialog, but dismissing is harmless in either case.
            if (loadingDialog != null)
                loadingDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rescue_upload;
    }

    @Override
    protected void initView() {

        // From Android 6.0 permissions are granted at runtime; all four are requested together if
        // any one is missing, and the answer arrives in onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //判断是否已经赋予权限
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                //如果没有授予权限就请求权限
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_PHONE_STATE, }, requestCode);
            }
        }

        setupTitleRes(R.id.toolbar, R.string.rescue_upload);

        // Missing string extras come back as null; rescueType falls back to 7.
        try {
            // 获取上一个页面的数据
            Intent intent = getIntent();
            elevatorCode = intent.getStringExtra(IntentData.ELEVATORCODE);
            orderId = intent.getStringExtra(IntentData.ID);
            latitude = intent.getStringExtra(IntentData.LATITUDE);
            longitude = intent.getStringExtra(IntentData.LONGITUDE);
            rescueType = intent.getIntExtra(IntentData.TYPE, 7);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Picking a row in the popup remembers its index and offers to call that person's phone
        // number.
        contactPopup = new DialPopupWindow(this, new ItemClickCallback() {
            @Override
            public void onItemClick(View view, int position) {
                selectedIndex = position;
                callHelper.showCallDialog(rescueData.getMP().get(selectedIndex).getMPPhone());
            }
        });

        // The route loader works per order id; each requestTrackDetail call fetches one person's
        // route by phone number.
        routeLoader = new TrajectoryRequest(this, orderId);
        routeLoader.setListener(new MapLocationCallback() {
            @Override
            public void onLocationLoaded(MapLocationData data) {
                try {
                    // The data is kept in a field because the handler message carries only its
                    // what code.
                    routeData = data;
                    Message msg = new Message();
                    msg.what = 2;
                    uiHandler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLocationError(String message) {
                // A failure carries no data; case 1 of dispatchMessage skips to the next person.
                Message msg = new Message();
                msg.what = 1;
                uiHandler.sendMessage(msg);
            }
        });

        // 签字防伪view
        autographViewer = new PhotoZoomPopupWindow(this, main_LinearLayout);

        // 打开签字的msg
        signPicker = new SignatureDialog(this, SessionStore.getAccount(), orderId, false,false);

        // 初始化照片上传模块
        pictureView.setCropEnabled(true);

        loadingDialog = new LoadingDialog(this,R.style.CustomDialog);
        // Built from the application context; submitSignatures uploads every signature through
        // this client.
        ossClient = new OssClientFactory().createOssClient(getApplicationContext());
    }

    /**
     * Adjusts the shared upload layout into a read-only review form, wires the adapters, signature
     * dialog and map, then asks the presenter for the order's details; the reply arrives in
     * onModelLoaded.
     */
    @Override
    protected void initData() {

        // 修改页面布局
        basicsDataFrameView.setVisibilityById(R.id.rescue_RelativeLayout, false);
        // The layout is shared with the upload screen, so input fields are hidden and read-only
        // fields shown here.
        faultMode_Name.setVisibility(View.VISIBLE);
        failureType_TextView.setVisibility(View.GONE);
        faultMode_TextView.setVisibility(View.VISIBLE);
        mapView_RelativeLayout.setVisibility(View.VISIBLE);
        mapView_View.setVisibility(View.VISIBLE);
        rescue_autograph_TextView.setVisibility(View.VISIBLE);
        sign_RecyclerView.setVisibility(View.VISIBLE);
        reason_TextView.setVisibility(View.VISIBLE);
        reason_EditText.setVisibility(View.GONE);
        photograph_TextView.setVisibility(View.GONE);
        // The same button that uploads on the shared layout becomes the approve button here.
        upload_Button.setText("通过审核");

        // 加载签字图片模块
        signAdapter = new PictureAdapter(this, R.layout.item_sign, null);
        // Signatures scroll sideways in a single row.
        LinearLayoutManager layoutManagers = new LinearLayoutManager(this);
        layoutManagers.setOrientation(RecyclerView.HORIZONTAL);
        sign_RecyclerView.setLayoutManager(layoutManagers);
        sign_RecyclerView.setAdapter(signAdapter);
        sign_RecyclerView.setNestedScrollingEnabled(false);

        // 任务状态步骤View
        taskStateAdapter = new TaskStateAdapter(R.layout.item_task_state, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(taskStateAdapter);
        recyclerView.setNestedScrollingEnabled(false);

        // 签字防伪监听器
        signAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            // The clicked position indexes rescueData.getRescueSignature(), the same list
            // bindRescueData hands to this adapter, so the two stay aligned.
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 展示签字
                autographViewer.showPicture((ImageView) view.findViewById(R.id.sign_ImageView), rescueData.getRescueSignature().get(position),true);
            }
        });

        // 签字选择监听器
        signPicker.setCallback(new SignatureDialog.SignCallback() {
            @Override
            public void onSigned() {
                // The dialog is opened in landscape by onViewClicked; both outcomes return the
                // screen to portrait before anything else.
                ExamineRescueActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                submitSignatures();
            }

            @Override
            public void onCancel() {
                // A cancelled signature only restores the orientation; nothing is uploaded.
                ExamineRescueActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        });


        // 加载地图
        baiduMap = mapView.getMap();
        // Normal map type with the device's own location layer on; onDestroy switches that layer
        // off again.
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        baiduMap.setMyLocationEnabled(true);
        // Captured so the listener can inflate the info window view with the activity as context.
        final ExamineRescueActivity activity = this;
        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Clicks before the details arrive are consumed without showing anything.
                if (rescueData == null || rescueData.getMP() == null) {
                    return true;
                }
                // Each person whose stored latitude and longitude equal the marker position
                // exactly gets an info window with their name, lifted 100 pixels above the point;
                // people with no drawn route keep whatever coordinates the reply gave them.
                for (PeopleModel peopleModel : rescueData.getMP()) {
                    if (peopleModel.getLatitude()==marker.getPosition().latitude&&peopleModel.getLongitude()==marker.getPosition().longitude) {
                        InfoWindow infoWindow;
                        //创建InfoWindow展示的view
                        View view = View.inflate(activity, R.layout.map_text_view, null);
                        //获取view中的控件对象
                        TextView textView = (TextView) view.findViewById(R.id.name_TextView);
                        textView.setText(peopleModel.getMPName());
                        //创建InfoWindow , 传入 view， 地理坐标， y 轴偏移量
                        infoWindow = new InfoWindow(view, marker.getPosition(), -100);
                        //显示InfoWindow
                        baiduMap.showInfoWindow(infoWindow);
                    }
                }
                // Returning true marks the click as handled in every case.
                return true;
            }
        });

        ((ApiPresenter) presenter).loadRescueDetail(SessionStore.getAccount(), rescueType, orderId);
    }

    @Override
    protected void releaseResources() {
    }

    @Override
    protected void onDestroy() {
        // The map view is destroyed before the base class so its resources go while the activity
        // is still valid.
        if (baiduMap != null)
            baiduMap.setMyLocationEnabled(false);
        if (mapView != null)
            mapView.onDestroy();
        super.onDestroy();
    }

    /**
     * Builds the presenter bound to this activity; its replies come back through onModelLoaded,
     * handleErrorModel and onCancellation.
     */
    protected ApiPresenter newPresenter() {
        return new ApiPresenter(this);
    }

    /**
     * Called after the signature dialog reports a signature. Uploads each signature file that
     * exists on disk, then sends the check result either at once or when the last upload message
     * arrives.
     */
    public void submitSignatures(){
        try {
            // A signature is accepted only with a known device location: a missing fix, or one at
            // exactly 0.0 latitude and 0.0 longitude, stops here with a toast.
            if(HzsaferApplication.locationClient.getLastKnownLocation() == null || (HzsaferApplication.locationClient.getLastKnownLocation().getLongitude() == 0.0 && HzsaferApplication.locationClient.getLastKnownLocation().getLatitude() == 0.0)){
                ToastUtils.showToastRes(this, R.string.sign_location);
            }else{
                //提交签字图片给服务器
                if (loadingDialog != null)
                    loadingDialog.show();

                // Resetting both here keeps counts and URLs from an earlier attempt out of this
                // one.
                pendingUploads = 0;
                signUrl = "";
                // Entries whose image path does not exist on disk are skipped and are not counted.
                for (MPBean signature : signPicker.getPersons()) {
                    File file = new File(signature.getImager());

                    if (file.exists()) {
                        pendingUploads++;
                        // The counter doubles as the file number. Example: with two existing files
                        // the object paths end in 1.jpg and 2.jpg under the order's Sign prefix.
                        String filePath = OssPathBuilder.rescueImagePath(SessionStore.getAccount(), elevatorCode, orderId, "Sign") + pendingUploads + ".jpg";
                        new OssImageUploader(ossClient, "hzsafer", filePath, signature.getImager(), uiHandler).upload();
                        // The URL is set when the upload starts, before it finishes.
                        signUrl = OssPathBuilder.getBaseUrl() + filePath;
                    }
                }

                // With no file on disk nothing will post message 0, so the result is sent directly
                // with an empty signature URL.
                if(pendingUploads == 0) {
                    ((ApiPresenter) presenter).uploadCheckResult(SessionStore.getAccount(), rescueData.getElevatorCode(), SessionStore.getName(), SessionStore.getRole(), 4, orderId, "success", signUrl != null ? signUrl : "", "", new ArrayList());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The first reply carries the order's details; once examineMode is set, a reply means the
     * approval was accepted and the screen closes.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void onModelLoaded(BaseModel<RescueHistoryData> model) {
        try {
            if(!examineMode){
                rescueData = model.getData();
                bindRescueData();
            }else{
                if (loadingDialog != null)
                    loadingDialog.dismiss();
                ToastUtils.showResultToastRes(this, R.string.examine_success, true);
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills every section from rescueData, then starts the route chain and hands the people to the
     * call popup. Sets examineMode first, so later presenter replies count as approval results
     * even if a later step throws.
     */
    public void bindRescueData(){
        try {
            examineMode = true;
            // 显示数据
            upload_Button.setVisibility(rescueType == 7 ? View.GONE : View.VISIBLE);
            basicsDataFrameView.bindData(rescueData.getServiceUnitName(), null, elevatorCode, rescueData.getElevatorType(), rescueData.getUserUnit(), rescueData.getLocation(), SessionStore.getRole());
            // A null image list is replaced with an empty one so the picture view always gets a
            // list.
            if(rescueData.getImageUrl()==null){
                rescueData.setImageUrl(new ArrayList<>());
            }
            faultMode_TextView.setText(rescueData.getCalledWay() != null ? rescueData.getCalledWay() : "");
            faultType_TextView.setText(rescueData.getFaultType() != null ? rescueData.getFaultType() : "");
            reason_TextView.setText(rescueData.getFaultReason() != null ? rescueData.getFaultReason() : "");

            // 添加任务步骤
            List<TaskStateData> mDatas = new ArrayList<>();
            // One row per entry in TaskStateResources.alarmSteps; rows 0 to 6 take times and names
            // from rescueData.getTime(), and any row past 6, or every row when getTime() is null,
            // shows only its step name.
            for(int i = 0; i < TaskStateResources.alarmSteps.length; i++){
                TaskStateData taskStateData = new TaskStateData();
                taskStateData.setTextName(TaskStateResources.alarmSteps[i]);
                if(rescueData.getTime() != null){
                    switch (i){
                        case 0:taskStateData.setTime(rescueData.getTime().getCalledTime());break;
                        case 1:taskStateData.setTime(rescueData.getTime().getSendOrderTime());taskStateData.setName(rescueData.getTime().getMPName());break;
                        case 2:taskStateData.setTime(rescueData.getTime().getSignInTime());taskStateData.setName(rescueData.getTime().getMPName());break;
                        case 3:taskStateData.setTime(rescueData.getTime().getFinshTime());taskStateData.setName(rescueData.getTime().getMPName());break;
                        case 4:taskStateData.setTime(rescueData.getTime().getMPCheckTime());taskStateData.setName(rescueData.getTime().getServiceCheckName());break;
                        case 5:taskStateData.setTime(rescueData.getTime().getUserCheckTime());taskStateData.setName(rescueData.getTime().getUserCheckName());break;
                        case 6:taskStateData.setTime(rescueData.getTime().getOrderFinshTime());taskStateData.setName("");break;
                    }
                }
                mDatas.add(taskStateData);
            }
            taskStateAdapter.a(mDatas);

            // 显示现场图片
            pictureView.setupPhotos(this, main_LinearLayout,rescueData.getImageUrl(),true);
            // 显示救援签字
            signAdapter.a(rescueData.getRescueSignature());

            // 显示复查签字
            if(rescueType == 7 && rescueData.getCheckSignature() != null && rescueData.getCheckSignature().length() > 4){
                // Shown only for type 7 with a signature string longer than four characters;
                // Picasso loads it and shows a damaged-picture image if it fails.
                examine_autograph_ImageView.setVisibility(View.VISIBLE);
                examine_autograph_TextView.setVisibility(View.VISIBLE);
                Picasso.with(this)
                        .load(rescueData.getCheckSignature())
                        .error(R.drawable.damaged_picture)
                        .into(examine_autograph_ImageView);
            }

            // 服务器只保存了备用码，需要从备用码中获取真实的数据并回显。
            for (int i = 0; i < SpinnerModel.Detail_Backups.length; i++) {
                // The reply stores codes; a matching code in Detail_Backups gives the label at the
                // same index in Detail. The loop does not stop at a match.
                if (SpinnerModel.Detail_Backups[i].equals(rescueData.getFailureType())) {
                    failureType_data_TextView.setVisibility(View.VISIBLE);
                    failureType_data_TextView.setText(SpinnerModel.Detail[i]);
                    // The cause view is shown for any matched type, but its text is set only for
                    // the four codes below and only when the cause code is found in that code's
                    // list.
                    failureCause_data_TextView.setVisibility(View.VISIBLE);

                    // Each failure type has its own pair of parallel arrays, codes and labels,
                    // searched by index.
                    switch (SpinnerModel.Detail_Backups[i]) {
                        case "C0601":
                            for (int j = 0; j < SpinnerModel.Other_Artificial_Code.length; j++) {
                                if (SpinnerModel.Other_Artificial_Code[j].equals(rescueData.getFailureCause())) {
                                    failureCause_data_TextView.setText(SpinnerModel.Other_Artificial_Data[j]);
                                }
                            }
                            break;
                        case "C0602":
                            for (int j = 0; j < SpinnerModel.Other_External_Code.length; j++) {
                                if (SpinnerModel.Other_External_Code[j].equals(rescueData.getFailureCause())) {
                                    failureCause_data_TextView.setText(SpinnerModel.Other_External_Data[j]);
                                }
                            }
                            break;
                        case "C0603":
                            for (int j = 0; j < SpinnerModel.Other_Door_Code.length; j++) {
                                if (SpinnerModel.Other_Door_Code[j].equals(rescueData.getFailureCause())) {
                                    failureCause_data_TextView.setText(SpinnerModel.Other_Door_Data[j]);
                                }
                            }
                            break;
                        case "C0604":
                            for (int j = 0; j < SpinnerModel.Other_Drag_Code.length; j++) {
                                if (SpinnerModel.Other_Drag_Code[j].equals(rescueData.getFailureCause())) {
                                    failureCause_data_TextView.setText(SpinnerModel.Other_Drag_Data[j]);
                                }
                            }
                            break;
                    }
                }
            }
            // 显示坐标点
            showEndMarker(false);
            //添加回馈人员集合
            contactPopup.setItems(rescueData.getMP());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //获取轨迹
    public void queryTrack(String phone) {
        try {
        // Requests one person's processed history track from the trace service; the reply goes to
        // trackListener, which draws it and calls this method again for the next person. Log and
        // request are built from the order's send-order and finish times.
        Log.d(TAG, "name = " + phone + ",开始时间：" + rescueData.getTime().getSendOrderTime() + ",结束时间：" + rescueData.getTime().getFinshTime());
        // The request tag is a random number below 10000; the phone number identifies the person's
        // track.
        HistoryTrackRequest request = new HistoryTrackRequest(new Random().nextInt(10000), 156362L, phone);

        // 设置查询开始时间
        long startTime = DateUtils.parseToMillis(rescueData.getTime().getSendOrderTime(), "yyyy-MM-dd HH:mm:ss") / 1000;
        // 设置查询结束时间（如果状态不为结束，查询结束时间为当前时间）
        long endTime = rescueType < 3 ? System.currentTimeMillis() / 1000 : DateUtils.parseToMillis(rescueData.getTime().getFinshTime(), "yyyy-MM-dd HH:mm:ss") / 1000;
                // Both times are in seconds: the parsed milliseconds are divided by 1000. With
                // rescueType below 3 the end is the current time instead of the finish time.
                request.setStartTime(startTime);
                request.setEndTime(endTime);
                // A single page of up to 3000 points is fetched; points beyond that are not
                // requested.
                request.setPageSize(3000);
                request.setPageIndex(1);
                request.setProcessed(true);

                // 创建纠偏选项实例
                ProcessOption processOption = new ProcessOption();
                // 设置需要去噪
                processOption.setNeedDenoise(true);
                // 设置需要抽稀
                processOption.setNeedVacuate(true);
                // 设置需要纠偏
                processOption.setNeedMapMatch(true);
                // 设置精度过滤
                processOption.setRadiusThreshold(100);
                // 设置交通方式
                processOption.setTransportMode(TransportMode.driving);
                // Denoising, thinning, road matching, a 100 m accuracy filter and driving mode are
                // all applied on the service side.
                request.setProcessOption(processOption);
                // 设置里程补偿方式
                request.setSupplementMode(SupplementMode.straight);
                // 查询历史轨迹运行
                trackClient.queryHistoryTrack(request, trackListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    // 轨迹加载回调函数
    OnTrackListener trackListener = new OnTrackListener() {
        // Turns one trace reply into a drawn route and then queries the next person. A non-zero
        // status or zero total centres the map on the order and leaves trackPoints empty.
        @Override
        public void onHistoryTrackCallback(HistoryTrackResponse historyTrackResponse) {
            try {
                int status = historyTrackResponse.getStatus();
                int total = historyTrackResponse.getTotal();
                // Clearing first means an error reply falls through with no points and takes the
                // empty branch below.
                trackPoints.clear();

                // 居中
                if (status != 0) {
                    ToastUtils.showToastRes(ExamineRescueActivity.this, R.string.trajectory_fail_name);
                    MapStatusUpdate mapStatus = MapStatusUpdateFactory.newLatLng(new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude)));
                    baiduMap.animateMapStatus(mapStatus);
                } else {
                    if (total == 0) {
                        ToastUtils.showToastRes(ExamineRescueActivity.this, R.string.trajectory_fail_name);
                        MapStatusUpdate mapStatus = MapStatusUpdateFactory.newLatLng(new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude)));
                        baiduMap.animateMapStatus(mapStatus);
                    } else {
                        List<TrackPoint> points = historyTrackResponse.getTrackPoints();
                        if (points != null) {
                            for (TrackPoint trackPoint : points) {
                                // Points at 0,0 are dropped; the rest are converted to map
                                // coordinates by MapRouteDrawer.toMapLatLng.
                                if (!MapRouteDrawer.bothZero(trackPoint.getLocation().getLatitude(), trackPoint.getLocation().getLongitude())) {
                                    trackPoints.add(MapRouteDrawer.toMapLatLng(trackPoint.getLocation()));
                                }
                            }
                        }
                    }
                }

                //绘制路线
                if (trackPoints.size() > 0) {
                    //保存最新位置
                    rescueData.getMP().get(pointIndex).setLatitude(trackPoints.get(trackPoints.size() - 1).latitude);
                    // The stored last position lets the marker click listener find this person
                    // again.
                    rescueData.getMP().get(pointIndex)
                            .setLongitude(trackPoints.get(trackPoints.size() - 1).longitude);
                    // nextMarkerColor advances pointIndex, which the empty branch does by hand, so
                    // every reply moves the cursor by exactly one.
                    String color = nextMarkerColor();
                    trackHelper.drawRoute(baiduMap, trackPoints, SortType.asc, color);
                } else {
                    // An empty result draws nothing; the chain goes on with the next person.
                    pointIndex++;
                }

                // 获取下一个点的信息
                if (pointIndex < rescueData.getMP().size())
                    queryTrack(rescueData.getMP().get(pointIndex).getMPPhone());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * 路线颜色
     */
    private int baseRed = 0x3e, baseGreen = 0xba, baseBlue = 0xff;

    /**
     * Derives a per-person route colour from pointIndex and advances pointIndex. Each channel adds
     * 30 times the index to its base and subtracts 255 once if the sum passes 255. Example: index
     * 0 gives #3ebaff; index 1 gives red 92, green 216 and blue 285 minus 255, which is 30, so
     * #5cd81e.
     */
    public String nextMarkerColor() {
        String result = "#3ebaff";
        try {
            // The colour is computed from the index before it is advanced, so the first person
            // always gets the base colour.
            String red = Integer.toHexString(baseRed + 30 * pointIndex > 255 ? baseRed + 30 * pointIndex - 255 : baseRed + 30 * pointIndex);
            String green = Integer.toHexString(baseGreen + 30 * pointIndex > 255 ? baseGreen + 30 * pointIndex - 255 : baseGreen + 30 * pointIndex);
            String blue = Integer.toHexString(baseBlue + 30 * pointIndex > 255 ? baseBlue + 30 * pointIndex - 255 : baseBlue + 30 * pointIndex);
            pointIndex++;

            // Single-digit hex values get a leading zero, so a channel of 5 becomes 05 rather than
            // 5.
            result = "#" + (red.length() <= 1 ? "0" + red : red) + (green.length() <= 1 ? "0" + green : green) + (blue.length() <= 1 ? "0" + blue : blue);
        } catch (Exception e) {
            e.printStackTrace();
            // On any exception the default colour is returned and the index still advances,
            // keeping the chain moving.
            pointIndex++;
        }
        return result;
    }

    /**
     * Resets the map to the order's end marker and starts the route chain from the first person;
     * selectTrack chooses the trace service through queryTrack over the route loader.
     */
    public void showEndMarker(boolean selectTrack) {
        // 标记终点
        baiduMap.clear();
        // The order's coordinates come from the intent strings; if either is missing or not a
        // number, parseDouble throws and the rest of this method does not run.
        LatLng point = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.map_task_end);
        MarkerOptions option = new MarkerOptions().position(point).icon(bitmap);
        baiduMap.addOverlay(option);

        MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(point);
        baiduMap.animateMapStatus(update);

        // Every chain starts from the first person; later steps only ever increase the index.
        pointIndex = 0;

        if (rescueData.getMP() != null && rescueData.getMP().size() > 0){
            // bindRescueData passes false, so the route loader and dispatchMessage handle its
            // results.
            if(selectTrack)
                queryTrack(rescueData.getMP().get(pointIndex).getMPPhone());
            else
                routeLoader.requestTrackDetail(SessionStore.getAccount(), rescueData.getMP().get(pointIndex).getMPPhone());
        }else{
            // With no people there is no route to load; only the end marker is shown.
            ToastUtils.showToast(this, "无人员轨迹");
        }
    }

    @Override
    public void onCancellation(BaseModel data) {
        // The presenter's cancellation reply ends the session through LogoutHelper.
        LogoutHelper.logout(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results for this activity's own request code are accepted without further action; any
        // other code shows the reminder to enable permissions.
        switch (requestCode) {
            case 100:
                break;
            default:
                ToastUtils.showToast(this, "权限未设置，请开启权限。");
        }
    }

    @Override
    @OnClick
    protected void onViewClicked(View view) {
        try {
            // One handler for all bound clicks, chosen by view id; exceptions are printed and the
            // click is ignored.
            switch (view.getId()) {
                case R.id.upload_Button:
                    //开启签字对话框
                    this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    // The screen turns landscape first; the signature dialog's callback turns it
                    // back and, on a signature, calls submitSignatures.
                    signPicker.showSignDialog(main_LinearLayout);
                    break;

                // Opens the check signature in the zoom popup using the URL from the reply.
                case R.id.examine_autograph_ImageView:
                    autographViewer.showPicture(examine_autograph_ImageView,rescueData.getCheckSignature(),true);
                    break;
                case R.id.contacts_TextView:
                    // With exactly one person the call dialog opens directly; with several, the
                    // popup lets the user pick whom to call.
                    if (rescueData != null && rescueData.getMP().size() > 0) {
                        if (rescueData.getMP().size() == 1)
                            callHelper.showCallDialog(rescueData.getMP().get(selectedIndex).getMPPhone());
                        else
                            contactPopup.showAtLocation(main_LinearLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    } else
                        ToastUtils.showToast(this, "未救援人员号码");
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
