/*
 * Wraps ProgressDialog as a loading dialog with a custom layout that neither the back key nor an
 * outside tap can close, so callers must dismiss it themselves.
 */
package com.example.commonmodule.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.example.commonmodule.R;

public class LoadingDialog extends ProgressDialog {
    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so the dialog's window exists when the content view and size
        // are set.
        initDialog(getContext());
    }

    private void  initDialog(Context context) {
        setCancelable(false);// 按返回键不会消失
        setCanceledOnTouchOutside(false);// 点击外部不会消失
        setContentView(R.layout.layout_progressdialog);
        // WRAP_CONTENT in both directions sizes the window to the inflated layout.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
    }

    @Override
    public void show() {
        super.show();
    }
}
