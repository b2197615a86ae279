/*
 * Shows a full-screen, focusable popup with a message and one button whose clicks go to the
 * caller's listener. The constructor builds and configures the window from the inflated layout.
 * showMessage then fills in the number and displays the popup. A tap released below the top edge
 * of the tv_logout view closes it.
 */
package com.example.commonmodule.view;

import android.app.Activity;
import android.app.Service;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.commonmodule.R;

/**
 * 注销提示信息
 */

public class CancellationPopupWindow extends PopupWindow {
    private View contentView;
    private TextView messageText;
    private Button cancelButton;
    private View anchorView;
    public CancellationPopupWindow(Activity context,View anchorView, View.OnClickListener listener) {
        super(context);
        this.anchorView = anchorView;
        LayoutInflater inflater = (LayoutInflater) context .getSystemService(Service.LAYOUT_INFLATER_SERVICE);

        contentView = inflater.inflate(R.layout. cancellation_popupwindow, null);

        messageText = (TextView) contentView.findViewById(R. id.number_TextView );
        cancelButton = (Button) contentView. findViewById(R.id.cancellation_Button );
        // Alpha 30 of 255 makes the layout's own background nearly transparent, so most of what
        // shows is the translucent black window background set below.
        contentView.getBackground().setAlpha(30);
        cancelButton.setOnClickListener(listener);
        setContentView(contentView);
        // 设置弹出窗体的宽
        setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        // 设置弹出窗体的高
        setHeight(ViewGroup.LayoutParams.FILL_PARENT);
        // 设置弹出窗体可获得焦点
        setFocusable(true);
        // 设置弹出窗体的背景
        setBackgroundDrawable(new ColorDrawable(0xB0000000));
        // Returns true for every event, so the content view consumes all touches; only ACTION_UP
        // can dismiss.
        contentView.setOnTouchListener(  new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Read on each event, so the threshold follows the current layout.
                int height = contentView.findViewById(R.id.tv_logout).getTop();
                //获取的y坐标
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y > height) {
                        dismiss();
                    }
                }
                return true;
            }
      });
    }

    public void showMessage(String mobile){
        try {
            messageText.setText( "新手机号为"+ mobile);
            // anchorView is used only to find the window to show in; with Gravity.BOTTOM and zero
            // offsets the popup sits at the bottom centre. Any exception from either call is
            // printed and swallowed, so the popup may simply not appear.
            showAtLocation( anchorView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }
}
