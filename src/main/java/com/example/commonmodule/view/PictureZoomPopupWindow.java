package com.example.commonmodule.view;

import android.app.Activity;
import android.view.View;

import com.example.commonmodule.R;

/**
 * Bottom sheet for a photo already taken: "enlarge" (photo_enlarge_bt) and "delete"
 * (photo_delete_bt) go to the caller's listener; cancel or a tap on the backdrop only closes it.
 */
public class PictureZoomPopupWindow extends SheetPopupWindow {

    public PictureZoomPopupWindow(Activity context, View.OnClickListener listener) {
        super(context, R.layout.picture_zoom_popupwindow);
        contentView.findViewById(R.id.photo_enlarge_bt).setOnClickListener(listener);
        contentView.findViewById(R.id.photo_delete_bt).setOnClickListener(listener);
    }
}
