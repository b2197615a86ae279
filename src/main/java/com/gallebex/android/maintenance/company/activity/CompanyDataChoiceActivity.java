/*
 * Lets the user pick one of three fixed values for the MPBean passed in the launching intent and
 * returns that choice as the activity result. The value is either a project name (T1, T2, T1/T2)
 * or a technical title. initView reads the bean and the mode flag from the intent, labels the
 * three rows from the matching array and highlights the current value. Each row click writes that
 * row's value into the bean, and onViewClicked then redraws the highlights. The complete button
 * rejects an empty choice; otherwise it puts the chosen string and the mode into the same intent
 * before finishing. The mode flag decides, in every method, which of the bean's two fields is read
 * and written.
 */
package com.gallebex.android.maintenance.company.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.commonmodule.base.BaseActivity;
import com.example.commonmodule.base.mvp.BaseModel;
import com.example.commonmodule.base.mvp.BasePresenter;
import com.example.commonmodule.helper.ToastUtils;
import com.example.commonmodule.model.Gson.MPBean;
import com.example.commonmodule.model.IntentData;
import com.gallebex.android.maintenance.R;
import com.gallebex.android.maintenance.maintenance.logout.LogoutHelper;

/**
 * description: 技术职称与作业项目选择
 */
public class CompanyDataChoiceActivity extends BaseActivity{
    //标题名称
    private String[] technicalTitleNames={"初级","中级","高级"};
    /**
     * Both arrays are indexed 0 to 2 in the order of the zero, one and two rows.
     * refreshBackgrounds compares against the same literal strings, so an entry changed here must
     * also change there or that row will never show as selected.
     */
    private String[] projectNames={"T1","T2","T1/T2"};
    //********************视图*********************
    //选项信息栏
    @BindView(R.id.zero_TextView)
    TextView zero_TextView;
    @BindView(R.id.zero_ImageView)
    ImageView zero_ImageView;
    @BindView(R.id.one_TextView)
    TextView one_TextView;
    @BindView(R.id.one_ImageView)
    ImageView one_ImageView;
    @BindView(R.id.two_TextView)
    TextView two_TextView;
    @BindView(R.id.two_ImageView)
    ImageView two_ImageView;
    //*********************数据*********************
    //意图
    private Intent intent;
    //数据
    private MPBean selectedData;
    //显示项目与技术职称的信息
    private boolean isProjectMode;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_company_data_choice;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void dispatchMessage(Message msg) {

    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void initView() {
        //获取意图
        intent=getIntent();
        //获取数据
        selectedData=intent.getParcelableExtra(IntentData.DATA);
        //显示项目与技术职称的信息
        isProjectMode=intent.getBooleanExtra(IntentData.STATE,true);
        //修改标题文字
        setupTitleRes( R.id.toolbar,isProjectMode?R.string.company_projectName: R.string.company_technicalTitles);
        // STATE defaults to true, so a launching intent without that extra opens in project mode.
        // Only the labels differ between modes; the three rows and their ids are the same.
        if(isProjectMode){
            zero_TextView.setText(projectNames[0]);
            one_TextView.setText(projectNames[1]);
            two_TextView.setText(projectNames[2]);
        }else{
            zero_TextView.setText(technicalTitleNames[0]);
            one_TextView.setText(technicalTitleNames[1]);
            two_TextView.setText(technicalTitleNames[2]);
        }
        //显示选中的背景
        refreshBackgrounds();
    }

    /**
     * Shows the toolbar's complete button, whose clicks reach onViewClicked under
     * R.id.complete_TextView.
     */
    @Override
    protected void initData() {
        ((View)findViewById(R.id.toolbar)).findViewById(R.id.complete_TextView).setVisibility(View.VISIBLE);
    }

    @Override
    protected void releaseResources() {

    }
    //***************************** 功能区 *******************************

    //刷新背景
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void refreshBackgrounds(){
        // Any exception, such as a NullPointerException when the intent carried no DATA bean, is
        // printed and leaves the backgrounds as they were.
        try {
            //是否选中
            int selected=R.drawable.bg_maintenance_upload_abnormal;
            // At most one row is highlighted, the one whose literal equals the stored value; a
            // null or unknown value matches none and every row gets bg_spot_default. For example,
            // projectName "T2" gives zero default, one selected and two default.
            if(isProjectMode){
                zero_ImageView.setBackground(getResources().getDrawable("T1".equals(selectedData.getProjectName())?selected: R.drawable.bg_spot_default));
                one_ImageView.setBackground(getResources().getDrawable("T2".equals(selectedData.getProjectName())?selected: R.drawable.bg_spot_default));
                two_ImageView.setBackground(getResources().getDrawable("T1/T2".equals(selectedData.getProjectName())?selected: R.drawable.bg_spot_default));
            }else{
                zero_ImageView.setBackground(getResources().getDrawable("初级".equals(selectedData.getTechnicalTitles())?selected: R.drawable.bg_spot_default));
                one_ImageView.setBackground(getResources().getDrawable("中级".equals(selectedData.getTechnicalTitles())?selected: R.drawable.bg_spot_default));
                two_ImageView.setBackground(getResources().getDrawable("高级".equals(selectedData.getTechnicalTitles())?selected: R.drawable.bg_spot_default));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //******************************* 接口函数区 *********************************

    @Override
    protected void handleErrorModel(BaseModel model) {

    }

    /**
     * An expired or cancelled session logs out through LogoutHelper.logout.
     */
    @Override
    public void onCancellation(BaseModel model) {
        LogoutHelper.logout(this);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @OnClick
    @Override
    protected void onViewClicked(View v) {
        // A row click only updates the in-memory bean, and nothing is returned until complete is
        // pressed. For example, tapping the one row in title mode sets technicalTitles to 中级, and
        // the refresh at the end of the method highlights the middle image.
        switch (v.getId()) {
            case R.id.zero_LinearLayout:
                if (isProjectMode){
                    selectedData.setProjectName(projectNames[0]);
                }else{
                    selectedData.setTechnicalTitles(technicalTitleNames[0]);
                }
                break;
            case R.id.one_LinearLayout:
                if (isProjectMode){
                    selectedData.setProjectName(projectNames[1]);
                }else {
                    selectedData.setTechnicalTitles(technicalTitleNames[1]);
                }
                break;
            case R.id.two_LinearLayout:
                if (isProjectMode){
                    selectedData.setProjectName(projectNames[2]);
                }else {
                    selectedData.setTechnicalTitles(technicalTitleNames[2]);
                }
                break;
            // The result reuses the launching intent, so it still carries the original DATA extra
            // next to NAME, which holds the chosen string, and STATE, which tells which field that
            // string belongs to.
            case R.id.complete_TextView:
                //空判断
                if (isProjectMode) {
                    // trim() makes a value of only spaces count as empty. In that case a toast
                    // asks for a choice, and the early return skips setResult, finish and the
                    // final refresh.
                    if(selectedData.getProjectName()==null || selectedData.getProjectName().trim().length()==0){
                        ToastUtils.showToast(this,"请选择作业项目");
                        return;
                    }
                } else {
                    if(selectedData.getTechnicalTitles()==null || selectedData.getTechnicalTitles().trim().length()==0){
                        ToastUtils.showToast(this,"请选择技术职称");
                        return;
                    }
                }
                //数据
                intent.putExtra(IntentData.NAME, isProjectMode ?selectedData.getProjectName():selectedData.getTechnicalTitles());
                //显示项目与技术职称的信息
                intent.putExtra(IntentData.STATE,isProjectMode);
                //回传修改
                setResult(IntentData.MY_FAILURE,intent);
                // finish() does not leave the method, so the break and refreshBackgrounds still
                // run once before the activity closes.
                finish();
                break;
            default:
                break;
        }
        refreshBackgrounds();
    }
}
