package com.example.commonmodule.view;

import android.app.Activity;
import android.view.View;

import com.example.commonmodule.R;

/**
 * Bottom sheet offering "take photo" (btn_take_photo) and "choose from album"
 * (btn_default_photo) over a dimmed backdrop. Both buttons go to the caller's listener, which
 * dismisses the sheet and switches on the view id; cancel or a tap on the backdrop only closes it.
 */
public class SelectPicPopupWindow extends SheetPopupWindow {

    /**
     * @param cameraOnly true hides the album button, so only the camera is offered.
     */
    public SelectPicPopupWindow(Activity context, View.OnClickListener listener, boolean cameraOnly) {
        super(context, R.layout.select_pic_popupwindow);
        contentView.findViewById(R.id.btn_take_photo).setOnClickListener(listener);
        View album = contentView.findViewById(R.id.btn_default_photo);
        album.setOnClickListener(listener);
        album.setVisibility(cameraOnly ? View.GONE : View.VISIBLE);
    }
}
