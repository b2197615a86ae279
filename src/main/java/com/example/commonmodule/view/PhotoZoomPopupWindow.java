package com.example.commonmodule.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.example.commonmodule.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;

/**
 * Full-screen view of one picture over a black backdrop, opened over the screen's root view
 * (the anchor). A tap anywhere closes it.
 */
public class PhotoZoomPopupWindow extends PopupWindow {

    private final Activity activity;
    private final View anchor;
    private final ImageView photoImageView;

    public PhotoZoomPopupWindow(Activity activity, View anchor) {
        super(activity);
        this.activity = activity;
        this.anchor = anchor;
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.photo_zoom_popupwindow, null);
        photoImageView = (ImageView) contentView.findViewById(R.id.zoom_ImageView);
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        photoImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(0xFF000000));
        setFocusable(true);
    }

    /**
     * Shows the picture at path large. The thumbnail's current picture is shown until the full one
     * has loaded.
     *
     * @param thumbnail the small view the user tapped, or null
     * @param path      a picture URL when remote is true, else a local file path
     * @param remote    whether path is a URL on the server (text starting with http is taken as a
     *                  URL either way)
     */
    public void showPicture(ImageView thumbnail, String path, boolean remote) {
        if (path == null || path.length() == 0 || activity.isFinishing()) {
            return;
        }
        Drawable placeholder = thumbnail != null ? thumbnail.getDrawable() : null;
        photoImageView.setImageDrawable(placeholder);
        RequestCreator request;
        if (remote || path.startsWith("http") || path.startsWith("content:") || path.startsWith("file:")) {
            request = Picasso.with(activity).load(path);
        } else {
            request = Picasso.with(activity).load(new File(path));
        }
        if (placeholder != null) {
            request = request.placeholder(placeholder);
        }
        request.into(photoImageView);
        View root = anchor != null ? anchor : activity.getWindow().getDecorView();
        showAtLocation(root, Gravity.CENTER, 0, 0);
    }
}
