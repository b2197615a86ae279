/*
 * Shows a notice's web page in a WebView, using the NewsTypeData passed in the intent. onCreate
 * reads the extra, then initWebView sets up and loads the page only when the data and its URL are
 * both present; otherwise the WebView stays empty. Links are followed inside the WebView, a
 * horizontal progress dialog tracks loading, and downloads are handed to an external app.
 * onDestroy dismisses the dialog and destroys the WebView.
 */
package com.gallebex.android.maintenance.notice.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.commonmodule.model.Gson.NewsTypeData;
import com.example.commonmodule.model.IntentData;
import com.gallebex.android.maintenance.R;
import com.gallebex.android.maintenance.base.BaseActivity;

public class NoticeDetailsActivity extends BaseActivity {

    private WebView webView;
    private NewsTypeData newsData;
    private WebSettings webSettings;
    private ProgressDialog progressDialog;
    private String tag = NoticeDetailsActivity.class.getSimpleName();


    /**
     * Builds an ACTION_VIEW intent in the BROWSABLE category for the link. If no app can handle
     * it, startActivity throws, and the exception is printed so nothing opens.
     */
    private void openExternalUrl(String link) {
        try {
            Intent httpIntent = new Intent(Intent.ACTION_VIEW);
            httpIntent.addCategory(Intent.CATEGORY_BROWSABLE);
            httpIntent.setData(Uri.parse(link));
            startActivity(httpIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadIntentData() {
        try {
            // A missing extra leaves newsData null, which initWebView treats as nothing to show.
            newsData = getIntent().getParcelableExtra(IntentData.DATA);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initWebView() {
        webView = findView(R.id.webView);
        if (newsData != null && newsData.getURL() != null) {
            webView.getSettings().setJavaScriptEnabled(true);

            // 设置启用缓存
            webView.getSettings().setAppCacheEnabled(true);
            // The later setting of webSettings sets this same mode again.
            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

            webView.getSettings().setDomStorageEnabled(true);  //打开本地缓存提供JS调用

            webView.loadUrl(newsData.getURL());


            // 重写该方法的话,将使用当前的WebView来加载目标url,而不会加第三方浏览器
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }
            });

            webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    // At 100 the dialog is dismissed and set to null. A later load with lower
                    // progress therefore creates a new dialog instead of reusing the dismissed
                    // one.
                    if (newProgress == 100) {
                        dismissProgress();
                    } else {
                        showProgress(newProgress);
                    }
                }


                private void dismissProgress() {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        progressDialog = null;
                    }
                }

                //弹出ProgressDialog
                private void showProgress(int newProgress) {
                    // The first progress value below 100 creates and shows the dialog, and later
                    // values only update it.
                    if (progressDialog == null) {
                        progressDialog = new ProgressDialog(NoticeDetailsActivity.this);
                        progressDialog.setTitle("正在加载");
                        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                        progressDialog.setProgress(newProgress);
                        progressDialog.setCancelable(true);
                        progressDialog.show();
                    } else {
                        progressDialog.setProgress(newProgress);
                    }
                }
            });


            DownloadListener listener = new DownloadListener() {
                @Override
                public void onDownloadStart(String s, String s1, String s2, String s3, long l) {
                    // s is the download URL. It goes to openExternalUrl so another app handles the
                    // file.
                    openExternalUrl(s);
                }
            };

            webView.setDownloadListener(listener);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notice_details_activity);


        // An exception from the title, the intent or the WebView setup is printed, and whatever
        // was set up before it stays as it is.
        try {
            setToolbarTitle(R.id.toolbar, R.string.notice_details);
            loadIntentData();
            initWebView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy so it does not outlive the window. The
        // WebView is destroyed and set to null to release it.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
