package com.example.commonmodule.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.example.commonmodule.R;
import com.example.commonmodule.callback.ItemClickCallback;

/**
 * Bottom sheet for a picture the user already has (avatar, certificate): position 0 = view it
 * large, position 1 = replace it. The choice goes to the callback with the tapped view; cancel or
 * a tap on the backdrop only closes the sheet.
 */
public class ReplacePopupWindow extends PopupWindow {

    private final View contentView;

    public ReplacePopupWindow(Activity context, final ItemClickCallback callback) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.replace_popupwindow, null);
        contentView.findViewById(R.id.view_TextView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onItemClick(v, 0);
                }
            }
        });
        contentView.findViewById(R.id.replace_TextView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onItemClick(v, 1);
                }
            }
        });
        contentView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(0xB0000000));
        setFocusable(true);
    }
}
