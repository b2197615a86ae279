/*
 * Shows the signed-in user's profile page: onCreateView inflates the layout, creates the request
 * presenter and calls initView. initView binds the views, labels each menu row, sets row
 * visibility from the role code read from SessionStore and starts a network check. That check
 * leads to onNetworkChecked, which posts the personal-data request. The reply reaches onResponse,
 * which parses it into personalData and calls showPersonalData to fill the header and load cached
 * permissions. personalData and permissions are shared with onClick, which opens one activity per
 * row and gates the company row on a permission code. onHiddenChanged repeats the network check,
 * so the data is fetched again on each hidden-state change.
 */
package com.gallebex.android.maintenance.function.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.commonmodule.base.mvp.BaseModel;
import com.example.commonmodule.request.Constants;
import com.example.commonmodule.request.presenter.RequestPresenter;
import com.example.commonmodule.request.listener.ResponseListener;
import com.example.commonmodule.helper.DensityUtil;
import com.example.commonmodule.helper.PhoneCaller;
import com.example.commonmodule.helper.ScreenUtil;
import com.example.commonmodule.helper.ToastUtils;
import com.example.commonmodule.model.Gson.MyData;
import com.example.commonmodule.model.GsonModel;
import com.example.commonmodule.view.ZQImageViewRoundOval;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.nim.uikit.common.fragment.TFragment;
import com.squareup.picasso.Picasso;
import com.gallebex.android.maintenance.R;
import com.gallebex.android.maintenance.company.activity.CompanyDetailsActivity;
import com.gallebex.android.maintenance.config.session.SessionStore;
import com.gallebex.android.maintenance.contact.activity.CertificateActivity;
import com.gallebex.android.maintenance.contact.activity.EditionDetailsActivity;
import com.gallebex.android.maintenance.contact.activity.PersonalInformationActivity;
import com.gallebex.android.maintenance.contact.activity.SecuritySettingActivity;
import com.gallebex.android.maintenance.contact.activity.SetUpActivity;
import com.gallebex.android.maintenance.maintenance.logout.LogoutHelper;
import com.gallebex.android.maintenance.maintenance.storage.MaintenanceCache;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is its own click listener for the menu rows and its own ResponseListener for the
 * presenter's callbacks.
 */
public class MyFragment extends TFragment implements View.OnClickListener, ResponseListener {

    /**
     * 日志记录
     */
    private String tag = "MyFragment";

    /**
     * 缓存对象
     */
    private View rootView;

    /**
     * 对话框跟拨打电话
     */
    private PhoneCaller phoneDialer;

    /**
     * 请求对象
     */
    private RequestPresenter presenter;

    private RelativeLayout personLayout;//个人信息

    private RelativeLayout certificateLayout;//资格证书

    private RelativeLayout companyLayout;//公司信息

    private View companyView;

    private RelativeLayout securityLayout;//安全中心

    private RelativeLayout aboutLayout;//关于我们

    private RelativeLayout settingLayout;//设置

    private TextView nameText;//姓名

    private TextView typeText;//所属工作

    private TextView companyText;//公司名称

    private ZQImageViewRoundOval headImage;//头像

    private TextView phoneText;//联系方式

    private ImageView landlineImage;//座机图标

    private TextView landlineText;//公司座机

    /**
     * Stays null until the first successful response. Until then onClick passes null to the detail
     * activities.
     */
    private BaseModel<MyData> personalData;//个人信息数据

    /**
     * Starts empty, so a tap on the company row shows the no-permission toast until
     * showPersonalData replaces the list from the cache.
     */
    private List<String> permissions = new ArrayList<>();//权限

    /**
     * Read once in initView. It is compared as the string codes "0" to "3" throughout, never
     * parsed, except for the landline check.
     */
    private String userType;//我的角色

    /**
     * 初始化请求
     */
    private void initPresenter() {
        // The presenter gets this fragment as its listener, so network-check and response results
        // come back to onNetworkChecked and onResponse.
        presenter = new RequestPresenter(this);
    }

