/*
 * Builds a two-page report screen: the presenter fetches ReportData for the session account, and
 * ReportPagerAdapter turns it into two chart pages inside the ViewPager. Two indicator images swap
 * backgrounds so that the highlighted one matches the page on screen. initData creates and
 * attaches the adapter before it sends the request, so the load callback finds reportAdapter set.
 * A cancellation response logs the user out, and an error response shows its description as a
 * toast.
 */
package com.gallebex.android.maintenance.report.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;

import com.example.commonmodule.base.BaseActivity;
import com.example.commonmodule.base.api.ApiPresenter;
import com.example.commonmodule.base.mvp.BaseModel;
import com.example.commonmodule.callback.ModelCallback;
import com.example.commonmodule.helper.DensityUtil;
import com.example.commonmodule.helper.ToastUtils;
import com.example.commonmodule.model.Gson.ReportData;
import com.gallebex.android.maintenance.R;
import com.gallebex.android.maintenance.config.session.SessionStore;
import com.gallebex.android.maintenance.maintenance.logout.LogoutHelper;
import com.gallebex.android.maintenance.report.adapter.ReportPagerAdapter;

public class ReportActivity extends BaseActivity<ApiPresenter> implements ModelCallback<ReportData> {
    @BindView(R.id.report_ViewPager)
    ViewPager report_ViewPager;
    @BindView(R.id.zero_ImageView)
    ImageView zero_ImageView;
    @BindView(R.id.one_ImageView)
    ImageView one_ImageView;
    private ReportPagerAdapter reportAdapter;

    /**
     * Opens the screen with an explicit intent that carries no extras. The screen reads the
     * account it needs from SessionStore by itself.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, ReportActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report;
    }

    @Override
    protected ApiPresenter createPresenter() {
        return new ApiPresenter(this);
    }

    @Override
    protected void onViewClicked(View v) {

    }

    /**
     * Hands the payload to the adapter, which rebuilds both pages. Any exception is only printed,
     * so a failed load shows no message to the user.
     */
    @Override
    public void onModelLoaded(BaseModel<ReportData> model) {
        try {
            reportAdapter.loadReport(this,model.getData());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A cancellation response ends the session through LogoutHelper instead of showing the report.
     */
    @Override
    public void onCancellation(BaseModel model) {
        LogoutHelper.logout(this);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void initView() {
        try {
            // The status bar is tinted only on API 23 and above. Visibility 0 clears every system
            // UI flag, so no light-status-bar flag stays set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Window window = this.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(R.color.cl_report_start));
                window.getDecorView().setSystemUiVisibility(0);
            }
            // This runs on every API level, but it shares the try block, so a failure in the
            // status-bar code above skips the title bar setup.
            setupThemedTitleBar(R.id.toolbar, R.string.reportforms_name, R.color.white, R.color.cl_report_start);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        // Each bar chart gets the screen width minus 160dp in pixels. For example, if 160dp is
        // 480px on a 1080px screen, the longest bar spans 600px.
        reportAdapter = new ReportPagerAdapter(screenWidth - DensityUtil.dip2px(this, 160));
        report_ViewPager.setAdapter(reportAdapter);
        report_ViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onPageSelected(int position) {
                // Positions 0 and 1 match the two pages that loadReport builds. Any other position
                // leaves both indicators unchanged.
                switch (position) {
                    case 0: {
                        zero_ImageView.setBackground(getResources().getDrawable(R.drawable.bg_report_spot_start));
                        one_ImageView.setBackground(getResources().getDrawable(R.drawable.bg_report_spot_end));
                    }
                    break;
                    case 1: {
                        zero_ImageView.setBackground(getResources().getDrawable(R.drawable.bg_report_spot_end));
                        one_ImageView.setBackground(getResources().getDrawable(R.drawable.bg_report_spot_start));
                    }
                    break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The request goes out only after the adapter is attached to the pager.
        presenter.loadReportFormsDetail(SessionStore.getAccount());
    }

    @Override
    protected void dispatchMessage(Message message) {

    }

    /**
     * Shows the error model's description as a toast. Exceptions are printed and not rethrown.
     */
    @Override
    protected void handleErrorModel(BaseModel model) {
        try {
            ToastUtils.showToast(this,model.getDescription());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void releaseResources() {

    }
}
