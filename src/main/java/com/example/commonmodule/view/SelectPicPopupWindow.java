package com.example.commonmodule.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.example.commonmodule.R;

/**
 * Bottom sheet offering "take photo" (btn_take_photo) and "choose from album"
 * (btn_default_photo) over a dimmed backdrop. Both buttons go to the caller's listener, which
 * dismisses the sheet and switches on the view id; cancel or a tap on the backdrop only closes it.
 */
public class SelectPicPopupWindow extends PopupWindow {

    private final View contentView;

    /**
     * @param cameraOnly true hides the album button, so only the camera is offered.
     */
    public SelectPicPopupWindow(Activity context, View.OnClickListener listener, boolean cameraOnly) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.select_pic_popupwindow, null);
        View takePhoto = contentView.findViewById(R.id.btn_take_photo);
        View album = contentView.findViewById(R.id.btn_default_photo);
        takePhoto.setOnClickListener(listener);
        album.setOnClickListener(listener);
        album.setVisibility(cameraOnly ? View.GONE : View.VISIBLE);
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
