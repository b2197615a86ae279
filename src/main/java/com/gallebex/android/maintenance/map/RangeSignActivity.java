/*
 * Shows a map for checking in at a point passed in the starting intent. The point and radius come
 * from intent extras, and a marker and a circle mark them on the map. The device's last known fix
 * is compared with that radius to decide whether the check-in button may submit. initView reads
 * the extras, sets up the map, starts the one-second label updater and hands the cached fix to the
 * handler. dispatchMessage then draws the circle, sets distance and inRange, and frames the map.
 * The orientation sensor only rotates the location arrow, and a successful check-in returns a
 * result and finishes.
 */
package com.gallebex.android.maintenance.map;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.CoordUtil;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.inner.Point;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.baidu.mapapi.utils.DistanceUtil;
import com.example.commonmodule.base.BaseActivity;
import com.example.commonmodule.base.api.ApiPresenter;
import com.example.commonmodule.base.mvp.BaseModel;
import com.example.commonmodule.base.mvp.BasePresenter;
import com.example.commonmodule.callback.ModelCallback;
import com.example.commonmodule.helper.ToastUtils;
import com.example.commonmodule.model.IntentData;
import com.gallebex.android.maintenance.HzsaferApplication;
import com.gallebex.android.maintenance.R;
import com.gallebex.android.maintenance.config.session.SessionStore;
import com.gallebex.android.maintenance.maintenance.logout.LogoutHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RangeSignActivity extends BaseActivity implements SensorEventListener,
        OnGetRoutePlanResultListener, ModelCallback<String> {
    //百度地图
    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.location_TextView)
    TextView location_TextView;
    @BindView(R.id.elevatorCode_TextView)
    TextView elevatorCode_TextView;
    @BindView(R.id.state_TextView)
    TextView state_TextView;
    @BindView(R.id.current_location_TextView)
    TextView current_location_TextView;
    @BindView(R.id.upload_Button)
    Button upload_Button;
    String TAG = "RangeSignActivity";
    //百度地图
    private SDKReceiver sdkReceiver;
    /**
     * Read when the activity object is constructed and again on "locate again"; the clock label
     * and the upload use the fix read last.
     */
    private BDLocation lastLocation = HzsaferApplication.locationClient.getLastKnownLocation();
    /**
     * Messages carrying a BDLocation go through this handler, which also runs timeUpdater.
     */
    private Handler handler = new MessageHandler(this);
    /**
     * Device position used when the orientation sensor rebuilds the location arrow data; set from
     * lastLocation and stays 0 until a fix exists.
     */
    private double currentLatitude = 0;
    private double currentLongitude = 0;
    /**
     * 定位
     */
    private LocationClientOption locationClientOption;
    /**
     * 方向传感器
     */
    private SensorManager sensorManager;
    /**
     * 地图操作的一些参数
     */
    private BaiduMap baiduMap;
    private MyLocationData myLocationData;
    /**
     * Heading in whole degrees from the orientation sensor, reused when location data is rebuilt
     * on "locate again".
     */
    private int direction = 0;
    /**
     * Distance from the check-in point to the last handled fix, set in dispatchMessage; the upload
     * button compares it with range, and it starts at 0.
     */
    private double distance = 0;
    private float zoomLevel = 0;
    /**
     * Sensor reading from the previous event, compared in onSensorChanged so that changes of 1
     * degree or less are skipped.
     */
    private Double lastDirection = 0.0;
    /**
     * Check-in point parsed from the intent's string extras; stays 0 if an extra is missing or not
     * a number.
     */
    private double latitude;
    private double longitude;
    /**
     * centerLocation is the midpoint computed by computeZoom; myLocation holds the check-in point
     * built from latitude and longitude, not the device position.
     */
    private LatLng centerLocation,myLocation;
    private Intent intent;
    /**
     * Check-in radius from the intent, 0 when absent; used both as the circle radius and as the
     * threshold for distance.
     */
    private int range;
    /**
     * Result of the last range check, read every second by timeUpdater.
     */
    private boolean inRange;
    /**
     * Circle currently on the map, kept so that a redraw removes it first and only one circle
     * shows.
     */
    private Overlay rangeCircle;
    /**
     * Refreshes the status label and its background, the address line and the button caption with
     * the current time, then reposts itself after 1000 ms, so it keeps running until
     * releaseResources removes it.
     */
    private Runnable timeUpdater = new Runnable() {
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void run() {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
            Date date = new Date(System.currentTimeMillis());
            state_TextView.setText(inRange?"正常":"异常");
            state_TextView.setBackground(getResources().getDrawable(inRange?R.drawable.bg_sign_state_normal
                    :R.drawable.bg_sign_state_abnormal));
            // The address line is empty when there is no fix or the fix has no address string.
            current_location_TextView.setText(lastLocation!=null&&lastLocation.getAddrStr()!=null?lastLocation.getAddrStr():"");
            upload_Button.setText(sdf.format(date)+"\t"+(inRange?"正常打卡":"不在打卡范围"));
            handler.postDelayed(this, 1000);
        }
    };
    private String elevatorCode;
    private String type;
    private String id;
    private String location;

    /**
     * Zoom is always recomputed so centerLocation is fresh; when myLocation is set
     * (dispatchMessage sets it before calling), the map centres between the fix and the check-in
     * point, otherwise on the given point.
     */
    private void moveMapToLocation(LatLng latLng) {
        if (myLocation == null) {
            zoomLevel = computeZoom(latLng);
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(latLng, zoomLevel));
        } else {
            zoomLevel = computeZoom(latLng);
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(centerLocation, zoomLevel));
        }
    }

    /**
     * 添加Marker覆盖物
     *
     * @param latLng
     * @param resId
     */
    private void addMarker(LatLng latLng, int resId) {
        if (latLng != null) {
            // 创建图标
            BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(resId);
            OverlayOptions options = new MarkerOptions()
                    .position(latLng)
                    .icon(bitmap); // 在地图上添加Marker，并显示
            baiduMap.addOverlay(options);
        }
    }

    /**
     * 定义计算缩放倍数的方法
     *
     * @param toLatLng
     * @return
     */
    private float computeZoom(LatLng toLatLng) {
        List<Double> lineLngList = new ArrayList<Double>();
        List<Double> lineLatList = new ArrayList<Double>();
        if (toLatLng != null) {
            lineLngList.add(toLatLng.longitude);
            lineLatList.add(toLatLng.latitude);
        }
        if (myLocation != null) {
            lineLngList.add(myLocation.longitude);
            lineLatList.add(myLocation.latitude);
        }
        // The lists hold one or two points, so at least one non-null point is needed or get(0)
        // throws; dispatchMessage always passes a non-null coord.
        double maxLng = lineLngList.get(0);
        double minLng = lineLngList.get(0);
        double maxLat = lineLatList.get(0);
        double minLat = lineLatList.get(0);
        for (int i = 0; i < lineLngList.size(); i++) {
            maxLng = Math.max(maxLng, lineLngList.get(i));
            minLng = Math.min(minLng, lineLngList.get(i));
        }
        for (int i = 0; i < lineLatList.size(); i++) {
            maxLat = Math.max(maxLat, lineLatList.get(i));
            minLat = Math.min(minLat, lineLatList.get(i));
        }
        // Diagonal of the bounding box; getDistance returns -1 when a point can't be converted,
        // and like a distance of 0 that runs the loop below to its end.
        int distance = (int) getDistance(new LatLng(maxLat, maxLng), new LatLng(minLat, minLng));
        centerLocation = new LatLng((maxLat + minLat) / 2.0, (maxLng + minLng) / 2.0);
        int[] zoomValue = new int[]{2500000, 2000000, 1000000, 500000, 200000, 100000, 50000, 25000, 20000, 10000, 5000, 2000,
                1000, 500, 100, 50, 20, 0};
        int zoomIndex = 0;
        // Finds the first threshold below the distance. For example, 300 passes 500, stops at 100
        // (index 14) and gives zoom 14+4 = 18; 3,000,000 gives 0+4 = 4; a distance of 0 matches
        // nothing and gives 18+4 = 22.
        for (zoomIndex = 0; zoomIndex < zoomValue.length; zoomIndex++) {
            int maxDistance = zoomValue[zoomIndex];
            if (maxDistance < distance) {
                break;
            }
        }
        zoomIndex = zoomIndex + 4;
        return zoomIndex;
    }

    /**
     * 初始化需要用到的地图参数
     */
    private void initMap() {
        //获取传感器管理服务
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        baiduMap = mapView.getMap();
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        //开启地图的定位图层
        baiduMap.setMyLocationEnabled(true);
        // Removes the map view's child at index 1, then hides the zoom and scale controls.
        mapView.removeViewAt(1);
        mapView.showZoomControls(false);
        mapView.showScaleControl(false);
    }
    /**
     * 画圆
     */
    private void drawRangeCircle(){
        // Needs myLocation, so nothing is drawn until dispatchMessage has run once.
        if (myLocation != null) {
            OverlayOptions ooCircle = new CircleOptions()
                    .fillColor(0x334692F7)
                    .center(myLocation)
                    .stroke(new Stroke(1, 0x334692F7))
                    .radius(range);
            if (rangeCircle != null) {
                rangeCircle.remove();
            }
            rangeCircle = baiduMap.addOverlay(ooCircle);
        }
    }
    /**
     * Converts both points with CoordUtil and measures between them; returns -1 if either point is
     * null or can't be converted.
     */
    public double getDistance(LatLng startLatLng, LatLng endLatLng) {
        double distance = -1;
        if (startLatLng != null && endLatLng != null) {
            Point startCoordinate = CoordUtil.ll2point(startLatLng);
            Point endCoordinate = CoordUtil.ll2point(endLatLng);
            if (startCoordinate != null && endCoordinate != null) {
                distance = CoordUtil.getDistance(startCoordinate, endCoordinate);
            }
        }
        return distance;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void dispatchMessage(Message msg) {
        // msg.obj must be a BDLocation; both senders in this class put lastLocation there.
        BDLocation bdLocation = (BDLocation) msg.obj;
        LatLng coord = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
        // 打卡地点的坐标
        myLocation = new LatLng(latitude,longitude);
        // 画圆
        drawRangeCircle();
        // The test is inclusive: a fix exactly range away counts as in range.
        distance = DistanceUtil.getDistance(myLocation,coord);
        if(distance<=range){
            inRange = true;
        }else {
            inRange = false;
        }
        // Frames the device fix and the check-in point together.
        moveMapToLocation(coord);
    }
    @Override
    protected void handleErrorModel(BaseModel model) {
        ToastUtils.showToastRes(RangeSignActivity.this, R.string.sign_fall);
    }
    @Override
    protected int getLayoutId() {
        // Initializes the map SDK and registers the SDK receiver each time the layout id is
        // requested; releaseResources unregisters the receiver.
        SDKInitializer.initialize(getApplicationContext());
        registerSdkReceiver();
        return R.layout.activity_range_sign;
    }

    @Override
    public void onModelLoaded(BaseModel<String> model) {
        try {
            // Once the check-in call succeeds, returns the original intent with result code MY_MAP
            // and closes the screen.
            setResult(IntentData.MY_MAP, intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {
        try {
            intent = getIntent();
            // Parsing throws if a coordinate extra is missing or not numeric; the rest of this
            // block is then skipped and the coordinates stay 0.
            range = intent.getIntExtra(IntentData.RANGE, 0);
            elevatorCode = intent.getStringExtra(IntentData.ELEVATORCODE);
            type = intent.getStringExtra(IntentData.TYPE);
            id = intent.getStringExtra(IntentData.ID);
            location = intent.getStringExtra(IntentData.LOCATION);
            latitude = Double.valueOf(intent.getStringExtra(IntentData.LATITUDE));
            // 中心点经度
            longitude = Double.valueOf(intent.getStringExtra(IntentData.LONGITUDE));
        } catch (Exception e) {
            e.printStackTrace();
        }
        setupTitle(R.id.toolbar, "签到打卡");

        // The map must exist before initLocationClient, which sets location data on it.
        initMap();
        initLocationClient();
        handler.post(timeUpdater);
    }

    @Override
    protected void initData() {
        // 标注
        try {
            location_TextView.setText(location!=null?location:"");
            elevatorCode_TextView.setText(elevatorCode!=null?elevatorCode:"");
            //标注坐标点
            LatLng my = new LatLng(latitude, longitude);
            // Marks the check-in point parsed in initView.
            addMarker(my, R.drawable.bg_location_end);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // mapView may already be null if releaseResources ran first.
        if (mapView != null) {
            mapView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected void releaseResources() {
        mapView = null;
        unregisterReceiver(sdkReceiver);
        // Stops the self-reposting label updater.
        handler.removeCallbacks(timeUpdater);
    }

    protected ApiPresenter newPresenter() {
        return new ApiPresenter(this);
    }

    /**
     * 配置定位参数并初始化定位客户端
     */
    public void initLocationClient() {
        //初始化参数
        locationClientOption = new LocationClientOption();
        //设置定位模式为：高精度
        locationClientOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //设置坐标模式为：百度专用坐标 bd09ll
        locationClientOption.setCoorType("bd09ll");
        //设置定位间隔：毫秒
        locationClientOption.setScanSpan(2000);
        //设置是否需要地址信息
        locationClientOption.setIsNeedAddress(true);
        // 可选，设置是否需要地址描述
        locationClientOption.setIsNeedLocationDescribe(true);
        //设置是否需要设备方向
        locationClientOption.setNeedDeviceDirect(true);
        //设置是否开启定位提醒
        locationClientOption.setLocationNotify(true);
        //设置是否忽略进程结束
        locationClientOption.setIgnoreKillProcess(true);
        // 可选，设置是否需要地址描述
        locationClientOption.setIsNeedLocationDescribe(false);
        // 可选，设置是否需要周边的poi位置信息
        locationClientOption.setIsNeedLocationPoiList(false);
        // 可选，设置是否忽略缓存异常
        locationClientOption.SetIgnoreCacheException(false);
        // 可选，设置是否打开gps
        locationClientOption.setOpenGps(true);
        // 可选，设置是否需要海拔高度信息
        locationClientOption.setIsNeedAltitude(false);

        // Without a cached fix the map gets no location data, and no range check happens until
        // "locate again" finds one.
        if (lastLocation == null) {
            return;
        }
        currentLatitude = lastLocation.getLatitude();
        currentLongitude = lastLocation.getLongitude();
        // 第一次初始化后，跳转地图的时候，需要设置默认的坐标点
        myLocationData = new MyLocationData.Builder()
                .direction(direction)
                .latitude(lastLocation.getLatitude())
                .longitude(lastLocation.getLongitude())
                .build();
        baiduMap.setMyLocationData(myLocationData);
        baiduMap.setMyLocationConfiguration(new MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.NORMAL, true, null));
        // 把最近的定位交给Handler处理
        Message message = new Message();
        // The fix goes out as msg.obj, the form dispatchMessage reads.
        message.obj = lastLocation;
        handler.sendMessage(message);
    }

    /***
     * 注册SDK广播接收器
     */
    protected void registerSdkReceiver() {
        IntentFilter iFilter = new IntentFilter();
        // Actions for the SDK key check and network errors, which SDKReceiver turns into messages.
        iFilter.addAction("permission check ok");
        iFilter.addAction("permission check error");
        iFilter.addAction("network error");
        sdkReceiver = new SDKReceiver();
        registerReceiver(sdkReceiver, iFilter);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onCancellation(BaseModel model) {
        // A cancelled request logs the user out.
        LogoutHelper.logout(this);
    }

    @Override
    public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {

    }

    @Override
    public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

    }

    @Override
    public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

    }

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause的时候，也要执行MapView的onPause
        mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //让地图View对Activity执行操作
        mapView.onResume();
        //给方向传感器注册监听事件，并设置响应速度
        sensorManager.registerListener(this,
                sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),//方向传感器
                SensorManager.SENSOR_DELAY_UI);//响应的频率
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        double _direction = event.values[0];
        // Updates only when the heading moves more than 1 degree from the previous event. For
        // example, after 90.0 a reading of 90.6 is skipped, and 91.2 is also skipped because it is
        // compared with 90.6, not 90.0.
        if (Math.abs(_direction - lastDirection) > 1) {
            direction = (int) _direction;
            myLocationData = new MyLocationData.Builder()
                    .direction(direction)
                    .latitude(currentLatitude)
                    .longitude(currentLongitude)
                    .build();
            //给地图设置属性
            baiduMap.setMyLocationData(myLocationData);
        }
        lastDirection = _direction;
    }

    @Override
    protected void onStop() {
        super.onStop();
        //取消传感器的注册事件：Activity处于不可见状态的时候，取消监听器
        sensorManager.unregisterListener(this);
    }

    @Override
    @OnClick({R.id.upload_Button,R.id.location_again_LinearLayout})
    protected void onViewClicked(View v) {
        switch (v.getId()){
            case R.id.upload_Button:
                // Submits only with a fix and a distance within range, sending the account, code,
                // fix coordinates, type, id and an empty list.
                if(lastLocation != null && distance <= range){
                    ((ApiPresenter) presenter).checkIn(SessionStore.getAccount(),elevatorCode,lastLocation.getLatitude()+""
                    ,lastLocation.getLongitude()+"",type,id,new ArrayList<String>());
                }else {
                    Toast.makeText(this,"不在打卡范围", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.location_again_LinearLayout:
                // 获取当前的位置信息
                lastLocation = HzsaferApplication.locationClient.getLastKnownLocation();
                if (lastLocation == null) {
                    break;
                }
                currentLatitude = lastLocation.getLatitude();
                currentLongitude = lastLocation.getLongitude();
                myLocationData = new MyLocationData.Builder()
                        .direction(direction)
                        .latitude(lastLocation.getLatitude())
                        .longitude(lastLocation.getLongitude())
                        .build();
                baiduMap.setMyLocationData(myLocationData);
                baiduMap.setMyLocationConfiguration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null));
                Message message = new Message();
                message.obj = lastLocation;
                handler.sendMessage(message);
                break;
        }
    }

    //FOR BAIDU MAP
    public class SDKReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String s = intent.getAction();
            String str_message = "";
            if (s.equals("permission check error")) {
                str_message = "key 验证出错! 错误码 :" + intent.getIntExtra("error_code", 0)
                        + " ; 请在 AndroidManifest.xml 文件中检查 key 设置";
            } else if (s.equals("permission check ok")) {
                str_message = "key 验证成功! 功能可以正常使用";
            } else if (s.equals("network error")) {
                str_message = "网络出错";
            }
            // Only the key-error and network messages contain 错, so a dialog shows for those;
            // success and unknown actions show nothing.
            if (str_message.contains("错")){
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("提示");
                builder.setMessage(str_message);
                builder.setPositiveButton("确定", null);
                builder.setNegativeButton("关闭", null);
                builder.show();
            }
        }
    }
}
