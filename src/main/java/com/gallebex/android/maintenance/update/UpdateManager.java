/*
 * Checks a server for a newer app version and, if one exists, walks the user through downloading
 * and installing it. A newer version stores downloadUrl and latestVersion and sends message 0 to a
 * handler on the main looper, so dialogs are built on the main thread while network callbacks only
 * send messages. The download dialog starts DownloadThread, which streams the APK to a versioned
 * file and reports progress with message 1 and failure with message 2. After a full download,
 * prepareInstall opens the installer only if the file's package name and signatures match the
 * installed app.
 */
package com.gallebex.android.maintenance.update;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.example.commonmodule.helper.StorageUtils;
import com.example.commonmodule.http.HttpUtils;
import com.gallebex.android.maintenance.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashSet;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class UpdateManager {

    private String serverUrl;
    private Context context;
    private Handler handler;
    /**
     * Set only by isNewerVersion when the server version is newer. It names the downloaded file,
     * so it has to be set before DownloadThread or prepareInstall runs.
     */
    private String latestVersion;
    /**
     * Created in the download dialog before DownloadThread starts, so message 1 finds it set.
     */
    private ProgressBar progressBar;
    /**
     * Taken from the server's Data.DownloadPath and read by DownloadThread.
     */
    private String downloadUrl;
    /**
     * Written on the download callback thread and read on the main thread when message 1 arrives;
     * it holds a whole percent.
     */
    private int progress;
    /**
     * Kept so that a failure message can dismiss the progress dialog before showing the retry
     * prompt.
     */
    private AlertDialog progressDialog;

    public UpdateManager(Context context, String url) {
        this.context=context;
        this.serverUrl=url;
        // Messages: 0 shows the update prompt, 1 moves the progress bar and 2 shows the failure
        // dialog; other values are ignored.
        handler = new Handler(context.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0: //更新提示
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        // The prompt offers only a download button and cannot be cancelled or
                        // dismissed by touching outside it.
                        builder.setMessage("检测到新版本，请立即更新！");
                        builder.setPositiveButton("立即下载", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                builder.setMessage("下载中，请耐心等待");
                                //通过LayoutInflater来加载一个xml的布局文件作为一个View对象
                                View view = LayoutInflater.from(context).inflate(R.layout.update_progress, null);
                                progressBar = (ProgressBar) view.findViewById(R.id.update_progress);
                                //设置我们自己定义的布局文件作为弹出框的Content
                                builder.setView(view);
                                AlertDialog dialog1 = builder.create();
                                dialog1.setCancelable(false);
                                dialog1.setCanceledOnTouchOutside(false);
                                dialog1.show();
                                progressDialog = dialog1;
                                // The download runs off the main thread. In this class the
                                // progress dialog is dismissed only by message 2.
                                new Thread(new DownloadThread()).start();
                            }
                        });
                        AlertDialog dialog = builder.create();
                        dialog.setCancelable(false);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.show();
                        break;
                    case 1:
                        progressBar.setProgress(progress);
                        break;
                    case 2: //下载失败
                        // The null check covers the case where no progress dialog has been shown
                        // yet.
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        AlertDialog.Builder failBuilder = new AlertDialog.Builder(context);
                        failBuilder.setMessage("下载失败，请重试");
                        failBuilder.setPositiveButton("重试", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface d, int which) {
                                // Retry goes back to the update prompt rather than straight into a
                                // new download, so the user taps download again.
                                handler.sendEmptyMessage(0);
                            }
                        });
                        AlertDialog failDialog = failBuilder.create();
                        failDialog.setCancelable(false);
                        failDialog.setCanceledOnTouchOutside(false);
                        failDialog.show();
                        break;
                    default:
                        break;
                }
            }
        };

    }

    //版本比较
    private boolean isNewerVersion(String latestVersion) {
        try {
            String currentVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            String[] results1 = currentVersion.split("\\.");
            String[] results2 = latestVersion.split("\\.");
            if (Integer.parseInt(results1[0]) < Integer.parseInt(results2[0])) {//当前主版本号低于最新主版本号
                this.latestVersion = latestVersion;
                return true;
            } else if (Integer.parseInt(results1[0]) > Integer.parseInt(results2[0])) {//当前主版本号高于最新主版本号
                return false;
            } else {//主版本号相等，继续判断子版本号
                if (Integer.parseInt(results1[1]) < Integer.parseInt(results2[1])) {//当前子版本号低于最新子版本号
                    this.latestVersion = latestVersion;
                    return true;
                } else if (Integer.parseInt(results1[1]) > Integer.parseInt(results2[1])) {//当前子版本号高于最新子版本号
                    return false;
                } else {//子版本号相等，继续判断修定版本号
                    if (Integer.parseInt(results1[2]) < Integer.parseInt(results2[2])) {//当前修定版本号低于最新修定版本号
                        this.latestVersion = latestVersion;
                        return true;
                    } else if (Integer.parseInt(results1[2]) > Integer.parseInt(results2[2])) {//当前修定版本号高于最新修定版本号
                        return false;
                    } else {//修定版本号相等，继续判断修订版本号
                        // At the fourth part only a lower current value counts as older; an equal
                        // or higher value returns false.
                        if (Integer.parseInt(results1[3]) < Integer.parseInt(results2[3])) {//当前修订版本号低于最新修订版本号
                            this.latestVersion = latestVersion;
                            return true;
                        } else {
                            return false;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Missing parts or a non-numeric part throw and end up here. For example, 1.2.3
            // against 1.2.3 reaches index 3 and fails, giving false, as does any parse failure.
            e.printStackTrace();
        }
        return false;
    }

    public void checkUpdate() {
        checkVersion();
    }

    private void checkVersion() {
        try {
            // A failed request is ignored, so no prompt appears and nothing retries.
            HttpUtils.request("APP/GetVersionNumber?Type=1&TypeValue=1", serverUrl, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        if (response.isSuccessful()) {
                            String json=response.body().string();
                            // The body is read once into json and parsed again for each field.
                            // Result must equal the string 200, and then Data.Version decides
                            // whether Data.DownloadPath is read.
                            if (new JSONObject(json).get("Result").toString().equals("200")) {
                                if(isNewerVersion(new JSONObject(json).getJSONObject("Data").get("Version").toString())){
                                    downloadUrl = new JSONObject(json).getJSONObject("Data").get("DownloadPath").toString();
                                    // downloadUrl is set before message 0 is sent, so the download
                                    // dialog has a URL to use.
                                    handler.sendEmptyMessage(0);
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Malformed JSON or a missing field ends the check here, with no prompt.
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 下载工作线程
     */
    private class DownloadThread extends Thread {
        @Override
        public void run() {
            super.run();
            // run only enqueues the request; the file is written later on OkHttp's callback
            // thread, not on this thread.
            Request request = new Request.Builder().url(downloadUrl).get().build();
            OkHttpClient okHttpClient = new OkHttpClient();
            okHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    handler.sendEmptyMessage(2);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // A response outside the 2xx range is closed and reported as a failure without
                    // touching the file.
                    if (!response.isSuccessful()) {
                        response.close();
                        handler.sendEmptyMessage(2);
                        return;
                    }
                    InputStream inputStream = null;
                    FileOutputStream fileOutputStream = null;
                    byte[] arr = new byte[2048];
                    int len = 0;
                    // The APK goes under the storage path, then the package name, then apk, named
                    // latestVersion plus .apk. prepareInstall rebuilds the same path, and the
                    // FileOutputStream below truncates an existing file of that name.
                    File path = new File(StorageUtils.getStoragePath(context) + "/" + context.getPackageName() + "/apk");
                    if (!path.exists()) {
                        path.mkdirs();
                    }
                    File file = new File(StorageUtils.getStoragePath(context) + "/" + context.getPackageName() + "/apk/" + latestVersion + ".apk");
                    if (!file.exists()) {
                        // Errors from creating the directory or the file happen outside the try
                        // below, so they do not send message 2.
                        file.createNewFile();
                    }
                    try {
                        long total = response.body().contentLength();
                        long sum = 0;
                        inputStream = response.body().byteStream();
                        fileOutputStream = new FileOutputStream(file);
                        while ((len = inputStream.read(arr)) != -1) {
                            sum += len;
                            fileOutputStream.write(arr, 0, len);
                            // 计算当前下载百分比，并经由Handler传出
                            progress = (int) ((double) sum / (double) total * 100.0);
                            handler.sendEmptyMessage(1);
                        }
                        fileOutputStream.flush();
                        // Installation starts only after the whole stream is copied and flushed; a
                        // read or write error sends message 2 instead.
                        prepareInstall();
                    } catch (IOException e) {
                        handler.sendEmptyMessage(2);
                    } finally {
                        // Both streams are closed whatever happened, and errors while closing are
                        // ignored.
                        try {
                            if (inputStream != null) {
                                inputStream.close();
                            }
                            if (fileOutputStream != null) {
                                fileOutputStream.close();
                            }
                        } catch (IOException e) {
                        }
                    }
                }
            });
        }
    }

    /**
     * 准备安装
     */
    private void prepareInstall() {
        // Rebuilt from latestVersion exactly as DownloadThread named it.
        File apkFile = new File(StorageUtils.getStoragePath(context) + "/" + context.getPackageName() + "/apk/" + latestVersion + ".apk");
        // A mismatched or unreadable package stops here without notice: no installer and no
        // failure dialog.
        if (!isSignedLikeInstalledApp(apkFile)) {
            return;
        }
        // From Build.VERSION_CODES.O on, installing packages needs the user's permission. If it is
        // missing, the settings screen for this package is opened and launchInstaller is called
        // right after, without waiting for the user.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean isGranted = context.getPackageManager().canRequestPackageInstalls();
            if (isGranted) {
                launchInstaller(apkFile);//安装
            } else {
                //请求安装未知应用来源的权限  REQUEST_INSTALL_PACKAGES
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + context.getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                launchInstaller(apkFile);//安装
            }
        } else {
            launchInstaller(apkFile);//安装
        }
    }

    /**
     * 校验安装包的包名与签名是否与当前应用一致
     */
    private boolean isSignedLikeInstalledApp(File apkFile) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getPath(), PackageManager.GET_SIGNATURES);
            // The archive's package name must equal this app's, and both the archive and the
            // installed app must carry at least one signature.
            if (archive == null || !context.getPackageName().equals(archive.packageName)
                    || archive.signatures == null || archive.signatures.length == 0) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            // Signatures are compared as sets, so order and repeated entries do not matter, but
            // one extra or missing signature gives false.
            return new HashSet<Signature>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure reading either package counts as a mismatch.
            return false;
        }
    }

    /**
     * 尝试启动安装器
     */
    protected void launchInstaller(File apkFile) {
        // A missing file is skipped without notice.
        if (!apkFile.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets the installer be started from a context that is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From Build.VERSION_CODES.N on, a file URI cannot be shared with another app, so the APK
        // is offered through FileProvider with this authority and the installer is granted read
        // access. Older versions use the plain file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//7.0以上
            // 清单文件中配置的authorities
            Uri contentUri = FileProvider.getUriForFile(context, "com.gallebex.android.maintenance.hzsafer_fileprovider", apkFile);
            // 申请临时访问权限
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }
}
