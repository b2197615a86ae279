/*
 * Takes a version name and download path from its intent and shows the version. On a button tap it
 * downloads the APK with OkHttp into the storage path under <package>/apk/<version>.apk. After the
 * download, it checks the archive's signatures against the installed app and opens the system
 * installer. The transfer runs on OkHttp's callback thread; failures send message code 2 to the
 * handler, and dispatchMessage reacts to that code by closing the loading dialog and showing a
 * toast. The same file path is built independently in onResponse and in
 * checkInstallPermissionAndInstall, so the two expressions must stay identical.
 */
package com.gallebex.android.maintenance.contact.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.commonmodule.base.BaseActivity;
import com.example.commonmodule.base.mvp.BaseModel;
import com.example.commonmodule.base.mvp.BasePresenter;
import com.example.commonmodule.helper.StorageUtils;
import com.example.commonmodule.helper.ToastUtils;
import com.example.commonmodule.model.IntentData;
import com.example.commonmodule.view.LoadingDialog;
import com.gallebex.android.maintenance.R;
import com.gallebex.android.maintenance.maintenance.logout.LogoutHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class EditionTestingActivity extends BaseActivity {
    /**
     * Both extras are read back in initView; the version string also names the downloaded file.
     */
    public static void start(Context context, String versionName, String downloadPath) {
        Intent intent = new Intent();
        intent.setClass(context, EditionTestingActivity.class);
        intent.putExtra(IntentData.VERSION, versionName);
        intent.putExtra(IntentData.DPWNLOADPATH, downloadPath);
        context.startActivity(intent);
    }

    /**
     * 加载条
     */
    private LoadingDialog progressDialog;

    private String versionName;
    private String downloadPath;
    /**
     * Percentage written from the download thread after each chunk.
     */
    private int downloadProgress;

    @BindView(R.id.name_TextView)
    TextView name_TextView;


    private MessageHandler handler = new MessageHandler(this);

    @Override
    protected BasePresenter createPresenter() {
        // This screen makes no API calls, so it supplies no presenter.
        return null;
    }

    @Override
    protected void dispatchMessage(Message msg) {
        // Only code 2 is acted on; other codes, such as the 1 sent after every chunk, fall through
        // with no effect.
        if (msg.what == 2) { //下载失败
            progressDialog.dismiss();
            ToastUtils.showToast(this, "下载失败，请重试");
        }
    }

    @Override
    protected void handleErrorModel(BaseModel model) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edition_testion;
    }

    @Override
    public void onCancellation(BaseModel absModel) {
        LogoutHelper.logout(this);
    }

    @Override
    protected void initView() {
        setupTitle(R.id.toolbar, "");

        // Created here, so the null check in onViewClicked only matters if a click arrives before
        // initView.
        progressDialog = new LoadingDialog(this, R.style.CustomDialog);


        Intent intent = getIntent();

        try {
            versionName = intent.getStringExtra(IntentData.VERSION);
            downloadPath = intent.getStringExtra(IntentData.DPWNLOADPATH);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Missing extras leave versionName null, which is shown as an empty string.
        name_TextView.setText(versionName != null ? versionName : "");
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void releaseResources() {

    }

    @OnClick({R.id.edition_Button})
    @Override
    protected void onViewClicked(View view) {
        if (progressDialog != null) {
            progressDialog.show();
        }

        // DownloadThread is used here only as a Runnable. Its run merely enqueues the call, so the
        // bytes are transferred on OkHttp's own thread, not on this one.
        Thread thread = new Thread(new DownloadThread());
        thread.start();    //启动新线程下载软件

    }

    /**
     * 从服务器中下载APK
     */
    private class DownloadThread extends Thread {
        @Override
        public void run() {
            super.run();

            Request request = new Request.Builder()
                    .url(downloadPath)
                    .get()
                    .build();
            // A new client is built for every download, with OkHttp's default settings.
            Call call = new OkHttpClient().newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    //下载失败
                    handler.sendEmptyMessage(2);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // A non-2xx status releases the response body and reports failure without
                    // creating any file.
                    if (!response.isSuccessful()) {
                        response.close();
                        handler.sendEmptyMessage(2);
                        return;
                    }
                    InputStream is = null;
                    byte[] buf = new byte[2048];
                    FileOutputStream fos = null;

                    String storage = StorageUtils.getStoragePath();
                    File apkFolders = new File(storage + "/" + getPackageName() + "/apk");
                    if (!apkFolders.exists()) {
                        apkFolders.mkdirs();
                    }
                    // The version name becomes the file name. An existing file of that name is
                    // reused, and the FileOutputStream below truncates it before writing.
                    File apkFile = new File(storage + "/" + getPackageName() + "/apk/" + versionName + ".apk");
                    if (!apkFile.exists()) {
                        apkFile.createNewFile();
                    }
                    try {
                        // contentLength is -1 when the server sends no length, which makes the
                        // computed percentage negative.
                        long total = response.body().contentLength();
                        long current = 0;
                        is = response.body().byteStream();
                        fos = new FileOutputStream(apkFile);

                        int len;
                        while ((len = is.read(buf)) != -1) {
                            current += len;
                            fos.write(buf, 0, len);
                            // Example: with total 8192 and a first read of 2048 bytes, current is
                            // 2048 and the progress is 25.
                            downloadProgress = (int) (((double) current / (double) total) * 100.0d);
                            handler.sendEmptyMessage(1);
                            //下载中
                        }
                        // Flushed before the install step runs, so the package manager reads the
                        // complete file.
                        fos.flush();

                        //下载完成后安装
                        checkInstallPermissionAndInstall();

                    } catch (IOException e) {
                        //下载失败
                        handler.sendEmptyMessage(2);
                    } finally {
                        // Both streams are closed even after a read or write error; failures while
                        // closing are ignored.
                        try {
                            if (is != null)
                                is.close();
                            if (fos != null)
                                fos.close();
                        } catch (IOException e) {
                            //关闭失败
                        }
                    }
                }
            });

        }
    }

    /**
     * On Android O and later, installing needs the unknown-sources permission. When it is missing,
     * the settings screen is opened and installApk is then called straight away, without waiting
     * for the user's choice.
     */
    private void checkInstallPermissionAndInstall() {
        String storage = StorageUtils.getStoragePath();
        File apkFile = new File(storage + "/" + getPackageName() + "/apk/" + versionName + ".apk");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean b = getPackageManager().canRequestPackageInstalls();
            if (b) {
                installApk(apkFile);
            } else {
                //请求安装未知应用来源的权限
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                installApk(apkFile);
            }
        } else {
            installApk(apkFile);
        }
    }

    /**
     * 下载完成后，自动安装apk
     */
    protected void installApk(File file) {
        // Nothing happens if the file is absent.
        if (file.exists()) {
            // An archive whose signatures differ from this app's is deleted, and no installer is
            // opened.
            if (!hasSameSignatureAsApp(file)) {
                file.delete();
                return;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                Uri apkUri = FileProvider.getUriForFile(this, "com.gallebex.android.maintenance.hzsafer_fileprovider", file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            }
            startActivity(intent);

        }
    }

    /**
     * Returns true only if the archive's package name equals this app's and both signature arrays
     * hold the same signatures. They are compared as sets, so order and duplicates are ignored.
     * Example: archive {A} against installed {A} gives true; {A, B} against {A} gives false.
     */
    private boolean hasSameSignatureAsApp(File file) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // Any missing package info, a missing or empty archive signature list, or a different
            // package name counts as a mismatch.
            if (archive == null || installed == null || archive.signatures == null || installed.signatures == null
                    || archive.signatures.length == 0 || !getPackageName().equals(archive.packageName)) {
                return false;
            }
            Set<Signature> archiveSignatures = new HashSet<Signature>(Arrays.asList(archive.signatures));
            Set<Signature> installedSignatures = new HashSet<Signature>(Arrays.asList(installed.signatures));
            return archiveSignatures.equals(installedSignatures);
        } catch (Exception e) {
            // Any failure while parsing the archive or looking up this package is treated as a
            // mismatch, so the file gets deleted.
            e.printStackTrace();
            return false;
        }
    }
}
