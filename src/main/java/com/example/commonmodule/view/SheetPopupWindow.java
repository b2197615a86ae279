package com.example.commonmodule.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.example.commonmodule.R;

/**
 * Full-screen sheet over a dimmed backdrop. Its layout's cancel button (btn_cancel) or a tap on
 * the backdrop only closes it; subclasses wire the other buttons.
 */
abstract class SheetPopupWindow extends PopupWindow {

    protected final View contentView;

    SheetPopupWindow(Activity context, int layoutId) {
        super(context);
        contentView = LayoutInflater.from(context).inflate(layoutId, null);
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        contentView.findViewById(R.id.btn_cancel).setOnClickListener(close);
        contentView.setOnClickListener(close);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(0xB0000000));
        setFocusable(true);
    }
}
