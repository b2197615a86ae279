package com.gallebex.android.maintenance.mapnavigation.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.example.commonmodule.request.Constants;
import com.example.commonmodule.request.presenter.RequestPresenter;
import com.example.commonmodule.request.listener.ResponseListener;
import com.example.commonmodule.helper.LocationPermissionChecker;
import com.example.commonmodule.helper.ToastUtils;
import com.example.commonmodule.model.PickersModel;
import com.example.commonmodule.view.PickerScrollView;
import com.netease.nim.uikit.common.activity.ToolBarOptions;
import com.gallebex.android.maintenance.HzsaferApplication;
import com.gallebex.android.maintenance.R;
import com.gallebex.android.maintenance.base.BaseActivity;
import com.gallebex.android.maintenance.mapnavigation.BaiduMapNavigator;
import com.gallebex.android.maintenance.mapnavigation.RouteOverlay;
import com.gallebex.android.maintenance.mapnavigation.model.MapNavigationData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Receives driving route results as OnGetRoutePlanResultListener, GET and POST outcomes through
 * the primary and secondary ResponseListener callbacks, and range picks as
 * PickerScrollView.OnItemSelectedListener.
 */
public class MapNavigationActivity extends BaseActivity implements
        OnGetRoutePlanResultListener, ResponseListener, PickerScrollView.OnItemSelectedListener {
    /**
     * These views are bound by ButterKnife.bind in onCreate after setContentView, and the map view
     * also gets pause, resume and destroy calls forwarded from the activity lifecycle.
     */
    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.navigation_button)
    Button navigation_button;
    @BindView(R.id.location_Button)
    Button location_Button;
    @BindView(R.id.modify_button)
    Button modify_button;
    @BindView(R.id.upload_button)
    Button upload_button;
    @BindView(R.id.elevatorCode_LinearLayout)
    LinearLayout elevatorCode_LinearLayout;
    @BindView(R.id.elevatorCode_TextView)
    TextView elevatorCode_TextView;
    @BindView(R.id.location_EditText)
    EditText location_EditText;
    @BindView(R.id.return_button)
    Button return_button;
    @BindView(R.id.change_data_LinearLayout)
    LinearLayout change_data_LinearLayout;
    @BindView(R.id.range_textView)
    TextView range_textView;
    @BindView(R.id.picker_ScrollView)
    PickerScrollView picker_ScrollView;
    @BindView(R.id.bt_yes)
    Button bt_yes;
    @BindView(R.id.picker_LinearLayout)
    LinearLayout picker_LinearLayout;
    private LocationPermissionChecker permissionChecker;
    /**
     * Map controller taken from mapView in setupViews; it is null before that, so marker, route
     * and location code has to run after setupViews.
     */
    private BaiduMap baiduMap;
    /**
     * Overlay of the route drawn last; it is replaced on each driving result that is drawn, and
     * non-elevator marker taps are delegated to it.
     */
    private DrivingRouteOverlay routeOverlay;
    /**
     * Held so the search can be destroyed before a new one starts and in onDestroy.
     */
    private RoutePlanSearch routeSearch;
    private BDLocation lastLocation;
    private MyLocationConfiguration.LocationMode locationMode;
    /**
     * Side length in pixels of each marker icon, one tenth of the screen width, set in
     * loadArguments.
     */
    private int markerSize;
    /**
     * Lets initLocationLayer centre and zoom the map and start the route to the launch target only
     * on its first successful call.
     */
    private boolean firstLocate = true;
    private String tagging;//模块标记
    private String elevatorCode;//电梯编号
    private String location;//详细位置
    /**
     * Coordinates of the current target elevator as text; they start from the launch extras,
     * change on marker taps and successful uploads, and stay null while no target exists.
     */
    private String latitude;//纬度
    private String longitude;//经度
    private String requestUrl;//生成url
    /**
     * Kilometres as shown in the picker; request URLs multiply it by 1000, so "50" becomes
     * Range=50000.
     */
    private String rangeKm = "10";//默认查询范围条件
    /**
     * Holds at most one entry per elevator code, because onResponse skips codes already present
     * and bt_yes clears it before a new query.
     */
    private ArrayList<MapNavigationData> elevatorList = new ArrayList<MapNavigationData>();//显示数据list
    private RequestPresenter dataRequester;
    /**
     * Stays true until the first response of a launch with a target; onResponse then sends the
     * second query, around the target, and clears it so later responses go straight to drawing
     * markers.
     */
    private boolean fetchPending = true;//判断是否时来区分url2个都获取数据之后显示mark数据
    /**
     * Set by the location button and cleared by the return button; the upload button refuses to
     * send while it is false.
     */
    private boolean locationChanged=false;//地址是否改变
    private String logTag = MapNavigationActivity.class.getSimpleName();
    /**
     * Identifies the permission request sent in onCreate.
     */
    private final int requestCode = 100;//动态申请权限requestCode
    /**
     * Seven range choices built in loadArguments; the picker reports the chosen item, whose shown
     * text becomes rangeKm.
     */
    private ArrayList<PickersModel> pickerItems;

    public MapNavigationActivity() {
        // Captured when the activity is built and again on "获取位置"; every later use (location
        // layer, route start, commit coordinates) reads the fix read last.
        lastLocation = HzsaferApplication.locationClient.getLastKnownLocation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.map_navigation_activity);
        ButterKnife.bind(this);
        ToolBarOptions options = new ToolBarOptions();
        options.titleId = R.string.map_data;
        setToolBar(R.id.toolbar, options);
        permissionChecker = new LocationPermissionChecker(this);

        // Without the location permission, setup waits for onRequestPermissionsResult, which runs
        // loadArguments and setupViews only after a grant.
        if (!permissionChecker.hasLocationPermission()) {
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
                    requestCode);

        } else {
            // Start request
            loadArguments();
            // loadArguments has to come first: setupViews reads tagging and pickerItems, and
            // initLocationLayer uses dataRequester.
            setupViews();

        }

    }

    @Override
    protected void onDestroy() {
        //在 activity 执行 onDestroy 时执行 mMapView.onDestroy()，实现地图生命周期管理
        if (mapView != null) {
            mapView.onDestroy();
        }
        // The route search is destroyed here as well as before each new search.
        if (routeSearch != null) {
            routeSearch.destroy();
            routeSearch = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }

    /**
     * Reads the launch extras, sets the marker size, builds the range choices and creates the
     * presenter. A missing extra throws inside the try, is printed, and leaves the later fields
     * unset (null for strings), while the rest of the method still runs.
     */
    public void loadArguments() {
        Intent intent = getIntent();
        try {
            tagging = intent.getExtras().get("Tagging").toString();

            // Only launches whose Tagging is not "2" carry a target elevator; for "2" these four
            // fields stay null.
            if (!("2".equals(tagging))) {
                elevatorCode = intent.getExtras().get("ElevatorCode").toString();
                location = intent.getExtras().get("Location").toString();
                latitude = intent.getExtras().get("Latitude").toString() ;
                longitude = intent.getExtras().get("Longitude").toString();

            }
        } catch (Exception e) {

            e.printStackTrace();
        }
        // On a screen 1080 pixels wide, each marker icon is 108 by 108 pixels.
        markerSize = screenWidth / 10;

        pickerItems = new ArrayList<PickersModel>();
        // Shown texts and value codes pair by index; of the two, the shown code reads only the
        // shown text, as rangeKm.
        String[] showContent = {"10","50","100", "200", "300", "500", "1000",};
        String[] valueArray = {"1", "2","3", "4", "5", "6", "7",};
        for (int i = 0; i < showContent.length; i++) {
            pickerItems.add(new PickersModel(showContent[i], valueArray[i]));
        }

        dataRequester = new RequestPresenter(this);
    }

    @Override
    public void onItemSelected(PickersModel pickersModel) {
        // Takes the kilometre text, not the paired value code; it applies to the next query URL
        // built, which bt_yes sends.
        rangeKm = pickersModel.getShowConetnt();
    }

    @Override
    public void onNetworkChecked(boolean unavailable) {
        // Called after checkNetwork with REQUEST_GET; the GET uses whatever requestUrl holds at
        // this moment, and its answer comes back in onResponse.
        if (unavailable) {
            Toast.makeText(this, R.string.network_is_not_available, Toast.LENGTH_SHORT).show();
        } else {
            dataRequester.get(requestUrl);

        }
    }

    @Override
    public void onResponse(final boolean success, final String body) {
        // The work is posted with runOnUiThread because it changes the list, the map and the
        // views.
        MapNavigationActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (success) {
                        JSONObject jsonObject = new JSONObject(body);
                        // Expects a "Data" array; a missing key or bad JSON throws into the catch
                        // below, which also skips the second query and the marker refresh.
                        JSONArray array = jsonObject.getJSONArray("Data");
                        // Results are appended to elevatorList, which each new query clears; a code
                        // already listed by the other response of the same query is skipped.
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.getJSONObject(i);
                            boolean listed = false;//是否已显示
                            for (MapNavigationData listedData : elevatorList) {
                                listed = listed || listedData.getElevatorCode().equals(object.get("ElevatorCode").toString());
                            }
                            // Entries without a code or either coordinate are dropped, since a
                            // marker needs both coordinates.
                            if (!listed && !object.isNull("ElevatorCode") && !object.isNull("Latitude")
                                    && !object.isNull("Longitude")) {
                                MapNavigationData mapNavigationData = new MapNavigationData();

                                mapNavigationData.setElevatorCode(object.get("ElevatorCode").toString());//电梯编号
                                mapNavigationData.setLocation(object.get("Location").toString());//地址
                                mapNavigationData.setLatitude(object.get("Latitude").toString());//纬度
                                mapNavigationData.setLongitude(object.get("Longitude").toString());//经度
                                   // The marker number is the entry's index in this response's
                                   // array plus one, so the third object shows "3" even when
                                   // earlier objects were skipped.
                                   int position = i + 1;
                                mapNavigationData.setPosition(position + "");//显示 标记的位置
                                elevatorList.add(mapNavigationData);
                            }
                        }

                    }
                    // After the first response of a launch with a target, the same range is
                    // queried around the target's coordinates, e.g. rangeKm "10" gives
                    // Range=10000, and markers are drawn after that second answer. This branch
                    // runs even when the first request failed; Tagging "2" launches draw after the
                    // first answer.
                    if (fetchPending && !("2".equals(tagging))) {
                        fetchPending = false;
                        requestUrl = "GetMapNavigationPositionDetail?User="+appKey
                                +"&Range="+Integer.parseInt(rangeKm)*1000
                                +"&Latitude="+latitude+"&Longitude="+longitude;
                        dataRequester.checkNetwork(MapNavigationActivity.this, Constants.REQUEST_GET);

                    } else {
                        refreshMarkers();
                    }
                } catch (Exception e) {

                    e.printStackTrace();
                }
            }
        });

    }



    public void setupViews() {
        // Picker height is a third of the screen height less 50 pixels, e.g. 1920 gives 590.
        int height = screenHeight / 3 - 50;
        setViewSize(picker_ScrollView, height, screenWidth);

        picker_ScrollView.setOnItemSelectedListener(this);
        picker_ScrollView.setItems(pickerItems);
        // Index 0 is "10", the same value as rangeKm's default.
        picker_ScrollView.setSelectedIndex(0);//设置选中项

        if (!("2".equals(tagging))) {
            FillData(elevatorCode_TextView, elevatorCode);
            FillData(location_EditText, location);
        } else {
            change_data_LinearLayout.setVisibility(View.GONE);
        }
        // The address stays read-only until the modify button enables it.
        location_EditText.setEnabled(false);
        baiduMap = mapView.getMap();
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);

        baiduMap.setMyLocationEnabled(true);
        // Needs baiduMap set above; it also starts the first server query.
        initLocationLayer();
    }

    @Override
    public void onSecondaryNetworkChecked(boolean unavailable) {
        // Called after checkNetwork with REQUEST_POST from the upload button. The body carries the
        // target's code, the address typed in the box and the coordinates of lastLocation, the fix
        // read by the location button; the answer arrives in onSecondaryResponse.
        if (unavailable) {
            Toast.makeText(this, R.string.network_is_not_available, Toast.LENGTH_SHORT).show();
        } else {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("Key", "");
                jsonObject.put("User", appKey);
                JSONObject data = new JSONObject();
                data.put("ElevatorCode", elevatorCode);
                data.put("Location", location_EditText.getText().toString());
                data.put("Latitude", lastLocation.getLatitude());
                data.put("Longitude", lastLocation.getLongitude());
                jsonObject.put("Data", data);
                dataRequester.post("CommitModifyElevatorDetail", jsonObject.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onSecondaryResponse(final boolean success, String body) {
        MapNavigationActivity.this.runOnUiThread(new Runnable() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void run() {
                // On success the uploaded values become the target's state: the fields and each
                // list entry with the same code take the typed address and the fix, then the view
                // returns to display mode and the markers are redrawn.
                if (success) {
                    location = location_EditText.getText().toString();
                    latitude = Double.toString(lastLocation.getLatitude());
                    longitude = Double.toString(lastLocation.getLongitude());
                    for (MapNavigationData mapNavigationData : elevatorList) {
                        if (TextUtils.equals(mapNavigationData.getElevatorCode(), elevatorCode)) {
                            mapNavigationData.setLocation(location);
                            mapNavigationData.setLatitude(latitude);
                            mapNavigationData.setLongitude(longitude);
                        }
                    }
                    // setBackground needs API 16, hence the JELLY_BEAN annotation on run.
                    location_EditText.setBackground(getResources().getDrawable(R.color.main_bg_color));
                    location_EditText.setText(location);
                    location_EditText.setEnabled(false);
                    setEditMode(true);
                    refreshMarkers();
                    ToastUtils.showToastRes(MapNavigationActivity.this, R.string.modify_success);
                } else {
                    ToastUtils.showToastRes(MapNavigationActivity.this, R.string.modify_fail);
                }
            }
        });

    }

    public void refreshMarkers() {
        // Clearing the map removes every overlay, including any drawn route; the click listener
        // goes back to elevator-only handling, and drawElevatorMarkers redraws the markers and
        // requests the route again.
        baiduMap.clear();
        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                return onFireMarkerClick(marker);
            }
        });
        drawElevatorMarkers();
    }

    public void setEditMode(boolean editMode) {
        // true shows the code row and the navigation and modify buttons and hides the return,
        // location and upload buttons; false does the reverse, showing the editing controls.
        elevatorCode_LinearLayout.setVisibility(editMode == true ? View.VISIBLE : View.GONE);
        navigation_button.setVisibility(editMode == true ? View.VISIBLE : View.GONE);
        modify_button.setVisibility(editMode == true ? View.VISIBLE : View.GONE);
        return_button.setVisibility(editMode == true ? View.GONE : View.VISIBLE);
        location_Button.setVisibility(editMode == true ? View.GONE : View.VISIBLE);
        upload_button.setVisibility(editMode == true ? View.GONE : View.VISIBLE);
    }


    private void initLocationLayer() {
        // Before the first fix there is no device position to show, route from or search around.
        if (lastLocation == null) {
            ToastUtils.showToastRes(this, R.string.sign_location);
            return;
        }
        // NORMAL mode with direction display enabled and the default location icon (the null
        // argument).
        locationMode = MyLocationConfiguration.LocationMode.NORMAL;
        baiduMap.setMyLocationConfiguration((new MyLocationConfiguration(locationMode, true, null)));

        baiduMap.setMyLocationEnabled(true);
        mapView.setVisibility(View.VISIBLE);
        // Direction is fixed at 100 degrees; accuracy is the fix's radius.
        MyLocationData data = new MyLocationData.Builder()
                .accuracy(lastLocation.getRadius())
                .direction(100)
                .latitude(lastLocation.getLatitude())
                .longitude(lastLocation.getLongitude())
                .build();
        baiduMap.setMyLocationData(data);
        // Only the first call with a fix centres the map on the device at zoom 18 and plans the
        // route to a launch target.
        if (firstLocate) {
            firstLocate = false;
            LatLng ll = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());

            if (!("2".equals(tagging)) && latitude != null && longitude != null) {
                searchDrivingRoute(lastLocation.getLatitude(),
                        lastLocation.getLongitude(), Double.parseDouble(latitude), Double.parseDouble(longitude));
            }
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(ll).zoom(18.0f);
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

        }
        // Each call that has a fix queries elevators within the range around the device, e.g. the
        // default "10" gives Range=10000; the answer arrives through onNetworkChecked and
        // onResponse.
        requestUrl = "GetMapNavigationPositionDetail?User=" + appKey
                + "&Range=" + Integer.parseInt(rangeKm) * 1000
                + "&Latitude=" + lastLocation.getLatitude() + "&Longitude=" + lastLocation.getLongitude();
        dataRequester.checkNetwork(MapNavigationActivity.this, Constants.REQUEST_GET);
    }


    private void searchDrivingRoute(Double fromlat, Double fromlon, Double doclat, Double doclon) {
        // A new search object per call, the previous one being destroyed; the result arrives
        // asynchronously in onGetDrivingRouteResult. parseDouble throws on non-numeric coordinates.
        if (routeSearch != null) {
            routeSearch.destroy();
        }
        routeSearch = RoutePlanSearch.newInstance();
        RoutePlanSearch mSearch = routeSearch;
        mSearch.setOnGetRoutePlanResultListener(this);

        DrivingRoutePlanOption drivingRoutePlanOption = new DrivingRoutePlanOption();
        PlanNode stNode = PlanNode.withLocation(new LatLng(fromlat, fromlon));
        PlanNode enNode = PlanNode.withLocation(new LatLng(doclat, doclon));
        drivingRoutePlanOption.from(stNode);
        drivingRoutePlanOption.to(enNode);
        // Driving policy that favours the shortest distance.
        drivingRoutePlanOption.policy(DrivingRoutePlanOption.DrivingPolicy.ECAR_DIS_FIRST);

        mSearch.drivingSearch(drivingRoutePlanOption);

    }

    /**
     * Only driving searches are issued here, so the walking, transit, mass-transit, indoor and
     * biking callbacks stay empty.
     */
    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult result) {
        //步行路线规划结果回调
    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult result) {
        //公共交通路线规划结果回调
    }

    @Override
    public void onGetMassTransitRouteResult(MassTransitRouteResult result) {
        //大众交通路线规划结果回调
    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult result) {
        //获取驾车路线规划结果

        if (result == null || SearchResult.ERRORNO.RESULT_NOT_FOUND == result.error) {
            Toast.makeText(MapNavigationActivity.this, "未搜索到结果", Toast.LENGTH_SHORT).show();
        } else {
            // Error codes other than RESULT_NOT_FOUND also reach this branch; the previous route
            // is removed first, and any exception while drawing is printed and leaves no route
            // shown.
            if (routeOverlay != null) {
                routeOverlay.removeFromMap();
            }
            try {
                routeOverlay = new DrivingRouteOverlay(baiduMap);
                // Elevator marker taps still go to onFireMarkerClick; other marker taps go to the
                // route overlay.
                baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
                    @Override
                    public boolean onMarkerClick(Marker marker) {
                        if (marker.getExtraInfo() != null && marker.getExtraInfo().getSerializable("Fire") != null) {
                            return onFireMarkerClick(marker);
                        }
                        return routeOverlay.onMarkerClick(marker);
                    }
                });
                // Only the first route line returned is drawn; zoomToSpan then fits the view to
                // it.
                routeOverlay.setData(result.getRouteLines().get(0));
                routeOverlay.addToMap();
                routeOverlay.zoomToSpan();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    // 制定Marker坐标点
    public void drawElevatorMarkers() {
        // The route is requested again whenever target coordinates are set, because both callers
        // clear the map before drawing.
        if (latitude != null && latitude.length() > 0 && longitude != null && longitude.length() > 0) {
            searchDrivingRoute(lastLocation.getLatitude(),
                    lastLocation.getLongitude(), Double.parseDouble(latitude), Double.parseDouble(longitude));
        }
        for (int i = 0; i < elevatorList.size(); i++) {
            // The current target gets no numbered marker; its place is marked by the end of the
            // route overlay.
            if (!(elevatorList.get(i).getElevatorCode().equals(elevatorCode))) {


                BitmapDescriptor bitmap = createMarkerIcon(i);
                LatLng latlng = new LatLng(Double.valueOf(elevatorList.get(i).getLatitude()),
                        Double.valueOf(elevatorList.get(i).getLongitude()));
                MarkerOptions index = new MarkerOptions()
                        .position(latlng).icon(bitmap).draggable(false)
                        .zIndex(7).animateType(MarkerOptions.MarkerAnimateType.grow);
                // The copy stored under "Fire" is what onFireMarkerClick reads back and what the
                // route click listener checks to tell elevator markers apart.
                Marker marker = (Marker) baiduMap.addOverlay(index);
                Bundle bundle = new Bundle();
                MapNavigationData fire = new MapNavigationData();
                fire.setElevatorCode(elevatorList.get(i).getElevatorCode());//电梯编号
                fire.setLocation(elevatorList.get(i).getLocation());//地址
                fire.setLatitude(elevatorList.get(i).getLatitude());//纬度
                fire.setLongitude(elevatorList.get(i).getLongitude());//经度
                fire.setPosition(elevatorList.get(i).getPosition());//显示 标记的位置
                bundle.putSerializable("Fire", fire);
                marker.setExtraInfo(bundle);
            }
        }
    }


    /**
     * Inflates a fresh marker layout, sizes its image to a markerSize square, writes the entry's
     * number on it and renders the view into a bitmap descriptor.
     */
    private BitmapDescriptor createMarkerIcon(int i) {

        String position = "";
        View view = View.inflate(this, R.layout.map_location_icon_view, null);
        TextView textNumber = (TextView) view.findViewById(R.id.text_number);
        ImageView mImage = (ImageView) view.findViewById(R.id.image_number);
        ViewGroup.LayoutParams para = mImage.getLayoutParams();
        para.height = markerSize;
        para.width = markerSize;
        mImage.setLayoutParams(para);
        mImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.map_location_icon));
        //图标上显示标记的位置
        position = elevatorList.get(i).getPosition();
        textNumber.setText(position);
        //将该对象转换成bitmap
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromBitmap(captureView(view));
        return bitmap;

    }

    @Override
    public void onGetIndoorRouteResult(IndoorRouteResult result) {
        //室内路线规划结果回调
    }

    @Override
    public void onGetBikingRouteResult(BikingRouteResult result) {
        //骑行路线规划结果回调
    }

    private Bitmap captureView(View view) {
        view.setDrawingCacheEnabled(true);
        // Measuring with UNSPECIFIED lets the view take its content size; layout has to follow so
        // the drawing cache has a size to render.
        view.measure(View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        return bitmap;
    }

    /**
     * Makes the tapped elevator the target: the map is cleared, its data replace the fields and
     * texts, the route is planned from the device, and the markers are redrawn without it. Returns
     * true so the map treats the tap as handled.
     */
    private boolean onFireMarkerClick(Marker marker) {
        baiduMap.clear();
        InfoWindow.OnInfoWindowClickListener listener = null;
        listener = new InfoWindow.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick() {

            }
        };
        // Reads the bundle attached in drawElevatorMarkers.
        MapNavigationData infoDetail = (MapNavigationData) marker.getExtraInfo().getSerializable("Fire");
        if (infoDetail != null) {

            if (!(infoDetail.getLatitude() == latitude) && !(infoDetail.getLongitude() == longitude)) {

                elevatorCode = infoDetail.getElevatorCode();
                location = infoDetail.getLocation();
                latitude = infoDetail.getLatitude();
                longitude = infoDetail.getLongitude();
                elevatorCode_TextView.setText(elevatorCode);
                location_EditText.setText(location);
                searchDrivingRoute(lastLocation.getLatitude(),
                        lastLocation.getLongitude(), Double.parseDouble(latitude), Double.parseDouble(longitude));
                // Tagging "2" screens had no target before, so the range picker closes and the
                // edit panel opens here.
                if ("2".equals(tagging)) {
                    picker_LinearLayout.setVisibility(View.GONE);
                    change_data_LinearLayout.setVisibility(View.VISIBLE);

                }
                drawElevatorMarkers();


            }
        }

        return true;
    }

    /**
     * Route overlay with the app's own start and end icons; drawing, zooming and click handling
     * come from RouteOverlay.
     */
    class DrivingRouteOverlay extends RouteOverlay {

        public DrivingRouteOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public BitmapDescriptor getStartMarker() {

            return BitmapDescriptorFactory.fromResource(R.drawable.map_icon_start);
        }

        @Override
        public BitmapDescriptor getTerminalMarker() {
            return BitmapDescriptorFactory.fromResource(R.drawable.map_icon_end);

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // 100 matches the requestCode field used in onCreate; only the first result, coarse
            // location, decides, and setup is posted to handler instead of running inline.
            case 100:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            loadArguments();
                            setupViews();
                        }
                    });
                } else {
                    Toast.makeText(getApplicationContext(), "获取位置权限失败，请手动开启", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }


    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @OnClick({R.id.return_button, R.id.range_textView, R.id.bt_yes, R.id.location_Button, R.id.modify_button, R.id.upload_button,
            R.id.navigation_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.navigation_button:
                // Hands the target's coordinates to BaiduMapNavigator; both are null while no
                // target is selected.
                BaiduMapNavigator.openBaiduMapNavigation(this, latitude, longitude, null, null);
                break;
            case R.id.modify_button:
                // Enables editing of the address and switches to the editing controls; nothing is
                // sent until upload.
                location_EditText.setEnabled(true);
                location_EditText.setBackground(getResources().getDrawable(R.drawable.detalis_yellow_frame));
                setEditMode(false);
                break;
            case R.id.location_Button:
                // Upload is refused until this has been pressed; the position sent is the fix read
                // here.
                lastLocation = HzsaferApplication.locationClient.getLastKnownLocation();
                if (lastLocation == null) {
                    ToastUtils.showToastRes(this, R.string.sign_location);
                    break;
                }
                ToastUtils.showToastRes(this, R.string.modify_location);
                locationChanged = true;

                break;
            case R.id.upload_button:
                // An empty address is refused; otherwise the POST path starts only after the
                // location button has read a fix.
                if (TextUtils.isEmpty(location_EditText.getText().toString())) {
                    ToastUtils.showToastRes(this, R.string.tips_address);
                } else if (locationChanged) {
                    dataRequester.checkNetwork(this, Constants.REQUEST_POST);

                }else {
                    ToastUtils.showToastRes(this, R.string.modify_location_upload);

                }
                break;
            case R.id.return_button:
                // Discards edits: the box shows the stored address again and the flag resets, so a
                // later upload needs another location press.
                locationChanged = false;
                location_EditText.setBackground(getResources().getDrawable(R.color.main_bg_color));
                location_EditText.setText(location);
                location_EditText.setEnabled(false);
                setEditMode(true);


                break;
            case R.id.range_textView:
                // Swaps the edit panel for the range picker; bt_yes swaps them back.
                change_data_LinearLayout.setVisibility(View.GONE);
                picker_LinearLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.bt_yes:
                // Re-queries around the selected elevator, or around the device while none is
                // selected. Once the first response has been handled, this response goes straight
                // to refreshMarkers and its results replace the list.
                if (latitude == null && lastLocation == null) {
                    ToastUtils.showToastRes(this, R.string.sign_location);
                    break;
                }
                elevatorList.clear();
                String queryLat = latitude != null ? latitude : String.valueOf(lastLocation.getLatitude());
                String queryLon = longitude != null ? longitude : String.valueOf(lastLocation.getLongitude());
                requestUrl = "GetMapNavigationPositionDetail?User=" + appKey
                        + "&Range=" + Integer.parseInt(rangeKm) * 1000
                        + "&Latitude=" + queryLat + "&Longitude=" + queryLon;
                dataRequester.checkNetwork(MapNavigationActivity.this, Constants.REQUEST_GET);

                // The label shows the chosen kilometres, e.g. 50 for the 50 km choice.
                range_textView.setText("电梯范围（" + rangeKm + "km）");
                picker_LinearLayout.setVisibility(View.GONE);
                // The edit panel comes back only when a target elevator is selected.
                if (!(elevatorCode == null) && elevatorCode.length() > 0) {

                    change_data_LinearLayout.setVisibility(View.VISIBLE);
                }
                break;

        }
    }

}
