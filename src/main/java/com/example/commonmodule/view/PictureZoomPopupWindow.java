package com.example.commonmodule.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.example.commonmodule.R;

/**
 * Bottom sheet for a photo already taken: "enlarge" (photo_enlarge_bt) and "delete"
 * (photo_delete_bt) go to the caller's listener; cancel or a tap on the backdrop only closes it.
 */
public class PictureZoomPopupWindow extends PopupWindow {

    private final View contentView;

    public PictureZoomPopupWindow(Activity context, View.OnClickListener listener) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.picture_zoom_popupwindow, null);
        contentView.findViewById(R.id.photo_enlarge_bt).setOnClickListener(listener);
        contentView.findViewById(R.id.photo_delete_bt).setOnClickListener(listener);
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
