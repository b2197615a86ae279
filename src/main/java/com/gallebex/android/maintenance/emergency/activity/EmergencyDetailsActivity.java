/*
 * Shows one elevator rescue record on a map and lets the reviewer pass it. launch packs the
 * accident id, the accident coordinates and a type into the intent, and initView reads them back.
 * initData asks the presenter for the rescue history, whose reply reaches onModelLoaded and then
 * showRescueInfo. showRescueInfo fills the details and the step timeline, then showEndPoint marks
 * the accident and walks the rescuers in rescueData one at a time, with markerIndex as the shared
 * cursor; each route comes either from TrajectoryRequest, posted as messages 1 and 2 to
 * dispatchMessage, or from the trace service through trackListener. Passing a review runs the
 * signature dialog, uploadSignatures, the OSS uploads and sendCheckResult; the presenter's reply
 * comes back to onModelLoaded, which by then reads it as the review outcome.
 */
package com.gallebex.android.maintenance.emergency.activity;

import android.Manifest;
import android.app.Activity;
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
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.baidu.mapapi.map.OverlayOptions;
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
import java.util.Timer;
import java.util.TimerTask;

/**
 * onModelLoaded gets both the rescue history and, later, the check-result reply; isExamining tells
 * them apart, and onCancellation logs the user out.
 */
