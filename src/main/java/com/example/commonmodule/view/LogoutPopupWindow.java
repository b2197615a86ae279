/*
 * Shows a full-screen, dimmed logout confirmation. The caller's listener handles the logout text.
 * The cancel text, or a finger lifted below the top of the logout text, closes the window.
 */
package com.example.commonmodule.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.commonmodule.R;

public class LogoutPopupWindow extends PopupWindow {

    private View contentView;
    private TextView logoutTextView,cancelTextView;

    /**
     * The listener is attached only to the logout text, and the popup never dismisses itself on
     * that tap, so the listener decides whether to call dismiss().
     */
    public LogoutPopupWindow(Activity context, View.OnClickListener listener) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.logout_popupwindow, null);
        logoutTextView = (TextView) contentView.findViewById(R.id.tv_logout);
        cancelTextView = (TextView) contentView.findViewById(R.id.tv_cancel);
        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        //全局透明度
        contentView.getBackground().setAlpha(30);
        logoutTextView.setOnClickListener(listener);

        // 设置PopupWindow的View
        this.setContentView(contentView);
        // 设置PopupWindow弹出窗体的宽和高
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置PopupWindow的背景
        int color = 0xB0000000;   // 指定阴影区域的颜色
        // The window is MATCH_PARENT in both directions, so this colour fills the whole screen
        // around the inflated content.
        this.setBackgroundDrawable(new ColorDrawable(color));
        this.setFocusable(true);
        // 抬起位置低于退出按钮顶部时popupWindow消失
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // The top is read on every event rather than once in the constructor, because no
                // layout has run at construction time and getTop() would still be 0 there.
                int liveTop = contentView.findViewById(R.id.tv_logout).getTop();
                int height_touch = (int) motionEvent.getY();  //当前点击位置 高度
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    if (height_touch>liveTop){
                        dismiss();
                    }
                }
                // Returning true also consumes ACTION_DOWN, which is what keeps the rest of the
                // gesture arriving here so the ACTION_UP check can run.
                return true;
            }
        });
    }
}
