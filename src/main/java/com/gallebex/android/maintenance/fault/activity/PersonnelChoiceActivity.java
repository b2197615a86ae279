/*
 * Lets the user pick maintenance staff for an elevator, then submits either an on-duty transfer
 * for an accident or a repair task with photos. initView reads the intent, where an emergency flag
 * decides whether an accident id or a FaultUploadData is expected. initData requests the staff
 * list, and the first onModelLoaded fills list, which the adapter shows and whose PersonBean
 * states record the ticks. The data flag marks that load, so the complete label submits only
 * afterwards, and any later onModelLoaded is taken as the submit reply. For repairs, existing
 * image files go to OSS first, and dispatchMessage sends the report once mKey falls back to zero.
 */
package com.gallebex.android.maintenance.fault.activity;

import android.content.Intent;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.OSS;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.commonmodule.base.BaseActivity;
import com.example.commonmodule.base.api.ApiPresenter;
import com.example.commonmodule.base.mvp.BaseModel;
import com.example.commonmodule.callback.ModelCallback;
import com.example.commonmodule.helper.ToastUtils;
import com.example.commonmodule.model.Gson.FaultUploadData;
import com.example.commonmodule.model.Gson.MPBean;
import com.example.commonmodule.model.Gson.PersonBean;
import com.example.commonmodule.model.Gson.PersonListData;
import com.example.commonmodule.model.IntentData;
import com.example.commonmodule.view.LoadingDialog;
import com.gallebex.android.maintenance.HzsaferApplication;
import com.gallebex.android.maintenance.R;
import com.gallebex.android.maintenance.config.session.SessionStore;
import com.gallebex.android.maintenance.fault.adapter.PersonAdapter;
import com.gallebex.android.maintenance.maintenance.logout.LogoutHelper;
import com.gallebex.android.maintenance.maintenance.oss.OssClientFactory;
import com.gallebex.android.maintenance.maintenance.oss.OssImageUploader;
import com.gallebex.android.maintenance.maintenance.oss.OssPathBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PersonnelChoiceActivity extends BaseActivity<ApiPresenter> implements ModelCallback<PersonListData> {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.whole_TextView)
    TextView whole_TextView;
    @BindView(R.id.exclusive_TextView)
    TextView exclusive_TextView;
    private LoadingDialog loadingDialog;
    /**
     * Kept so the same intent can be handed back through setResult after a successful submit.
     */
    private Intent mIntent;
    // true once the person list has been loaded
    private boolean data;
    private BaseModel<PersonListData> personListModel;
    private List<PersonBean> list = new ArrayList<>();
    private PersonAdapter adapter;
    /**
     * Chooses the list refreshPersonList shows: all maintenance staff when true, the VIP staff
     * when false.
     */
    private boolean isShowWhole = true;
    // number of image uploads still pending
    private int mKey = 0;
    private String mElevatorCode;
    private boolean isEmergency;
    private String mAccidentId;
    private FaultUploadData mData;
    /**
     * Public URLs of started uploads, each the OSS base URL plus its object key, in numbering
     * order; sent as the repair task's image list.
     */
    private List<String> stringList = new ArrayList<>();
    private OSS oss;

    private MessageHandler mMessageHandler = new MessageHandler(this);

    @Override
    protected void initView() {
        loadingDialog = new LoadingDialog(this, R.style.CustomDialog);
        OssClientFactory ossClientFactory = new OssClientFactory();
        // Created once here and shared by every uploader that uploadPictures starts.
        oss = ossClientFactory.createOssClient(getApplicationContext());

        // A failure here is only logged, leaving any extra not yet read at its default.
        try {
            mIntent = getIntent();
            // A missing STATE extra counts as an emergency, so such an intent is handled as an
            // accident transfer and needs ACCIDENTID.
            isEmergency = mIntent.getBooleanExtra(IntentData.STATE, true);
            mElevatorCode = mIntent.getStringExtra(IntentData.ELEVATORCODE);
            if (isEmergency) {
                mAccidentId = mIntent.getStringExtra(IntentData.ACCIDENTID);
            } else {
                mData = mIntent.getParcelableExtra(IntentData.DATA);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        setupTitleRes(R.id.toolbar, isEmergency ? R.string.personnelChoice_name : R.string.faultChoice_name);
    }

    @Override
    protected void initData() {
        // Shows the toolbar's complete label, which onViewClicked treats as the submit button.
        findViewById(R.id.toolbar).findViewById(R.id.complete_TextView).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.toolbar).findViewById(R.id.complete_TextView)).setText("确定");
        ((TextView) findViewById(R.id.toolbar).findViewById(R.id.complete_TextView)).setTextColor(getResources().getColor(R.color.inspection_green_tv));
        adapter = new PersonAdapter(R.layout.item_personnel_choice, list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Tapping a row flips that PersonBean's state, which is the selection submit reads, and
        // redraws only that row.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    if (list.get(position).isState()) {
                        list.get(position).setState(false);
                    } else list.get(position).setState(true);
                    adapter.notifyItemChanged(position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Handled in onModelLoaded, whose first call fills the list.
        presenter.loadRescuePersons(SessionStore.getAccount(), mElevatorCode);
    }

    @Override
    protected void releaseResources() {

    }

    @Override
    protected ApiPresenter createPresenter() {
        return new ApiPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personnel_chonice;
    }

    @Override
    public void onModelLoaded(BaseModel<PersonListData> model) {
        try {
            if (loadingDialog != null)
                loadingDialog.dismiss();
            // data is false only for the staff-list reply; after that, the next loaded model is
            // treated as the submit reply, so the screen returns MY_FANHUI with the original
            // intent and closes.
            if (data) {
                setResult(IntentData.MY_FANHUI, mIntent);
                finish();
            } else {
                data = true;
                // Kept so switching between the all and VIP tabs can re-filter without a new
                // request.
                personListModel = model;
                refreshPersonList();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCancellation(BaseModel model) {
        LogoutHelper.logout(this);
    }

    @Override
    @RequiresApi(api = 16)
    protected void handleErrorModel(BaseModel model) {
        // Errors that arrive before the staff list has loaded are not shown; later, the server's
        // description is preferred, falling back to a message for the emergency or fault flow.
        if (data) {
            if (loadingDialog != null)
                loadingDialog.dismiss();
            if (model != null && model.getDescription() != null) {
                ToastUtils.showToast(this, model.getDescription());
            } else {
                if (isEmergency)
                    ToastUtils.showResultToastRes(this, R.string.emergency_fall, false);
                else ToastUtils.showResultToastRes(this, R.string.fault_fall, false);
            }
        }
    }

    @OnClick({R.id.whole_TextView, R.id.exclusive_TextView, R.id.complete_TextView})
    @RequiresApi(api = 16)
    @Override
    protected void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.whole_TextView:
                // Acts only when switching from the other tab, so tapping the active tab neither
                // restyles nor rebuilds the list.
                if (!isShowWhole) {
                    whole_TextView.setTextColor(getResources().getColor(R.color.white));
                    whole_TextView.setBackground(getResources().getDrawable(R.drawable.bg_personnel_state));
                    exclusive_TextView.setTextColor(getResources().getColor(R.color.deputy_text));
                    exclusive_TextView.setBackground(null);
                    isShowWhole = true;
                    refreshPersonList();
                }
                break;
            case R.id.exclusive_TextView:
                if (isShowWhole) {
                    whole_TextView.setTextColor(getResources().getColor(R.color.deputy_text));
                    whole_TextView.setBackground(null);
                    exclusive_TextView.setTextColor(getResources().getColor(R.color.white));
                    exclusive_TextView.setBackground(getResources().getDrawable(R.drawable.bg_personnel_state));
                    isShowWhole = false;
                    refreshPersonList();
                }
                break;
            case R.id.complete_TextView:
                // Before the staff list loads there is nothing to select, so a prepare-data
                // message is shown instead.
                if(data){
                    submit();
                } else ToastUtils.showToastRes(this, R.string.prepare_data);
                break;
        }
    }

    public void refreshPersonList() {
        try {
            // The same list object backs the adapter and submit, so only people on the visible tab
            // can be sent; with no model yet it is simply emptied.
            list.clear();
            if (personListModel != null)
                list.addAll(isShowWhole ? personListModel.getData().getAllMaintenancePerson() : personListModel.getData().getVIPMaintenancePerson());
            adapter.setNewData(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void submit() {
        // Emergency transfers fill MPBean through setName and setPhone, unlike the setMPName and
        // setMPPhone used for repair tasks.
        List<MPBean> mpBeen = new ArrayList<>();
        for (PersonBean personBean : list) {
            if (personBean.isState()) {
                MPBean mpBean = new MPBean();
                mpBean.setName(personBean.getName());
                mpBean.setPhone(personBean.getPhone());
                mpBeen.add(mpBean);
            }
        }
        // At least one ticked person is required; otherwise a toast is shown and nothing is sent.
        if (mpBeen.size() == 0) {
            ToastUtils.showToast(this, "最少需要选择一人");
        } else {
            if (isEmergency)
                presenter.commitOndutyTransfer(SessionStore.getAccount(), mAccidentId, mpBeen);
            else uploadPictures();
        }
    }

    public void uploadPictures() {
        try {
            // Reads as a null location, or both coordinates exactly zero; either case counts as no
            // usable fix, so nothing is uploaded.
            if (HzsaferApplication.locationClient.getLastKnownLocation() == null || HzsaferApplication.locationClient.getLastKnownLocation().getLongitude() == 0
                    && HzsaferApplication.locationClient.getLastKnownLocation().getLatitude() == 0) {
                ToastUtils.showToastRes(this, R.string.sign_location);
            } else {
                if (loadingDialog != null)
                    loadingDialog.show();
                // Reset so a retry starts counting from zero; mKey rises once per existing file
                // started below.
                mKey = 0;
                stringList.clear();
                for (String imageUrl : mData.getImageUrls()) {
                    String fileUrl = imageUrl;
                    File file = new File(fileUrl);
                    // Paths with no file behind them are skipped and add no URL.
                    if (file.exists()) {
                        mKey++;
                        String picName = "Picture";
                        // Example: with three existing files the keys are the same account,
                        // elevator and Picture prefix followed by 1.jpg, 2.jpg and 3.jpg, and mKey
                        // ends at 3.
                        String objectKey = OssPathBuilder.patrolImagePath(SessionStore.getAccount(), mData.getElevatorCode(), picName) + String.valueOf(mKey) + ".jpg";
                        OssImageUploader uploader = new OssImageUploader(oss, "hzsafer", objectKey, fileUrl, mMessageHandler);
                        uploader.upload();
                        // The URL is recorded as the upload starts, so stringList order matches
                        // the key numbering.
                        stringList.add(OssPathBuilder.getBaseUrl() + objectKey);
                    }
                }
                // With no upload started, no completion will come, so the repair task is sent
                // right here with an empty image list.
                if (mKey == 0) {
                    FaultUploadData uploadData = new FaultUploadData();
                    uploadData.setReportType(mData.getReportType());
                    uploadData.setFaultReason(mData.getFaultReason());
                    uploadData.setElevatorCode(mData.getElevatorCode());
                    List<MPBean> mpBeen = new ArrayList<>();
                    for (PersonBean personBean : list) {
                        if (personBean.isState()) {
                            MPBean mpBean = new MPBean();
                            mpBean.setMPName(personBean.getName());
                            mpBean.setMPPhone(personBean.getPhone());
                            mpBeen.add(mpBean);
                        }
                    }
                    uploadData.setMP(mpBeen);
                    uploadData.setImageUrls(stringList);
                    if (mpBeen.size() == 0) {
                        ToastUtils.showToast(this, "最少需要选择一人");
                    } else {
                        // Only report type, fault reason and elevator code are copied from mData,
                        // together with the ticked staff and the image URLs.
                        presenter.uploadRepairTask(SessionStore.getAccount(), uploadData);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void dispatchMessage(Message msg) {
        // Only what 0 is handled; any other message is ignored.
        switch (msg.what) {
            case 0:
                // one image upload finished; submit once none are pending
                mKey--;
                // Zero means every started upload has reported; stringList already holds all their
                // URLs, and the report is built as in the no-image path of uploadPictures.
                if (mKey == 0) {
                    FaultUploadData uploadData = new FaultUploadData();
                    uploadData.setReportType(mData.getReportType());
                    uploadData.setFaultReason(mData.getFaultReason());
                    uploadData.setElevatorCode(mData.getElevatorCode());
                    List<MPBean> mpBeen = new ArrayList<>();
                    for (PersonBean personBean : list) {
                        if (personBean.isState()) {
                            MPBean mpBean = new MPBean();
                            mpBean.setMPName(personBean.getName());
                            mpBean.setMPPhone(personBean.getPhone());
                            mpBeen.add(mpBean);
                        }
                    }
                    uploadData.setMP(mpBeen);
                    uploadData.setImageUrls(stringList);
                    presenter.uploadRepairTask(SessionStore.getAccount(), uploadData);
                }
                break;
        }
    }
}
