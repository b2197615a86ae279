/*
 * Shows the session account's company: four info rows, a certificate image, and lists of persons
 * liable, management staff and administrators. initData labels the rows and creates the three
 * adapters while companyModel is still null. It also sets each section's visibility by role and
 * sends the load request through ApiPresenter. onModelLoaded stores the result in companyModel and
 * fills the rows, the image and the lists. The request is sent again on every onRestart. Clicks
 * open CompanyStripActivity with a numeric section code and the loaded CompanyData, or
 * CertificateActivity for the certificate, and every one of them reads companyModel.
 */
package com.gallebex.android.maintenance.company.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.commonmodule.base.BaseActivity;
import com.example.commonmodule.base.api.ApiPresenter;
import com.example.commonmodule.base.mvp.BaseModel;
import com.example.commonmodule.base.mvp.BasePresenter;
import com.example.commonmodule.callback.ModelCallback;
import com.example.commonmodule.helper.DensityUtil;
import com.example.commonmodule.model.Gson.CompanyData;
import com.example.commonmodule.model.Gson.MyData;
import com.example.commonmodule.view.ZQImageViewRoundOval;
import com.squareup.picasso.Picasso;
import com.gallebex.android.maintenance.R;
import com.gallebex.android.maintenance.company.adapter.ArrowContactAdapter;
import com.gallebex.android.maintenance.company.adapter.ContactAdapter;
import com.gallebex.android.maintenance.config.session.SessionStore;
import com.gallebex.android.maintenance.contact.activity.CertificateActivity;
import com.gallebex.android.maintenance.maintenance.logout.LogoutHelper;

/**
 * description: 企业信息界面：
 *                  首先请求企业信息内容
 */
