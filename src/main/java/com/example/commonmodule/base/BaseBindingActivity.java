/*
 * Base screen for MVP activities that use Android data binding instead of ButterKnife. onCreate
 * creates the presenter, inflates getLayoutId through DataBindingUtil into binding, registers with
 * AppManager and records the screen size. It then locks portrait, styles the status bar and runs
 * initView and initData. onDestroy removes the activity from AppManager and calls releaseResources
 * before the platform teardown. BaseView errors become toasts or go to handleErrorModel.
 */
package com.example.commonmodule.base;

import android.content.pm.ActivityInfo;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.example.commonmodule.AppManager;
import com.example.commonmodule.R;
import com.example.commonmodule.base.mvp.BaseModel;
import com.example.commonmodule.base.mvp.BasePresenter;
import com.example.commonmodule.base.mvp.BaseView;
import com.example.commonmodule.helper.ToastUtils;
import com.netease.nim.uikit.common.activity.UI;

public abstract class BaseBindingActivity<P extends BasePresenter, M extends ViewDataBinding> extends UI implements BaseView {
    /**
     * Generated binding for the layout from getLayoutId; set in onCreate and null before that, so
     * subclasses reach views through it from initView on.
     */
    protected M binding;
    /**
     * Created before the content view is set, so createPresenter cannot rely on binding, which is
     * still null at that point.
     */
    protected P presenter;
    /**
     * When false, showToast and therefore showError show nothing.
     */
    protected boolean toastEnabled = true;
    protected AppManager appManager = AppManager.getInstance();
    protected int screenHeight, screenWidth;

    /**
     * Inflates the shared row with no parent; the divider shows only when line is true.
     */
    public View createLineView(boolean line) {
        View actionView = getLayoutInflater().inflate(R.layout.layout_presentation, null, false);
        actionView.findViewById(R.id.line_View).setVisibility(line ? View.VISIBLE : View.GONE);
        return actionView;
    }

    protected abstract P createPresenter();

    /**
     * Sets the title from a string resource and makes the back area finish the activity; lookup
     * failures are caught and printed.
     */
    public void setupTitleRes(int id, int res_id) {
        try {
            ((TextView) findViewById(id).findViewById(R.id.data_TextView)).setText(getResources().getText(res_id));
            findViewById(id).findViewById(R.id.fanhui_RelativeLayout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    protected void setupSwipeRefresh(SwipeRefreshLayout refreshLayout) {
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
    }

    @Override
    public void hideLoading() {

    }

    protected abstract void handleErrorModel(BaseModel baseModel);

    public void showToast(String string) {
        try {
            if (toastEnabled) {
                ToastUtils.showToast(this, string);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void showLoading() {

    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void releaseResources();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        // Inflates the layout, sets it as the content view and returns its generated binding in
        // one step.
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        appManager.addActivity(this);
        Display mDisplay = getWindow().getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        mDisplay.getMetrics(dm);
        screenHeight = dm.heightPixels; // 获取屏幕高
        screenWidth = dm.widthPixels; //  获取屏幕宽度
        // One try covers both styling and setup, so an exception while styling the window skips
        // initView and initData.
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 设置竖屏显示
            // The light status bar flag needs API 23; it gives dark icons on the white bar.
            if (Build.VERSION.SDK_INT >= 23) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(R.color.white));
                View view = getWindow().getDecorView();
                int flag = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                view.setSystemUiVisibility(flag);
            }
            initView();
            initData();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        appManager.finishActivity(this);
        // Runs before super.onDestroy, so subclass cleanup still sees binding and presenter.
        releaseResources();
        super.onDestroy();
    }

    @Override
    public void onErrorCode(BaseModel baseModel) {
        handleErrorModel(baseModel);
    }

    protected abstract void onViewClicked(View view);

    @Override
    public void showError(String error) {
        // Goes through showToast, so toastEnabled also hides errors.
        showToast(error);
    }

}