    /**
     * 初始化布局
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void initView() {
        try {
            // Read first because the role label and the visibility of the company and landline
            // views below depend on it.
            userType = SessionStore.getRole();
            phoneDialer = new PhoneCaller(getActivity());
            personLayout = (RelativeLayout) rootView.findViewById(R.id.person_RelativeLayout);
            securityLayout = (RelativeLayout) rootView.findViewById(R.id.security_RelativeLayout);
            certificateLayout = (RelativeLayout) rootView.findViewById(R.id.certificate_RelativeLayout);
            companyLayout = (RelativeLayout) rootView.findViewById(R.id.company_RelativeLayout);
            companyView = rootView.findViewById(R.id.company_View);
            aboutLayout = (RelativeLayout) rootView.findViewById(R.id.data_RelativeLayout);
            settingLayout = (RelativeLayout) rootView.findViewById(R.id.set_RelativeLayout);

            // These are looked up inside personLayout rather than rootView, so the search is
            // limited to the header block.
            nameText = (TextView) personLayout.findViewById(R.id.name_TextView);
            typeText = (TextView) personLayout.findViewById(R.id.type_TextView);
            companyText = (TextView) personLayout.findViewById(R.id.company_TextView);
            phoneText = (TextView) personLayout.findViewById(R.id.phone_TextView);
            landlineImage = (ImageView) personLayout.findViewById(R.id.landline_ImageView);
            landlineText = (TextView) personLayout.findViewById(R.id.landline_TextView);
            headImage = (ZQImageViewRoundOval) personLayout.findViewById(R.id.head_ImageView);

            // Every menu row reuses the same child ids (icon, title, arrow), so each lookup is
            // scoped to its row. viewToBind and textName are reused for each row.
            View viewToBind = certificateLayout.findViewById(R.id.express_ImageView);
            viewToBind.setBackground(getResources().getDrawable(R.drawable.bg_my_certificate));
            TextView textName = (TextView) certificateLayout.findViewById(R.id.name_Text);
            textName.setText("资格认证");
            certificateLayout.findViewById(R.id.fanhui_ImageView).setBackground(getResources().getDrawable(R.drawable.arrow_lower));

            // The company row and its divider are shown only for role "2" or "3". For other roles
            // they are GONE and take no space.
            companyLayout.setVisibility("2".equals(userType) || "3".equals(userType) ? View.VISIBLE : View.GONE);
            companyView.setVisibility("2".equals(userType) || "3".equals(userType) ? View.VISIBLE : View.GONE);
            viewToBind = companyLayout.findViewById(R.id.express_ImageView);
            viewToBind.setBackground(getResources().getDrawable(R.drawable.bg_my_company));
            textName = (TextView) companyLayout.findViewById(R.id.name_Text);
            textName.setText("资料管理");
            companyLayout.findViewById(R.id.fanhui_ImageView).setBackground(getResources().getDrawable(R.drawable.arrow_lower));

            viewToBind = securityLayout.findViewById(R.id.express_ImageView);
            viewToBind.setBackground(getResources().getDrawable(R.drawable.bg_my_security));
            textName = (TextView) securityLayout.findViewById(R.id.name_Text);
            textName.setText("安全中心");
            securityLayout.findViewById(R.id.fanhui_ImageView).setBackground(getResources().getDrawable(R.drawable.arrow_lower));

            viewToBind = aboutLayout.findViewById(R.id.express_ImageView);
            viewToBind.setBackground(getResources().getDrawable(R.drawable.bg_my_about));
            textName = (TextView) aboutLayout.findViewById(R.id.name_Text);
            textName.setText("关于我们");
            aboutLayout.findViewById(R.id.fanhui_ImageView).setBackground(getResources().getDrawable(R.drawable.arrow_lower));

            viewToBind = settingLayout.findViewById(R.id.express_ImageView);
            viewToBind.setBackground(getResources().getDrawable(R.drawable.bg_my_set));
            textName = (TextView) settingLayout.findViewById(R.id.name_Text);
            textName.setText("设置");//设置
            settingLayout.findViewById(R.id.fanhui_ImageView).setBackground(getResources().getDrawable(R.drawable.arrow_lower));

            companyLayout.setOnClickListener(this);
            securityLayout.setOnClickListener(this);
            personLayout.setOnClickListener(this);
            certificateLayout.setOnClickListener(this);
            aboutLayout.setOnClickListener(this);
            settingLayout.setOnClickListener(this);

            // Starts the async chain checkNetwork → onNetworkChecked → post → onResponse. The
            // listeners below only need to exist before the user taps.
            presenter.checkNetwork(getContext(), Constants.DEFAULT_TYPE);
            /**
             * 个人拨打电话
             */
            phoneText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Dials the session account, not the text currently in phoneText.
                        phoneDialer.showCallDialog(SessionStore.getAccount());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            /**
             * 单位拨打电话
             */
            landlineText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Before the first successful response personalData is null. The resulting
                        // exception is caught and printed, so the tap does nothing.
                        phoneDialer.showCallDialog(personalData.getData().getCompanyTelephone());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Role "1" gets the first label, role "0" an empty label, and every other role the
            // last one.
            typeText.setText("1".equals(userType) ? "维保人员" : "0".equals(userType) ? "" : "负责人");
            typeText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // The listener is removed on its first call, so the name's max width
                            // is set only once, after the first layout gives the label a measured
                            // width.
                            typeText.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            int typeWeight = typeText.getMeasuredWidth();
                            // Limits the name width so the role label still fits on one line. For
                            // example, with a screen 1080 wide and a measured label width of 300:
                            // 1080 - 300 - 1080/5 - 20 = 1080 - 300 - 216 - 20 = 544.
                            nameText.setMaxWidth(ScreenUtil.getScreenWidth(getContext()) - typeWeight - ScreenUtil.getScreenWidth(getContext()) / 5 - 20);
                        }
                    }
            );

            // Only roles above 1 show the landline icon and number. For example, "2" parses to 2
            // and shows them, while "1" leaves them as the layout sets them. A non-numeric role
            // throws here, and the outer catch prints it.
            if (Integer.parseInt(SessionStore.getRole()) > 1) {
                landlineImage.setVisibility(View.VISIBLE);
                landlineText.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 序列化模型
     *
     * @param t
     * @return
     */
    public String serializeModel(GsonModel t) {
        // A null model yields an empty string rather than Gson's "null".
        String jsonString = "";
        if (t != null) {
            Gson gson = new Gson();
            jsonString = gson.toJson(t);
        }
        return jsonString;
    }

    /**
     * 显示个人信息
     */
    public void showPersonalData() {
        try {
            // The name is stored in the session before any view is touched. If the response has no
            // data, the exception is caught below and nothing on screen changes.
            SessionStore.setName(personalData.getData().getName());//姓名保存
            nameText.setText(personalData.getData().getName() != null ? personalData.getData().getName() : "");
            // Names longer than five characters drop the role label's left padding. A 6-character
            // name gets padding 0, and a 5-character name gets 10.
            if (personalData.getData().getName() != null && personalData.getData().getName().length() > 5)
                typeText.setPadding(0, 0, 0, 0);
            else typeText.setPadding(10, 0, 0, 0);
            phoneText.setText(SessionStore.getAccount());
            // Role "0" stops after name and phone. Company text, landline, avatar and permissions
            // are not updated, so permissions keeps its earlier value.
            if ("0".equals(userType)) return;
            companyText.setText(personalData.getData().getCompanyName() != null ? personalData.getData().getCompanyName() : "");
            // Role "1" always shows "--". Other roles show the company telephone, or "--" when it
            // is null.
            landlineText.setText("1".equals(userType) ? "--" : personalData.getData().getCompanyTelephone() != null ? personalData.getData().getCompanyTelephone() : "--");

            /**
             * 性别为1时使用女性头像
             */
            int bgResId = "1".equals(userType) || "0".equals(userType) ? R.drawable.bg_personnel_male : R.drawable.bg_company_male;
            // Gender "1" switches to the female image. Roles "1" and "0" use the personnel images
            // and all other roles the company images.
            if ("1".equals(personalData.getData().getGender())) {
                bgResId = "1".equals(userType) || "0".equals(userType) ? R.drawable.bg_personnel_female : R.drawable.bg_company_female;
            }
            /**
             * 解析数据
             */
            BaseModel<List<String>> cJurisdictions = new Gson().fromJson(MaintenanceCache.loadNewsOrJurisdiction(getContext(), SessionStore.getAccount(), false), new TypeToken<BaseModel<List<String>>>() {
            }.getType());
            // The permission list is replaced only when the cached JSON parses and has data.
            // Otherwise the previous list is kept.
            if (cJurisdictions != null && cJurisdictions.getData() != null)
                permissions = cJurisdictions.getData();
            /**
             * 显示头像
             */
            if (personalData.getData().getHeadImage() == null) {
                // With no avatar URL, the default drawable itself is loaded. With a URL, the same
                // drawable is the placeholder while the image loads.
                Picasso.with(getContext()).load(bgResId).placeholder(bgResId).into(headImage);
            } else
                Picasso.with(getContext()).load(personalData.getData().getHeadImage()).placeholder(bgResId).into(headImage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.my_fragment_layout, container, false);
        // The presenter must exist before initView, which calls presenter.checkNetwork.
        initPresenter();
        initView();
        return rootView;
    }

    /**
     * Left empty: this fragment issues no secondary request, so these callbacks carry nothing it
     * handles.
     */
    @Override
    public void onSecondaryNetworkChecked(boolean unavailable) {
    }

    @Override
    public void onSecondaryResponse(boolean success, String body) {
    }

    @Override
    public void onNetworkChecked(boolean unavailable) {
        try {
            // When the network is unavailable only a toast is shown. No request is sent, and
            // earlier data stays on screen.
            if (unavailable) {
                ToastUtils.showToastRes(getContext(), R.string.network_is_not_available);
            } else {
                // The body is a GsonModel built from an empty string and the account, serialized
                // by serializeModel. The session value is passed alongside.
                GsonModel<String> cGsonModel = new GsonModel<>("", SessionStore.getAccount());
                presenter.post("APP/GetPersonalData", serializeModel(cGsonModel), SessionStore.getSession());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(final boolean success, final String dataEvent) {
        // Parsing and view updates are queued through postRunnable rather than done directly in
        // the callback. The flags are final so the Runnable can read them.
        postRunnable(new Runnable() {
            @Override
            public void run() {
                try {
                    if (success) {
                        Gson gson = new Gson();
                        personalData = gson.fromJson(dataEvent, new TypeToken<BaseModel<MyData>>() {
                        }.getType());
                        showPersonalData();
                    } else {
                        // On failure the body is parsed only to read its description. Only an
                        // exact match of that login message logs the user out. Any other failure,
                        // or a null body, is ignored.
                        if (dataEvent != null) {
                            Gson gson = new Gson();
                            BaseModel<MyData> cData = gson.fromJson(dataEvent, new TypeToken<BaseModel<MyData>>() {
                            }.getType());
                            if (cData != null && cData.getDescription() != null && "未发现登录用户".equals(cData.getDescription())) {
                                LogoutHelper.logout(getActivity());
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Each row registered this fragment as its listener in initView, so the view id decides
        // which screen opens. Unknown ids fall through and do nothing.
        switch (view.getId()) {
            case R.id.person_RelativeLayout://个人信息
                PersonalInformationActivity.start(getContext(), personalData == null ? null : personalData.getData());
                break;
            case R.id.certificate_RelativeLayout://资格证书
                CertificateActivity.start(getContext(), personalData == null ? null : personalData.getData(), true);
                break;
            case R.id.security_RelativeLayout://安全中心
                SecuritySettingActivity.start(getContext());
                break;
            case R.id.company_RelativeLayout://公司信息
                // The company screen opens only if the cached permissions contain the code "21".
                // An empty list, or one without it, shows the no-permission toast.
                boolean allowCompanyVisitor = false;
                for (String value : permissions) {
                    if ("21".equals(value)) allowCompanyVisitor = true;
                }
                if (allowCompanyVisitor) CompanyDetailsActivity.start(getContext());
                else ToastUtils.showToastRes(getContext(), R.string.jurisdiction_empty);
                break;
            case R.id.data_RelativeLayout://关于我们
                EditionDetailsActivity.start(getContext());
                break;
            case R.id.set_RelativeLayout://设置
                SetUpActivity.start(getContext());
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // The superclass is called first. Both hiding and showing queue a new network check, which
        // reloads the personal data. The null check skips the refresh if the presenter has not
        // been created yet.
        super.onHiddenChanged(hidden);
        postRunnable(new Runnable() {
            @Override
            public void run() {
                if (presenter != null) {
                    presenter.checkNetwork(getContext(), Constants.DEFAULT_TYPE);
                }
            }
        });
    }

}
