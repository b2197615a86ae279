/*
 * Shows the installed app's version name and, when the user taps the version row, asks the API
 * presenter for the server's latest version. The answer comes back through onModelLoaded. There
 * isUpdateAvailable compares the server version with the installed versionName part by part. If
 * the server is newer, control passes to EditionTestingActivity with the version and download
 * path; otherwise a toast says the app is current. The click handler casts the shared presenter
 * field back to ApiPresenter, so createPresenter must keep returning that type.
 */
package com.gallebex.android.maintenance.contact.activity;

import android.content.Context;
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
import com.example.commonmodule.base.api.ApiPresenter;
import com.example.commonmodule.base.mvp.BaseModel;
import com.example.commonmodule.base.mvp.BasePresenter;
import com.example.commonmodule.callback.ModelCallback;
import com.example.commonmodule.helper.ToastUtils;
import com.example.commonmodule.model.Gson.VersionData;
import com.gallebex.android.maintenance.R;
import com.gallebex.android.maintenance.maintenance.logout.LogoutHelper;

public class EditionDetailsActivity extends BaseActivity implements ModelCallback<VersionData> {

    @BindView(R.id.top_ImageView)
    ImageView top_ImageView;
    @BindView(R.id.name_TextView)
    TextView name_TextView;

    private String tag = "EditionDetailsActivity";

    /**
     * Starts this screen with no extras, because everything it shows comes from the package
     * manager or a later API response.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, EditionDetailsActivity.class);
        context.startActivity(intent);
    }

    /**
     * 检查app更新
     *
     * @param version 服务器上版本
     * @return 是否需要更新
     */
    private boolean isUpdateAvailable(String version) {
        try {
            // split takes a regular expression, so the dot is escaped to match it literally.
            String[] curVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName.split("\\.");
            String[] serVersion = version.split("\\.");

            if (Integer.parseInt(curVersion[0]) < Integer.parseInt(serVersion[0])) {
                return true;
            } else if (Integer.parseInt(curVersion[0]) > Integer.parseInt(serVersion[0])) {
                return false;
            }
            if (Integer.parseInt(curVersion[1]) < Integer.parseInt(serVersion[1])) {
                return true;
            } else if (Integer.parseInt(curVersion[1]) > Integer.parseInt(serVersion[1])) {
                return false;
            }
            if (Integer.parseInt(curVersion[2]) < Integer.parseInt(serVersion[2])) {
                return true;
            } else if (Integer.parseInt(curVersion[2]) > Integer.parseInt(serVersion[2])) {
                return false;
            }
            // The fourth part is only tested for being smaller; equal or larger falls through to
            // the final false.
            if (Integer.parseInt(curVersion[3]) < Integer.parseInt(serVersion[3])) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    @Override
    protected BasePresenter createPresenter() {
        // The base class stores this presenter, and onViewClicked casts it back to ApiPresenter.
        return createApiPresenter();
    }

    @Override
    protected void dispatchMessage(Message msg) {
    }

    @Override
    protected void handleErrorModel(BaseModel baseModel) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.edition_details_activity;
    }

    @Override
    public void onCancellation(BaseModel absModel) {
        // Called when the server reports the session as cancelled; the user is logged out instead
        // of being shown a result.
        LogoutHelper.logout(this);
    }

    @Override
    public void onModelLoaded(BaseModel<VersionData> model) {
        try {
            // A null data object or version throws inside the try, so nothing is shown for that
            // response.
            if (isUpdateAvailable(model.getData().getVersion())) {

                // The version string is passed on and later becomes the APK file name.
                EditionTestingActivity.start(this, model.getData().getVersion(), model.getData().getDownloadPath());


            } else {
                ToastUtils.showToast(this, "当前已是最新版本");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void initView() {
        setupTitle(R.id.toolbar, "");
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void initData() {
        try {
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;

            // Prefixes "v", so "2.1.0" is shown as "v2.1.0"; if the package lookup fails, the text
            // stays as the layout set it.
            name_TextView.setText("v" + versionName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        top_ImageView.setBackground(getResources().getDrawable(R.drawable.my_logo_bg));

    }

    @Override
    protected void releaseResources() {

    }

    protected ApiPresenter createApiPresenter() {
        return new ApiPresenter(this);
    }

    /**
     * Bound by the generated binding's debouncing listener. Each tap issues a fresh loadVersion
     * request, and its result arrives in onModelLoaded.
     */
    @OnClick({R.id.edition_LinearLayout})
    @Override
    protected void onViewClicked(View view) {
        ((ApiPresenter) presenter).loadVersion();
    }
}
