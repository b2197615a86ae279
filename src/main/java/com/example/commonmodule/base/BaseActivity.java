/*
 * Base screen that the app's MVP activities extend. onCreate inflates the layout from getLayoutId,
 * creates the presenter through createPresenter, binds ButterKnife views and registers with
 * AppManager. It then records the screen size, locks portrait, styles the status bar and runs
 * initView and initData. onDestroy removes the activity from AppManager, unbinds views and calls
 * releaseResources. Errors reported through the BaseView methods reach the user as toasts or go to
 * the subclass's handleErrorModel, and helpers inflate the shared presentation row and wire a
 * title bar whose back area finishes the screen.
 */
package com.example.commonmodule.base;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.commonmodule.AppManager;
import com.example.commonmodule.R;
import com.example.commonmodule.base.mvp.BaseModel;
import com.example.commonmodule.base.mvp.BasePresenter;
import com.example.commonmodule.base.mvp.BaseView;
import com.example.commonmodule.helper.DateUtils;
import com.example.commonmodule.helper.StorageUtils;
import com.example.commonmodule.helper.ToastUtils;
import com.netease.nim.uikit.common.activity.UI;

import java.io.File;
import java.lang.ref.WeakReference;

public abstract class BaseActivity<P extends BasePresenter> extends UI implements BaseView {
    /**
     * Filled in onCreate from the default display's metrics, in pixels, before initView runs, so
     * subclasses can size views from them.
     */
    protected int screenHeight, screenWidth;
    /**
     * When false, showToast and therefore showError show nothing.
     */
    protected boolean toastEnabled = true;
    protected AppManager appManager = AppManager.getInstance();
    private Unbinder unbinder;
    /**
     * Set by onCreate before initView and initData, so both may use it; null until then.
     */
    protected P presenter;

    /**
     * Inflates the shared presentation row with no parent, so root layout params from the XML are
     * not applied; the divider line shows only when line is true.
     */
    public View createLineView(boolean line) {
        View actionView = getLayoutInflater().inflate(R.layout.layout_presentation, null, false);
        actionView.findViewById(R.id.line_View).setVisibility(line ? View.VISIBLE : View.GONE);
        return actionView;
    }

    public View createNamedView(boolean line, String string) {
        View actionView = getLayoutInflater().inflate(R.layout.layout_presentation, null, false);
        actionView.findViewById(R.id.line_View).setVisibility(line ? View.VISIBLE : View.GONE);
        ((TextView) actionView.findViewById(R.id.name_TextView)).setText(string == null ? "" : string);
        return actionView;
    }

    /**
     * The current time as yyyyMMddHHmmss, used to name uploaded files and their folders.
     */
    public String getSimpleDateFormat() {
        return new java.text.SimpleDateFormat("yyyyMMddHHmmss", java.util.Locale.getDefault()).format(new java.util.Date());
    }

    /**
     * Builds a path in the hzsafer/Picture folder under the storage root, creating the folder if
     * it is missing, with a file name of DateUtils.getNowDateTime plus .jpg; only the folder is
     * created, not the file.
     */
    protected String getPicturePath() {
        String path = StorageUtils.getStoragePath() + "/hzsafer/Picture";
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        String fileName = DateUtils.getNowDateTime() + ".jpg";
        return file + "/" + fileName;
    }

    protected abstract P createPresenter();

    /**
     * Second name for the presenter factory: screens either override this and return it from
     * createPresenter, or override createPresenter and return that from here.
     */
    protected BasePresenter newPresenter() {
        return createPresenter();
    }

    /**
     * Looks up the title bar by id, sets its title from a string resource and makes its back area
     * finish the activity; a missing view or a wrong view type is caught and only printed.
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

    /**
     * Needs API 16 because View.setBackground arrived then; bar colour, back icon, text colours,
     * title and back action are all applied to the bar with the given id.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void setupThemedTitleBar(int titleBarId, int tv, int white, int primary_color) {
        try {
            findViewById(titleBarId).setBackgroundColor(getResources().getColor(primary_color));
            findViewById(titleBarId).findViewById(R.id.fanhui_ImageView).setBackground(getResources().getDrawable(R.drawable.return_1_bg));
            ((TextView) findViewById(titleBarId).findViewById(R.id.fanhui_TextView)).setTextColor(getResources().getColor(white));
            ((TextView) findViewById(titleBarId).findViewById(R.id.data_TextView)).setTextColor(getResources().getColor(white));
            ((TextView) findViewById(titleBarId).findViewById(R.id.data_TextView)).setText(getResources().getText(tv));
            findViewById(titleBarId).findViewById(R.id.fanhui_RelativeLayout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same as setupTitleRes, but with literal title text.
     */
    public void setupTitle(int id, String str) {
        try {
            ((TextView) findViewById(id).findViewById(R.id.data_TextView)).setText(str);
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

    /**
     * Built with no looper, so it runs on the creating thread's looper; messages go to the
     * referenced activity's dispatchMessage.
     */
    public static class MessageHandler extends Handler {
        /**
         * Weak so that a message left in the queue does not keep a finished activity alive; once
         * the reference is cleared, messages are dropped.
         */
        private final WeakReference<BaseActivity> activityRef;

        public MessageHandler(BaseActivity activity) {
            super();
            this.activityRef = new WeakReference<BaseActivity>(activity);
        }

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            BaseActivity activity = activityRef.get();
            super.handleMessage(message);
            if (activity != null) {
                activity.dispatchMessage(message);
            }
        }
    }

    /**
     * Receives every message that a MessageHandler built for this activity handles, on that
     * handler's thread.
     */
    protected abstract void dispatchMessage(Message message);

    /**
     * Cycles four holo colours in the refresh spinner.
     */
    protected void setupSwipeRefresh(SwipeRefreshLayout refreshLayout) {
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
    }

    @Override
    public void hideLoading() {

    }

    /**
     * Called from onErrorCode with the model the presenter reported as an error.
     */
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
        // Must come before ButterKnife.bind, which looks up the views this inflates.
        setContentView(getLayoutId());
        presenter = createPresenter();
        // Kept so that onDestroy can release the bound views.
        unbinder = ButterKnife.bind(this);
        // Registered here and removed again in onDestroy.
        appManager.addActivity(this);
        Display mDisplay = getWindow().getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        mDisplay.getMetrics(dm);
        screenHeight = dm.heightPixels; // 获取屏幕高
        screenWidth = dm.widthPixels; //  获取屏幕宽度
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 设置竖屏显示
            // API 23 is where SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists; it gives dark status icons
            // on the white bar set below.
            if (Build.VERSION.SDK_INT >= 23) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(R.color.white));
                View view = getWindow().getDecorView();
                int flag = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                // Replaces all other system UI flags on the decor view with just the light status
                // bar flag.
                view.setSystemUiVisibility(flag);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // A separate try, so a failure in the window styling above does not skip initView and
        // initData; an exception in either is printed and the activity stays open.
        try {
            initView();
            initData();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        appManager.finishActivity(this);
        // Checked because unbinder is set only once onCreate reaches ButterKnife.bind.
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Subclass cleanup runs before super.onDestroy, while the views and presenter are still in
        // place.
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
        // Goes through showToast, so toastEnabled also silences errors.
        showToast(error);
    }

    /**
     * Shows the text, or the placeholder text when it is null or empty.
     */
    public void FillData(TextView textView, String text) {
        // Example: null or "" shows the R.string.TextView_Name text, while "A1" shows "A1".
        textView.setText(text != null && text.length() > 0 ? text : getString(R.string.TextView_Name));
    }
}
