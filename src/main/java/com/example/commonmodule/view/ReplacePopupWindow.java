package com.example.commonmodule.view;

import android.app.Activity;
import android.view.View;

import com.example.commonmodule.R;
import com.example.commonmodule.callback.ItemClickCallback;

/**
 * Bottom sheet for a picture the user already has (avatar, certificate): position 0 = view it
 * large, position 1 = replace it. The choice goes to the callback with the tapped view; cancel or
 * a tap on the backdrop only closes the sheet.
 */
public class ReplacePopupWindow extends SheetPopupWindow {

    public ReplacePopupWindow(Activity context, final ItemClickCallback callback) {
        super(context, R.layout.replace_popupwindow);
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
    }
}