public class EmergencyDetailsActivity extends BaseActivity implements ModelCallback<RescueHistoryData> {

    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.mapView_RelativeLayout)
    RelativeLayout mapView_RelativeLayout;
    @BindView(R.id.mapView_View)
    View mapView_View;
    /**
     * Taken from mapView in initData. The end marker, the drawn routes and the info windows all go
     * on it, and showEndPoint clears it before each pass.
     */
    private BaiduMap baiduMap;


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    @BindView(R.id.photograph_TextView)
    TextView photograph_TextView;
    @BindView(R.id.pictureView)
    PictureView pictureView;
    @BindView(R.id.reason_EditText)
    EditText reason_EditText;

    @BindView(R.id.reason_TextView)
    TextView reason_TextView;
    @BindView(R.id.reason_Name)
    TextView reason_Name;

    @BindView(R.id.faultMode_Name)
    TextView faultMode_Name;
    @BindView(R.id.faultMode_TextView)
    TextView faultMode_TextView;
    @BindView(R.id.faultType_TextView)
    TextView faultType_TextView;


    @BindView(R.id.upload_Button)
    Button upload_Button;

    @BindView(R.id.main_LinearLayout)
    LinearLayout main_LinearLayout;
    @BindView(R.id.sign_RecyclerView)
    RecyclerView sign_RecyclerView;

    @BindView(R.id.rescue_autograph_TextView)
    TextView rescue_autograph_TextView;
    @BindView(R.id.examine_autograph_TextView)
    TextView examine_autograph_TextView;
    @BindView(R.id.examine_autograph_ImageView)
    ImageView examine_autograph_ImageView;

    @BindView(R.id.failureType_LinearLayout)
    LinearLayout failureType_LinearLayout;
    @BindView(R.id.failureType_TextView)
    TextView failureType_TextView;
    @BindView(R.id.failureType_data_TextView)
    TextView failureType_data_TextView;
    @BindView(R.id.failureCause_data_TextView)
    TextView failureCause_data_TextView;
    /**
     * Holds the timeline rows that showRescueInfo builds; it starts empty because it is created
     * with null data.
     */
    private TaskStateAdapter taskStateAdapter;
    /**
     * Shows the rescue signature images. A clicked position is looked up again in
     * rescueData.getRescueSignature(), so the adapter must hold that same list in the same order.
     */
    private PictureAdapter signAdapter;

    @BindView(R.id.basicsDataFrameView)
    BasicsDataFrameView basicsDataFrameView;




    /**
     * Built once in initView; each signature upload in uploadSignatures passes it to its own
     * OssImageUploader.
     */
    private OSS ossClient;
    /**
     * accidentId keys the trajectory loader, the signature dialog, the upload path and the check
     * result. The coordinates stay strings and are parsed with Double.parseDouble each time the
     * map recenters on the accident.
     */
    private String accidentId,latitude,longitude;

    private PhotoZoomPopupWindow imageShower;
    /**
     * False until showRescueInfo runs. After that, onModelLoaded and handleErrorModel treat every
     * presenter reply as the result of the review.
     */
    private boolean isExamining;
    /**
     * Read from the intent with 0 as the default. Above 2 shows the reason, photos, signatures and
     * failure codes; exactly 3 shows the pass button; above 3 adds the review signature; below 3
     * starts the redraw timer.
     */
    private int type;
    private SignatureDialog signatureHelper;
    /**
     * Filled by uploadSignatures and read by sendCheckResult; it stays empty when no signature
     * file was found.
     */
    private String signaturePath;
    private LoadingDialog loadingDialog;
    /**
     * Null until the first presenter reply; the map, timer, contact and permission handlers all
     * read it.
     */
    private RescueHistoryData rescueData;
    private DialPopupWindow contactsPopup;

    /**
     * Used only by queryHistoryTrack; its replies arrive at trackListener.
     */
    private LBSTraceClient traceClient;
    /**
     * Created only when type is below 3. cancelTimers sets both timer fields back to null.
     */
    private Timer timer;
    private TimerTask timerTask;
    /** While a rescue is under way, the trace is drawn again this often (ms). */
    private static final long TRACE_PERIOD = 5000;
    /** Signature uploads started and not yet finished; the check result goes out at 0. */
    private int pendingUploads;

    /**
     * Every caller going through here supplies all four extras; initView reads them back with the
     * same IntentData keys.
     */
    public static void launch(Context context, String accidentId, String latitude, String longitude, int type) {
        Intent intent = new Intent();
        intent.setClass(context, EmergencyDetailsActivity.class);
        intent.putExtra(IntentData.ACCIDENTID, accidentId);
        intent.putExtra(IntentData.LATITUDE, latitude);
        intent.putExtra(IntentData.LONGITUDE, longitude);
        intent.putExtra(IntentData.TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rescue_upload;
    }
    @Override
    protected ApiPresenter createPresenter() {
        return new ApiPresenter(this);
    }
    /**
     * dispatchMessage handles what this handler is sent: 1 and 2 come from the trajectory
     * listener, and 0 comes from each signature upload.
     */
    private MessageHandler messageHandler = new MessageHandler(this);

    /**
     * Reused for every person's route. Each reply clears it first, so it holds only the route
     * being drawn.
     */
    private List<LatLng> pointList = new ArrayList<>();
    private MapRouteDrawer routeDrawer = new MapRouteDrawer();
    /**
     * The loader callback stores the model here before posting message 2, because the message
     * carries no payload.
     */
    private MapLocationData routeData;
    private TrajectoryRequest dataLoader;
    /**
     * The same code goes with the combined request in initView; onRequestPermissionsResult shows
     * no toast for it.
     */
    private final int permissionRequestCode = 100;

    private PhoneCaller phoneCaller = new PhoneCaller(this);
    /**
     * Set by the contact popup before it dials, so a later permission grant can call the same
     * person. Its default of 0 is the index used when there is only one person.
     */
    private int selectedPersonIndex;

    /**
     * On API 23 and above, asks for all four location, storage and phone-state permissions
     * together when any one of them is missing; the answer returns with permissionRequestCode. The
     * extras are read before the loader and the signature dialog are built, because both take
     * accidentId.
     */
    @Override
    protected void initView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
                    ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
                    ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                    ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {

                //这里是申请权限的意思 （第一个参数为上下文，第二个为判断权限的字符串，第三个为requestCode,类型为int,随便传递一个值就可以）
                ActivityCompat.requestPermissions(this, new String[]
                        {Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_PHONE_STATE}, permissionRequestCode);
            }
        }
        // A missing extra leaves its field null, or 0 for type. Later code parses latitude and
        // longitude inside its own try blocks.
        try {
            Intent intent = getIntent();
            accidentId = intent.getStringExtra(IntentData.ACCIDENTID);
            latitude =intent.getStringExtra(IntentData.LATITUDE);
            longitude=intent.getStringExtra(IntentData.LONGITUDE);
            type = intent.getIntExtra(IntentData.TYPE, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setupTitleRes(R.id.toolbar, R.string.rescue_upload);
        dataLoader = new TrajectoryRequest(this, accidentId);
        // Both callbacks only post a message, so all map work happens in dispatchMessage.
        dataLoader.setListener(new MapLocationCallback() {

            @Override
            public void onLocationLoaded(MapLocationData model) {
                try {
                    routeData = model;

                    Message msg = new Message();
                    msg.what = 2;
                    messageHandler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLocationError(String error) {
                Message msg = new Message();
                msg.what = 1;
                messageHandler.sendMessage(msg);
            }

        });

        // One OSS client and one trace client serve the whole screen; both are built from the
        // application context.
        ossClient = new OssClientFactory().createOssClient(getApplicationContext());
        traceClient = new LBSTraceClient(getApplicationContext());
        // Takes accidentId, so it has to be built after the extras are read.
        signatureHelper = new SignatureDialog(this, SessionStore.getAccount(), accidentId, false, false);

        loadingDialog = new LoadingDialog(this, R.style.CustomDialog);
        imageShower = new PhotoZoomPopupWindow(this, main_LinearLayout);

        // The clicked row index is stored before dialing, so the permission result can call the
        // same person again.
        contactsPopup = new DialPopupWindow(this, new ItemClickCallback() {
            @Override
            public void onItemClick(View view, int poisition) {
                selectedPersonIndex = poisition;
                phoneCaller.showCallDialog(rescueData.getMP().get(selectedPersonIndex).getMPPhone());

            }
        });
    }

    /**
     * Sets up both lists, the read-only layout, the signature callbacks and the map listener, then
     * asks the presenter for the rescue history; that reply goes to onModelLoaded.
     */
    @Override
    protected void initData() {
        try {
            // The basics frame's rescue section is hidden on this screen.
            basicsDataFrameView.setVisibilityById(R.id.rescue_RelativeLayout,false);

            signAdapter = new PictureAdapter(this, R.layout.item_sign, null);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            // The signatures scroll sideways in one row.
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            sign_RecyclerView.setLayoutManager(linearLayoutManager);
            sign_RecyclerView.setAdapter(signAdapter);
            // With nested scrolling off, both lists scroll with the surrounding page rather than
            // on their own.
            sign_RecyclerView.setNestedScrollingEnabled(false);


            taskStateAdapter =new TaskStateAdapter(R.layout.item_task_state, null);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(taskStateAdapter);
            recyclerView.setNestedScrollingEnabled(false);

            // The detail view is read-only: the fault mode and the map are shown, and the editable
            // reason and the photo prompt are hidden.
            faultMode_Name.setVisibility(View.VISIBLE);
            faultMode_TextView.setVisibility(View.VISIBLE);
            reason_EditText.setVisibility(View.GONE);

            photograph_TextView.setVisibility(View.GONE);
            mapView_RelativeLayout.setVisibility(View.VISIBLE);
            mapView_View.setVisibility(View.VISIBLE);

            failureType_TextView.setVisibility(View.GONE);
            // All six views share one rule. For example, type 3 shows them, and types 1 and 2 hide
            // them.
            reason_Name.setVisibility(type > 2 ? View.VISIBLE : View.GONE);
            reason_TextView.setVisibility(type > 2 ? View.VISIBLE : View.GONE);
            pictureView.setVisibility(type > 2 ? View.VISIBLE : View.GONE);
            rescue_autograph_TextView.setVisibility(type > 2 ? View.VISIBLE : View.GONE);
            sign_RecyclerView.setVisibility(type > 2 ? View.VISIBLE : View.GONE);
            failureType_LinearLayout.setVisibility(type > 2 ? View.VISIBLE : View.GONE);


            upload_Button.setText("通过审核");
            // Only type 3 can pass a review. Types 4 and up show the review signature instead, and
            // lower types show neither.
            upload_Button.setVisibility(type != 3 ? View.GONE : View.VISIBLE);

            pictureView.setCropEnabled(true);
            pictureView.setPhotoLayoutVisible(false);
            signAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    imageShower.showPicture((ImageView) view.findViewById(R.id.sign_ImageView), rescueData.getRescueSignature().get(position), true);
                }
            });
            // Both callbacks put the screen back to portrait, because onViewClicked switched it to
            // landscape for signing. Only a finished signature starts the uploads.
            signatureHelper.setCallback(new SignatureDialog.SignCallback() {
                @Override
                public void onSigned() {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    uploadSignatures();
                }

                @Override
                public void onCancel() {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            });
            baiduMap = mapView.getMap();
            baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
            baiduMap.setMyLocationEnabled(true);

            Activity activity =this;
            // A marker counts as a person's only if its position exactly equals the last route
            // point stored for that person, so the accident marker shows no window. The listener
            // returns true in every case, which consumes the click.
            baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    if (rescueData == null || rescueData.getMP() == null) {
                        return true;
                    }
                    for ( PeopleModel map:rescueData.getMP()) {
                        if(map.getLatitude() == marker.getPosition().latitude && map.getLongitude() == marker.getPosition().longitude){
                            View view = View.inflate(activity, R.layout.map_text_view, null);
                            TextView name_TextView = (TextView) view.findViewById(R.id.name_TextView);
                            name_TextView.setText(map.getMPName());
                            // -100 is the vertical offset given to InfoWindow for the name label.
                            InfoWindow info = new InfoWindow(view, marker.getPosition(), -100);
                            baiduMap.showInfoWindow(info);
                        }
                    }
                    return true;
                }
            });
            ((ApiPresenter) presenter).loadRescueHistory(SessionStore.getAccount(), accidentId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only a type below 3 creates timers, so only then are there any to cancel.
     */
    @Override
    protected void releaseResources() {
        if (type < 3) {
            cancelTimers();
        }
    }
    /**
     * Location display is turned off and the MapView destroyed before super, because the map
     * view's lifecycle is forwarded by hand.
     */
    @Override
    protected void onDestroy() {
        if (baiduMap != null) {
            baiduMap.setMyLocationEnabled(false);
        }
        if (mapView != null) {
            mapView.onDestroy();
        }
        super.onDestroy();
    }
    /**
     * Cancels and nulls both timer fields, so a second call finds nothing left to cancel.
     */
    private void cancelTimers() {
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
        if (null != timerTask) {
            timerTask.cancel();
            timerTask = null;
        }
    }
    @Override
    protected void dispatchMessage(Message msg) {
        try {

            switch (msg.what) {
                // The uploader that uploadSignatures starts sends 0 when one upload has finished.
                // When none is pending any more, the check result is submitted with state 4,
                // result "success" and the signature URL held in signaturePath.
                case 0:
                    pendingUploads--;
                    if (pendingUploads == 0) {
                        sendCheckResult();
                    }
                    break;
                // The loader failed for the current person. The map recenters on the accident and
                // nothing is drawn, but markerIndex is advanced by hand so the chain goes on.
                case 1:
                    MapStatusUpdate msuPlayStop = MapStatusUpdateFactory.newLatLng(new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude)));
                    baiduMap.animateMapStatus(msuPlayStop);
                    ToastUtils.showToastRes(this, R.string.trajectory_fail_name);
                    // The chain goes on with the next person.
                    markerIndex++;
                    // The chain stops once the index reaches the size of the person list.
                    if (markerIndex < rescueData.getMP().size()) {
                        dataLoader.requestTrackDetail(SessionStore.getAccount(), rescueData.getMP().get(markerIndex).getMPPhone());
                    }
                    break;
                case 2:
                    // Cleared first, so a previous person's points never get mixed into this
                    // route.
                    pointList.clear();
                    // A missing or empty route recenters on the accident location, shows a toast and
                    // draws nothing; markerIndex advances, so the next person is requested.
                    if (routeData == null || routeData.getRoute() == null || routeData.getRoute().size() == 0) {
                        MapStatusUpdate msuStop = MapStatusUpdateFactory.newLatLng(new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude)));
                        baiduMap.animateMapStatus(msuStop);
                        ToastUtils.showToastRes(this, R.string.trajectory_fail_name);
                        markerIndex++;
                        if (markerIndex < rescueData.getMP().size()) {
                            dataLoader.requestTrackDetail(SessionStore.getAccount(), rescueData.getMP().get(markerIndex).getMPPhone());
                        }
                    } else {
                        // For track type "0", each point goes through
                        // CoordinateConverter.applyOffset, and a point that gives null or fewer
                        // than two values is dropped. Any other type uses the coordinates as they
                        // are.
                        if ("0".equals(routeData.getTrackType())) {
                            for (int i = 0; i < routeData.getRoute().size(); i++) {
                                double[] points = CoordinateConverter.applyOffset(Double.parseDouble(routeData.getRoute().get(i).getLatitude()), Double.parseDouble(routeData.getRoute().get(i).getLongitude()));
                                if (points != null && points.length > 1) {
                                    LatLng latLng = new LatLng(points[0], points[1]);
                                    pointList.add(latLng);
                                }
                            }
                        } else {
                            for (int i = 0; i < routeData.getRoute().size(); i++) {
                                LatLng latLng = new LatLng(Double.parseDouble(routeData.getRoute().get(i).getLatitude()), Double.parseDouble(routeData.getRoute().get(i).getLongitude()));
                                pointList.add(latLng);
                            }
                        }
                        // markerIndex still points at this person here, because nextMarkerColor
                        // has not yet advanced it.
                        rescueData.getMP().get(markerIndex).setLatitude(pointList.get(pointList.size() - 1).latitude);
                        rescueData.getMP().get(markerIndex).setLongitude(pointList.get(pointList.size() - 1).longitude);

                        // Picks the color and also advances markerIndex. For example, the first
                        // person at index 0 gets "#3ebaff" and the index becomes 1, so the request
                        // below asks for the second person.
                        String color = nextMarkerColor();
                        routeDrawer.drawRoute(baiduMap, pointList, SortType.asc, color);

                        if (markerIndex < rescueData.getMP().size()) {
                            dataLoader.requestTrackDetail(SessionStore.getAccount(), rescueData.getMP().get(markerIndex).getMPPhone());
                        }
                    }
                    break;
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    protected void handleErrorModel(BaseModel errorModel) {
        try {
            if (isExamining) {
                if (loadingDialog != null) loadingDialog.dismiss();
                String msg = errorModel.getDescription() != null ? errorModel.getDescription() : "审核失败";
                ToastUtils.showResultToast(this, msg, false);
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void onModelLoaded(BaseModel<RescueHistoryData> baseModel) {
        if (isExamining) {
            if (loadingDialog != null) loadingDialog.dismiss();
            ToastUtils.showResultToastRes(this, R.string.examine_success, true);
            finish();
        } else {
            rescueData = baseModel.getData();
            showRescueInfo();
        }
    }
    @Override
    public void onCancellation(BaseModel baseModel) {
        LogoutHelper.logout(this);
    }
        /**
         * Asks the trace service for one person's track, with the person's phone as the entity
         * name. The reply goes to trackListener, which moves on to the next person.
         */
        public void queryHistoryTrack(String mpPhone) {
        try {
            // The first argument is a random tag below 10000, and the second number is passed as
            // it stands.
            HistoryTrackRequest actRequest = new HistoryTrackRequest(new Random().nextInt(10000), 156362, mpPhone);
            // The parsed time is in milliseconds and the request wants seconds, so it is divided
            // by 1000; for example, 1,500,000,000,000 ms becomes 1,500,000,000 s.
            long startTime = DateUtils.parseToMillis(rescueData.getTime().getCalledTime(),"yyyy-MM-dd HH:mm:ss")/1000;
            // Below type 3 the track runs up to now; otherwise it ends at the rescue's finish
            // time.
            long endTime=type < 3?System.currentTimeMillis() / 1000:DateUtils.parseToMillis(rescueData.getTime().getFinshTime(),"yyyy-MM-dd HH:mm:ss")/1000;
            actRequest.setStartTime(startTime);
            actRequest.setEndTime(endTime);
            // Only the first page of at most 3000 points is asked for.
            actRequest.setPageSize(3000);
            actRequest.setPageIndex(1);
            actRequest.setProcessed(true);


            // The points come back denoised, thinned and matched to roads for driving, with a
            // radius threshold of 100, and gaps are filled in straight mode.
            ProcessOption processOption = new ProcessOption();
            processOption.setNeedDenoise(true);
            processOption.setNeedVacuate(true);
            processOption.setNeedMapMatch(true);
            processOption.setRadiusThreshold(100);
            processOption.setTransportMode(TransportMode.driving);
            actRequest.setProcessOption(processOption);
            actRequest.setSupplementMode(SupplementMode.straight);

            traceClient.queryHistoryTrack(actRequest, trackListener);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Handles one person's trace reply. A non-zero status or a zero total only recenters and shows
     * a toast. An empty route is not drawn, but markerIndex still advances, so the next person is
     * queried regardless. A drawn route's last point becomes the person's stored position, which
     * the marker click listener matches.
     */
    OnTrackListener trackListener = new OnTrackListener() {
        @Override
        public void onHistoryTrackCallback(HistoryTrackResponse response) {

            try {
                // Both a failed status and a zero total only recenter the map and show a toast,
                // leaving pointList empty.
                int total = response.getTotal();
                pointList.clear();
                if (response.getStatus() != 0) {
                    ToastUtils.showToastRes(EmergencyDetailsActivity.this, R.string.trajectory_fail_name);
                    MapStatusUpdate msuStop = MapStatusUpdateFactory.newLatLng(new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude)));
                    baiduMap.animateMapStatus(msuStop);
                } else {
                    if (total == 0) {
                        ToastUtils.showToastRes(EmergencyDetailsActivity.this, R.string.trajectory_fail_name);
                        MapStatusUpdate msuStop = MapStatusUpdateFactory.newLatLng(new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude)));
                        baiduMap.animateMapStatus(msuStop);
                    } else {
                        List<TrackPoint> points = response.getTrackPoints();
                        if (null != points) {
                            for (TrackPoint trackPoint : points) {
                                // Points whose latitude and longitude are both zero are dropped
                                // before conversion to map coordinates.
                                if (!MapRouteDrawer.bothZero(trackPoint.getLocation().getLatitude(), trackPoint.getLocation().getLongitude())) {
                                    pointList.add(MapRouteDrawer.toMapLatLng(trackPoint.getLocation()));
                                }
                            }
                        }
                    }
                }
                if (pointList.size() > 0) {
                    rescueData.getMP().get(markerIndex).setLatitude(pointList.get(pointList.size() - 1).latitude);
                    rescueData.getMP().get(markerIndex).setLongitude(pointList.get(pointList.size() - 1).longitude);
                    // nextMarkerColor advances markerIndex here, the same way as in
                    // dispatchMessage.
                    String color = nextMarkerColor();
                    routeDrawer.drawRoute(baiduMap, pointList, SortType.asc, color);
                } else {
                    // No usable points means no color is taken, so the index is advanced by hand
                    // to keep the chain moving.
                    markerIndex++;
                }

                if (markerIndex < rescueData.getMP().size()) {
                    queryHistoryTrack(rescueData.getMP().get(markerIndex).getMPPhone());
                }
            } catch (Exception e) {

                e.printStackTrace();
            }
        }

    };
    /**
     * Handles two kinds of answer: code 7, which redials the selected person once the first
     * permission is granted, and everything else.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 7) { // 自定义的code
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                phoneCaller.callPhone(rescueData.getMP().get(selectedPersonIndex).getMPPhone());
            } else {
                Toast.makeText(this, "权限被拒绝", Toast.LENGTH_SHORT).show();
            }
        } else {
            // For the initial combined request the answer is passed on without a toast; any other
            // code shows the denial text first.
            if (requestCode != permissionRequestCode) {
                Toast.makeText(this, "权限被拒绝", Toast.LENGTH_SHORT).show();
            }
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
    /**
     * Each pass clears the map, puts the end marker on the accident, resets markerIndex to 0 and
     * starts the chain with the first person. isHistory picks the trace service (used by the
     * timer) or TrajectoryRequest (used by showRescueInfo).
     */
    public void showEndPoint(boolean isHistory) {
        baiduMap.clear();
        LatLng latLng = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.map_task_end);
        OverlayOptions overlayOptions = new MarkerOptions().position(latLng).icon(bitmapDescriptor);
        baiduMap.addOverlay(overlayOptions);

        MapStatusUpdate msuStop = MapStatusUpdateFactory.newLatLng(latLng);
        baiduMap.animateMapStatus(msuStop);

        markerIndex = 0;
        if (rescueData.getMP() != null && rescueData.getMP().size() > 0) {
            if (isHistory) {
                queryHistoryTrack(rescueData.getMP().get(markerIndex).getMPPhone());
            } else {
                dataLoader.requestTrackDetail(SessionStore.getAccount(), rescueData.getMP().get(markerIndex).getMPPhone());
            }
        } else {
            // With no persons, markerIndex stays 0. For an empty list, the timer's size check
            // passes, so it starts a new pass each period.
            ToastUtils.showToast(this, "无人员轨迹");
        }
    }
    /**
     * Handles three views: the pass button, the review signature and the contacts entry.
     */
    @Override
    @OnClick()
    protected void onViewClicked(View view) {
        try {

            switch (view.getId()) {
                case R.id.upload_Button:
                    // Landscape is forced for signing; both signature callbacks turn it back to
                    // portrait.
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    signatureHelper.showSignDialog(main_LinearLayout);
                    break;

                case R.id.examine_autograph_ImageView:
                    imageShower.showPicture(examine_autograph_ImageView, rescueData.getCheckSignature(), true);
                    break;
                case R.id.contacts_TextView:
                    // One person is dialed directly at selectedPersonIndex; more than one opens
                    // the popup list so one can be picked.
                    if (rescueData != null && rescueData.getMP().size() > 0) {
                        if (rescueData.getMP().size()==1) {
                            phoneCaller.showCallDialog(rescueData.getMP().get(selectedPersonIndex).getMPPhone());
                        }else{
                            contactsPopup.showAtLocation(main_LinearLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        }
                    } else {
                        ToastUtils.showToast(this, "未救援人员号码");
                    }
                    break;
            }
        } catch (Exception e) {

            e.printStackTrace();
        }

    }
    /**
     * Sets isExamining first, then fills every section from rescueData. It ends by starting the
     * first route pass and, for a type below 3, the redraw timer.
     */
    public void showRescueInfo() {
        try {
            isExamining = true;

            basicsDataFrameView.bindData(rescueData.getServiceUnitName(),"",rescueData.getElevatorCode(),rescueData.getElevatorType(),
                    rescueData.getUserUnit(),rescueData.getLocation(),SessionStore.getRole());
            // A null value hides its view instead of showing it empty.
            if(rescueData.getCalledWay()!=null){
                faultMode_TextView.setText(rescueData.getCalledWay());
            }else{
                faultMode_TextView.setVisibility(View.GONE);
            }
            if(rescueData.getFaultType()!=null){
                faultType_TextView.setText(rescueData.getFaultType());
            }else{
                faultType_TextView.setVisibility(View.GONE);
            }
            // A null reason shows as an empty string.
            reason_TextView.setText(rescueData.getFaultReason() != null ? rescueData.getFaultReason() : "");
            pictureView.setupPhotos(this, main_LinearLayout, rescueData.getImageUrl(), true);
            List<TaskStateData> data = new ArrayList<TaskStateData>();
            // There is one row per entry in TaskStateResources.alarmSteps, and index i selects that
            // row's time and person. Rows past index 6, and all rows when getTime() is null, carry
            // only a name.
            for (int i = 0; i < TaskStateResources.alarmSteps.length; i++) {
                TaskStateData taskStateData = new TaskStateData();
                taskStateData.setTextName(TaskStateResources.alarmSteps[i]);
                if (rescueData.getTime() != null) {
                    switch (i) {
                        case 0:
                            taskStateData.setTime(rescueData.getTime().getCalledTime());
                            break;
                        case 1:
                            taskStateData.setTime(rescueData.getTime().getSendOrderTime());
                            taskStateData.setName(rescueData.getTime().getMPName());
                            break;
                        case 2:
                            taskStateData.setTime(rescueData.getTime().getSignInTime());
                            taskStateData.setName(rescueData.getTime().getMPName());
                            break;
                        case 3:
                            taskStateData.setTime(rescueData.getTime().getFinshTime());
                            taskStateData.setName(rescueData.getTime().getMPName());
                            break;
                        case 4:
                            taskStateData.setTime(rescueData.getTime().getMPCheckTime());
                            taskStateData.setName(rescueData.getTime().getServiceCheckName());
                            break;
                        case 5:
                            taskStateData.setTime(rescueData.getTime().getUserCheckTime());
                            taskStateData.setName(rescueData.getTime().getUserCheckName());
                            break;
                        case 6:
                            taskStateData.setTime(rescueData.getTime().getOrderFinshTime());
                            taskStateData.setName("");
                            break;
                    }
                }

                data.add(taskStateData);
            }
            // The adapters are filled through a(...); the signature list only for type 3 and
            // above.
            taskStateAdapter.a(data);
            if (type > 2) {
                signAdapter.a(rescueData.getRescueSignature());
                if (type > 3) {
                    // The review signature is loaded only when its text is longer than 4
                    // characters, so a value such as "null" keeps it hidden.
                    if (rescueData.getCheckSignature() != null && rescueData.getCheckSignature().length() > 4) {
                        examine_autograph_TextView.setVisibility(View.VISIBLE);
                        examine_autograph_ImageView.setVisibility(View.VISIBLE);
                        Picasso.with(this)
                                .load(rescueData.getCheckSignature())
                                .error(R.drawable.damaged_picture)
                                .into(examine_autograph_ImageView);
                    }
                }
            }

            // Detail_Backups and Detail are parallel: the index of the matching failure-type code
            // picks the text shown. With no match, both data views keep their layout visibility.
            for (int i = 0; i < SpinnerModel.Detail_Backups.length; i++) {
                if (SpinnerModel.Detail_Backups[i].equals(rescueData.getFailureType())) {
                    failureType_data_TextView.setVisibility(View.VISIBLE);
                    failureType_data_TextView.setText(SpinnerModel.Detail[i]);

                    failureCause_data_TextView.setVisibility(View.VISIBLE);
                    // Each of the four category codes has its own parallel pair of code and text
                    // arrays for the cause. A cause missing from its pair leaves the cause view
                    // visible with its old text.
                    switch (SpinnerModel.Detail_Backups[i]) {
                        case "C0601":
                            for (int i1 = 0; i1 < SpinnerModel.Other_Artificial_Code.length; i1++) {
                                //人为因素
                                if (SpinnerModel.Other_Artificial_Code[i1].equals(rescueData.getFailureCause())) {
                                    failureCause_data_TextView.setText(SpinnerModel.Other_Artificial_Data[i1]);
                                }
                            }
                            break;
                        case "C0602":
                            for (int i1 = 0; i1 < SpinnerModel.Other_External_Code.length; i1++) {
                                //外部干扰
                                if (SpinnerModel.Other_External_Code[i1].equals(rescueData.getFailureCause())) {
                                    failureCause_data_TextView.setText(SpinnerModel.Other_External_Data[i1]);
                                }
                            }
                            break;
                        case "C0603":
                            for (int i1 = 0; i1 < SpinnerModel.Other_Door_Code.length; i1++) {
                                //困人原因
                                if (SpinnerModel.Other_Door_Code[i1].equals(rescueData.getFailureCause())) {
                                    failureCause_data_TextView.setText(SpinnerModel.Other_Door_Data[i1]);
                                }
                            }
                            break;
                        case "C0604":
                            for (int i1 = 0; i1 < SpinnerModel.Other_Drag_Code.length; i1++) {
                                //拽人原因
                                if (SpinnerModel.Other_Drag_Code[i1].equals(rescueData.getFailureCause())) {
                                    failureCause_data_TextView.setText(SpinnerModel.Other_Drag_Data[i1]);
                                }
                            }
                            break;
                    }
                }
            }
            showEndPoint(false);
            // A rescue still under way is followed: every TRACE_PERIOD, once the previous pass has
            // reached the last person, the rescuers' tracks are drawn again from the trace service,
            // up to now.
            if (type < 3) {
                // The timer thread only posts to the UI thread, so rescueData and markerIndex are
                // read there.
                timer = new Timer();
                timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (rescueData.getMP() == null || markerIndex >= rescueData.getMP().size()) {
                                    showEndPoint(true);
                                }
                            }
                        });
                    }
                };
                timer.schedule(timerTask, TRACE_PERIOD, TRACE_PERIOD);
            }
            // The popup gets getMP() in the same order, so a clicked row index is also an index
            // into getMP().
            contactsPopup.setItems(rescueData.getMP());
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Signing needs a last known location that exists and is not exactly (0, 0); otherwise a toast
     * is shown and nothing is uploaded.
     */
    public void uploadSignatures() {
        try {
            if (HzsaferApplication.locationClient.getLastKnownLocation() == null || HzsaferApplication.locationClient.getLastKnownLocation().getLongitude() == 0 && HzsaferApplication.locationClient.getLastKnownLocation().getLatitude() == 0) {
                ToastUtils.showToastRes(this, R.string.sign_location);
            } else {
                if (loadingDialog != null) loadingDialog.show();
                // Only persons whose signature file exists are uploaded, each counted before its
                // upload starts. After the loop signaturePath holds the URL of the last one.
                pendingUploads = 0;
                signaturePath = "";
                for (MPBean bean : signatureHelper.getPersons()) {
                    File file = new File(bean.getImager());
                    if (file.exists()) {
                        pendingUploads++;
                        // The counter is part of the name, so files made in the same second
                        // differ; the second existing file, for example, ends in "_2.jpg".
                        String imagePath = OssPathBuilder.rescueImagePath(SessionStore.getAccount(), rescueData.getElevatorCode(), accidentId, "Sign") + DateUtils.getNowDateTime() + "_" + pendingUploads + ".jpg";
                        // Each file goes to the "hzsafer" bucket with messageHandler, which gets
                        // message 0 when that upload finishes.
                        new OssImageUploader(ossClient, "hzsafer", imagePath, bean.getImager(), messageHandler).upload();
                        signaturePath = OssPathBuilder.getBaseUrl() + imagePath;
                    }
                }
                // With no signature file present, the result is sent at once and signaturePath
                // stays empty.
                if (pendingUploads == 0) {
                    sendCheckResult();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * The cursor into rescueData.getMP() shared by showEndPoint, both reply paths, the timer and
     * nextMarkerColor.
     */
    private int markerIndex;
    /**
     * The base color channels. Each step of markerIndex adds 30 to every channel.
     */
    private int colorBaseR = 0x3e;
    private int colorBaseG = 0xba;
    private int colorBaseB = 0xff;

    /**
     * Builds "#rrggbb" from the bases plus 30 per markerIndex step, then advances markerIndex. For
     * example, at index 1: r = 62 + 30 = 92 (5c), g = 186 + 30 = 216 (d8), and b = 255 + 30 = 285,
     * which wraps to 30 (1e), giving "#5cd81e".
     */
    public String nextMarkerColor() {
        // The fallback equals the color for index 0.
        String color = "#3ebaff";
        try {
            int r = colorBaseR + markerIndex * 30;
            // A channel above 0xff has 0xff subtracted from it, once.
            if (r > 0xff) {
                r -= 0xff;
            }
            String rHex = Integer.toHexString(r);

            int g = colorBaseG + markerIndex * 30;
            if (g > 0xff) {
                g -= 0xff;
            }
            String gHex = Integer.toHexString(g);

            int b = colorBaseB + markerIndex * 30;
            if (b > 0xff) {
                b -= 0xff;
            }
            String bHex = Integer.toHexString(b);

            // A one-digit hex channel gets a leading "0", so every channel has two digits.
            color = "#" + (rHex.length() <= 1 ? "0" + rHex : rHex)
                    + (gHex.length() <= 1 ? "0" + gHex : gHex)
                    + (bHex.length() <= 1 ? "0" + bHex : bHex);
            markerIndex++;
        } catch (Exception e) {
            e.printStackTrace();
            // The index advances even when building the color fails, so the chain of persons still
            // moves on.
            markerIndex++;
        }
        return color;
    }

    /** The passed review: state 4, result "success", with the signature URL in signaturePath. */
    private void sendCheckResult() {
        ((ApiPresenter) presenter).uploadCheckResult(SessionStore.getAccount(), rescueData.getElevatorCode(), SessionStore.getName(),
                SessionStore.getRole(), 4, accidentId, "success", signaturePath, "", new ArrayList<>());
    }
}