public class CompanyDetailsActivity extends BaseActivity implements ModelCallback<CompanyData> {
    //适配器，抽象数据列表，每项数据的显示格式
    //负责人适配器
    private ArrowContactAdapter personLiableAdapter;
    //管理人员适配器
    private ArrowContactAdapter personnelAdapter;
    //管理员适配器
    private ContactAdapter administratorAdapter;
    //********************视图**********************
    //企业信息栏
    @BindView(R.id.company_LinearLayout)
    LinearLayout company_LinearLayout;
    @BindView(R.id.workLocation_LinearLayout)
    LinearLayout workLocation_LinearLayout;
    @BindView(R.id.creditCode_LinearLayout)
    LinearLayout creditCode_LinearLayout;
    @BindView(R.id.dutyPhone_LinearLayout)
    LinearLayout dutyPhone_LinearLayout;
    @BindView(R.id.certificate_LinearLayout)
    LinearLayout certificate_LinearLayout;
    @BindView(R.id.certificate_ImageView)
    ZQImageViewRoundOval certificate_ImageView;
    //********************** 负责人  ************************
    @BindView(R.id.pl_RecyclerView)
    RecyclerView pl_RecyclerView;
    //********************** 管理人员 ***************************
    @BindView(R.id.personnel_LinearLayout)
    LinearLayout personnel_LinearLayout;
    @BindView(R.id.personnel_RecyclerView)
    RecyclerView personnel_RecyclerView;
    @BindView(R.id.personnel_View)
    View personnel_View;
    //********************** 管理员 ****************************
    @BindView(R.id.as_RecyclerView)
    RecyclerView as_RecyclerView;
    @BindView(R.id.as_LinearLayout)
    LinearLayout as_LinearLayout;
    @BindView(R.id.as_View)
    View as_View;
    //*********************** 数据 *****************************
    //企业数据
    private BaseModel<CompanyData> companyModel;
    //用户类型
    private String userType;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_company_details;
    }

    @Override
    protected BasePresenter createPresenter() {
        // newPresenter is protected so a subclass can supply its own; initData and onRestart cast
        // presenter to ApiPresenter, so it has to stay one.
        return newPresenter();
    }

    @Override
    protected void dispatchMessage(Message msg) {

    }

    //创建ApiPresenter
    protected ApiPresenter newPresenter() {
        return new ApiPresenter(this);
    }
    //******************************** 初始化函数区 ***************************

    @Override
    protected void initView() {
        setupTitleRes(R.id.toolbar, R.string.company_details_name);
    }

    @Override
    protected void initData() {
        // An exception anywhere in this block is printed and skips the rest of the setup. The load
        // request after the catch still runs because it sits outside the try.
        try {
            userType= SessionStore.getRole();
            ((TextView)company_LinearLayout.findViewById(R.id.name_TextView)).setText(getResources().getString(R.string.company_name));
            ((TextView)workLocation_LinearLayout.findViewById(R.id.name_TextView)).setText(getResources().getString(R.string.workLocation_name));
            ((TextView)creditCode_LinearLayout.findViewById(R.id.name_TextView)).setText(getResources().getString(R.string.creditCode_name));
            ((TextView)dutyPhone_LinearLayout.findViewById(R.id.name_TextView)).setText(getResources().getString(R.string.dutyPhone_name));
            //********************** 负责人  ************************
            //设置适配器与内容
            personLiableAdapter=new ArrowContactAdapter(this, R.layout.item_company_details,companyModel!=null?companyModel.getData().getPersonLiable():null,false);
            // On first creation companyModel is still null here, so each adapter starts with null
            // data and is filled later in onModelLoaded.
            pl_RecyclerView.setLayoutManager(new LinearLayoutManager(this));
            pl_RecyclerView.setAdapter(personLiableAdapter);
            pl_RecyclerView.setNestedScrollingEnabled(false);
            //********************** 管理人员 ***************************
            //设置适配器与内容
            personnelAdapter=new ArrowContactAdapter(this, R.layout.item_company_details,companyModel!=null?companyModel.getData().getPersonLiable():null,true);
            personnel_RecyclerView.setLayoutManager(new LinearLayoutManager(this));
            personnel_RecyclerView.setAdapter(personnelAdapter);
            personnel_RecyclerView.setNestedScrollingEnabled(false);
            //设置点击事件
            personnelAdapter.a(new BaseQuickAdapter.b() {
                @Override
                public void a(BaseQuickAdapter adapter, View view, int position) {
                    // Item clicks pass section code 4 and the tapped position with false. The
                    // header icon in onViewClicked passes position 0 and true instead.
                    // companyModel is read at click time, not when the listener is created.
                    CompanyStripActivity.start(CompanyDetailsActivity.this,4,companyModel.getData(),position,false);
                }
            });
            // Roles are compared as strings. "3" and "4" show the certificate and the management
            // staff section; "2" and "5" show the administrators section and the duty phone row. A
            // null or other role hides all of them.
            certificate_LinearLayout.setVisibility(("3".equals(userType) || "4".equals(userType))?View.VISIBLE:View.GONE);
            certificate_ImageView.setShapeType(1);
            certificate_ImageView.setCornerRadius( DensityUtil.dip2px(this,2));
            //********************** 管理员 ****************************
            administratorAdapter=new ContactAdapter(R.layout.item_company_details,companyModel!=null?companyModel.getData().getAdministrators():null);
            as_RecyclerView.setLayoutManager(new LinearLayoutManager(this));
            as_RecyclerView.setAdapter(administratorAdapter);
            as_RecyclerView.setNestedScrollingEnabled(false);
            //设置点击事件
            administratorAdapter.a(new BaseQuickAdapter.b() {
                @Override
                public void a(BaseQuickAdapter adapter, View view, int position) {
                    // Code 5 is the administrators section, opened at the tapped position with
                    // false, as for the staff list above.
                    CompanyStripActivity.start(CompanyDetailsActivity.this,5,companyModel.getData(),position,false);
                }
            });
            //********************* 添加隐藏判断 **********************
            personnel_View.setVisibility(("3".equals(userType) || "4".equals(userType)) ?View.VISIBLE:View.GONE);
            personnel_LinearLayout.setVisibility(("3".equals(userType) || "4".equals(userType)) ?View.VISIBLE:View.GONE);
            personnel_RecyclerView.setVisibility(("3".equals(userType) || "4".equals(userType)) ?View.VISIBLE:View.GONE);
            as_View.setVisibility(("2".equals(userType) || "5".equals(userType))?View.VISIBLE:View.GONE);
            as_LinearLayout.setVisibility( ("2".equals(userType) || "5".equals(userType))?View.VISIBLE:View.GONE);
            as_RecyclerView.setVisibility( ("2".equals(userType) || "5".equals(userType))?View.VISIBLE:View.GONE);
            dutyPhone_LinearLayout.setVisibility( ("2".equals(userType) || "5".equals(userType))?View.VISIBLE:View.GONE);
        }catch (Exception e){
            e.printStackTrace();
        }
        //加载企业信息
        ((ApiPresenter)presenter).loadCompanyContent(SessionStore.getAccount());
    }

    @Override
    protected void releaseResources() {

    }

    @Override
    protected void handleErrorModel(BaseModel model) {

    }

    /**
     *  接口函数：
     *              1)获取企业信息
     */
    @Override
    public void onModelLoaded(BaseModel<CompanyData> model) {
        // All updates share one try. If model or its data is null, or an adapter was never
        // created, the exception is printed and the remaining rows and lists keep their old
        // content, though companyModel may already point at the new model.
        try {
            //加载数据
            companyModel=model;
            //******************************* 企业信息栏 **************************
            ((TextView)company_LinearLayout.findViewById(R.id.data_TextView)).setText(model.getData().getCompany());
            ((TextView)workLocation_LinearLayout.findViewById(R.id.data_TextView)).setText(model.getData().getWorkLocation());
            ((TextView)creditCode_LinearLayout.findViewById(R.id.data_TextView)).setText(model.getData().getCreditCode());
            ((TextView)dutyPhone_LinearLayout.findViewById(R.id.data_TextView)).setText(model.getData().getDutyPhone());
            //******************************* 资质证书 ***********************************
            if(model.getData().getCertificate()!=null && model.getData().getCertificate().length()>0){
                // The image is requested only for a non-empty certificate string. Picasso shows
                // damaged_picture while it loads; when the string is empty the view keeps whatever
                // it showed before.
                Picasso.with(this).load( model.getData().getCertificate()).placeholder(R.drawable.damaged_picture).into(certificate_ImageView);
            }
            //******************************* 负责人 ****************************
            //添加数据
            personLiableAdapter.a(companyModel.getData().getPersonLiable());
            //******************************* 管理员 **************************
            //添加数据
            administratorAdapter.a(companyModel.getData().getAdministrators());
            //******************************* 管理人员 **********************************
            //添加数据
            personnelAdapter.a(companyModel.getData().getMaintenancePerson());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onCancellation(BaseModel model) {
        LogoutHelper.logout(this);
    }
    @Override
    protected void onRestart() {
        // super.onRestart() runs first. The same account-based request as in initData is then sent
        // again each time the activity comes back to the foreground.
        super.onRestart();
        //重新加载企业信息
        ((ApiPresenter)presenter).loadCompanyContent(SessionStore.getAccount());
    }

    @Override
    @OnClick
    protected void onViewClicked(View v) {
        try {
            // Codes for CompanyStripActivity: 0 company name, 1 work location, 2 credit code, 3
            // duty phone, 4 management staff, 5 administrators. Clicks here pass position 0 and
            // true. Before the first load companyModel is null, so the call throws, the catch only
            // prints it, and nothing opens.
            switch (v.getId()) {
                case R.id.company_LinearLayout:
                    //跳转企业名称
                    CompanyStripActivity.start(this, 0, companyModel.getData(), 0,true);
                    break;
                case R.id.workLocation_LinearLayout:
                    //跳转所在区域
                    CompanyStripActivity.start(this,1,companyModel.getData(),0,true);
                    break;
                case R.id.creditCode_LinearLayout:
                    //跳转信用编号
                    CompanyStripActivity.start(this,2,companyModel.getData(),0,true);
                    break;
                case R.id.dutyPhone_LinearLayout:
                    //跳转值班电话
                    CompanyStripActivity.start(this,3,companyModel.getData(),0,true);
                    break;
                case R.id.certificate_LinearLayout:
                    //跳转资质图片
                    MyData myData=new MyData();
                    myData.setCertificate(companyModel.getData().getCertificate());
                    myData.setCompanyName(companyModel.getData().getCompany());
                    CertificateActivity.start(this,myData,false);
                    break;
                case R.id.personnel_ImageView:
                    //跳转管理人员
                    CompanyStripActivity.start(this,4,companyModel.getData(),0,true);
                    break;
                case R.id.as_ImageView:
                    //跳转管理员
                    CompanyStripActivity.start(this,5,companyModel.getData(),0,true);
                    break;
                default:
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    // ****************************** 功能区 ***********************************
    //跳入本activity,直接显示信息状态
    public static void start(Context context ){
        Intent intent = new Intent();
        intent.setClass(context, CompanyDetailsActivity.class);
        context.startActivity(intent);
    }
}
