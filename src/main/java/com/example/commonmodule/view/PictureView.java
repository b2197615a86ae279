/*
 * Shows a horizontal list of photo thumbnails through PictureAdapter next to a tappable area for
 * adding a photo. A tap on the area calls PhotoPicker's takePhoto, and a tap on a thumbnail calls
 * one of its display methods. setupPhotos must run before any tap, because it creates the
 * PhotoPicker that both tap handlers call. It also hands the same paths list to the picker and the
 * adapter. The picker's delete callback calls refreshPhotos, which redraws the adapter and
 * re-decides the add area's visibility. That area is shown only while there are at most two photos
 * and single mode is off.
 */
package com.example.commonmodule.view;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.commonmodule.R;
import com.example.commonmodule.adapter.PictureAdapter;
import com.example.commonmodule.callback.ImageIndexCallback;
import com.example.commonmodule.helper.ImageUtils;
import com.example.commonmodule.helper.PhotoPicker;

import java.util.List;

/**
 * 上传照片类
 */
public class PictureView extends LinearLayout {
    private RelativeLayout photoLayout;
    private TextView photoTextView;
    private RecyclerView photoRecyclerView;
    private PictureAdapter photoAdapter;
    private String photoPath;
    private PhotoPicker photoBrowser;
    private boolean singleMode;
    private boolean cropEnabled;
    private List<String> picturePaths;


    public PictureView(Context context) {
        this(context, null);
    }

    public PictureView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PictureView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.inflate(context, R.layout.layout_picture, this);
        photoLayout = this.findViewById(R.id.photo_RelativeLayout);
        photoTextView = this.findViewById(R.id.photo_TextView);
        photoRecyclerView = this.findViewById(R.id.picture_recyclerView);
        // The adapter starts with no data. setupPhotos supplies the paths later.
        photoAdapter = new PictureAdapter(context, R.layout.item_picture, null);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        photoRecyclerView.setLayoutManager(manager);
        // Turning nested scrolling off keeps the horizontal list from joining nested scrolling
        // with an enclosing scrolling parent.
        photoRecyclerView.setNestedScrollingEnabled(false);
        photoRecyclerView.setAdapter(photoAdapter);
        photoAdapter.a(new BaseQuickAdapter.b() {
            @Override
            public void a(BaseQuickAdapter adapter, View view, int position) {
                ImageView imageView = view.findViewById(R.id.photo_ImageView);
                // The position is passed with the item's ImageView. In single mode the picker's
                // enlargePhoto is called, otherwise showPhotoOptions.
                if (singleMode) {
                    photoBrowser.enlargePhoto(position, imageView, true);
                } else {
                    photoBrowser.showPhotoOptions(position, imageView);
                }
            }
        });
        photoLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap makes a new target path and keeps it in photoPath, so getPhotoPath
                // returns the path of the most recent request.
                photoPath = ImageUtils.getPicturePath();
                photoBrowser.takePhoto(photoPath, cropEnabled);
            }
        });
    }

    public PhotoPicker getPhotoBrowser() {
        return photoBrowser;
    }

    /**
     * Any exception is caught and printed. For example, a null list fails at paths.size() after
     * the picker is set, so the adapter is not updated.
     */
    public void setupPhotos(Activity activity, View rootView, List<String> paths, boolean singleMode) {
        try {
            this.picturePaths = paths;
            this.singleMode = singleMode;
            this.photoBrowser = new PhotoPicker(activity, rootView);
            photoBrowser.setPhotoPaths(paths);
            photoBrowser.setDeleteListener(new ImageIndexCallback() {
                @Override
                public void onIndexChanged(int index) {
                    try {
                        refreshPhotos();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onImageLoaded(ImageView imageView, int index) {

                }
            });
            // Example: with 2 paths and single mode off the add area is shown. With 3 paths, or in
            // single mode, it is hidden.
            photoLayout.setVisibility(paths.size() <= 2 && !singleMode ? VISIBLE : GONE);
            photoAdapter.setImages(paths, singleMode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void setPhotoText(String desc) {
        try {
            // A null description is shown as empty text.
            photoTextView.setText(desc == null ? "" : desc);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setPhotoLayoutVisible(boolean visible) {
        photoLayout.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Whether the user may add photos here: shows or hides the add button (until the next
     * setupPhotos or refreshPhotos) and, when enabled, lets a tap on it offer camera or album.
     */
    public void setPhotographEnabled(boolean enabled) {
        // The same flag is stored as cropEnabled, so it replaces any earlier setCropEnabled value
        // and is what takePhoto receives.
        this.cropEnabled = enabled;
        photoLayout.setVisibility(enabled ? VISIBLE : GONE);
    }

    /**
     * Null until the add area has been tapped once.
     */
    public String getPhotoPath() {
        return photoPath;
    }

    public void setCropEnabled(boolean cropEnabled) {
        this.cropEnabled = cropEnabled;
    }

    /**
     * Does nothing until setupPhotos has stored a paths list. The visibility rule is the same one
     * setupPhotos applies, re-read from the current list size.
     */
    public void refreshPhotos() {
        try {
            if (photoAdapter != null && photoLayout != null && picturePaths != null) {
                photoAdapter.notifyDataSetChanged();
                photoLayout.setVisibility(picturePaths.size() <= 2 && !singleMode ? VISIBLE : GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<String> getPicturePaths() {
        return picturePaths;
    }
}
