/*
 * Drives a photo workflow for an Activity. One popup offers taking or choosing a photo, another
 * offers enlarging or deleting an existing one, and both route their button taps through the
 * shared optionClickListener. Callers supply the list of paths with setPhotoPaths, then call
 * takePhoto, showPhotoOptions or enlargePhoto; the last two store the position, and
 * showPhotoOptions also the ImageView, that the listener later reads. Deleting removes the file
 * and the list entry and reports the index through the delete listener.
 */
package com.example.commonmodule.helper;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.example.commonmodule.R;
import com.example.commonmodule.callback.ImageIndexCallback;
import com.example.commonmodule.view.PictureZoomPopupWindow;
import com.example.commonmodule.view.PhotoZoomPopupWindow;
import com.example.commonmodule.view.SelectPicPopupWindow;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotoPicker {

    /**
     * Path kept by takePhoto for when the user later taps the take-photo button.
     */
    private String currentPath;
    private SelectPicPopupWindow takePhotoPopup;
    private PictureZoomPopupWindow photoOptionPopup;
    private CameraHelper cameraHelper;
    private Activity activity;
    private View anchorView;
    public ImageView photoView;
    /**
     * Index into photoPaths of the photo being acted on; set before any popup that reads it is
     * shown.
     */
    private int position;
    private PhotoZoomPopupWindow photoViewer;
    private ImageIndexCallback deleteListener;
    /**
     * setPhotoPaths keeps the caller's list object, so deletions here also change that list.
     */
    private List<String> photoPaths = new ArrayList<>();
    public PhotoPicker(Activity activity, View anchorView){
        this.activity = activity;
        this.anchorView = anchorView;
        cameraHelper = new CameraHelper(activity);
        takePhotoPopup = new SelectPicPopupWindow(activity, optionClickListener, false);
        // Clipping is turned off so the popups may extend past the window edges.
        takePhotoPopup.setClippingEnabled(false);
        photoOptionPopup = new PictureZoomPopupWindow(activity, optionClickListener);
        photoOptionPopup.setClippingEnabled(false);
        photoViewer = new PhotoZoomPopupWindow(activity, anchorView);
    }

    public CameraHelper getCameraHelper() {
        return cameraHelper;
    }

    private View.OnClickListener optionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Both popups are dismissed first, whichever one raised the click.
            takePhotoPopup.dismiss();
            photoOptionPopup.dismiss();
            try {
                int id = v.getId();
                if (id == R.id.btn_take_photo) {
                    cameraHelper.openCamera(currentPath);
                } else if (id == R.id.btn_default_photo) {
                    cameraHelper.choosePhoto();
                } else if (id == R.id.photo_enlarge_bt) {
                    photoViewer.showPicture(photoView, photoPaths.get(position), false);
                } else if (id == R.id.photo_delete_bt) {

                    // The Picasso cache entry is dropped before the file is deleted, so a later
                    // image saved at the same path is loaded again.
                    Picasso.with(activity).invalidate(photoPaths.get(position));

                    File photoFile = new File(photoPaths.get(position));
                    if (photoFile.exists()) {
                        photoFile.delete();
                    }
                    photoPaths.remove(position);
                    // deleteListener must be set beforehand; otherwise the exception lands in the
                    // catch below after the file and list entry are already gone.
                    deleteListener.onIndexChanged(position);
                }
            } catch (Exception e) {
                // Any failure, such as a position outside the list, is only printed.
                e.printStackTrace();
            }
        }
    };

    public void showPhotoOptions(int position, ImageView photoView){
        this.position = position;
        this.photoView = photoView;
        photoOptionPopup.showAtLocation(anchorView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * showDelete is passed through to the viewer, and position is stored as the current index.
     */
    public void enlargePhoto(int position, ImageView photoView, boolean showDelete){
        this.position = position;
        photoViewer.showPicture(photoView, photoPaths.get(position), showDelete);
    }

    public void setDeleteListener(ImageIndexCallback listener){
        this.deleteListener = listener;
    }

    /**
     * needSelect true shows the take-or-choose popup; false opens the camera at path straight
     * away.
     */
    public void takePhoto(String path, boolean needSelect){
        currentPath = path;
        if (needSelect) {
            takePhotoPopup.showAtLocation(anchorView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            cameraHelper.openCamera(path);
        }
    }

    public void setPhotoPaths(List<String> photoPaths) {
        this.photoPaths = photoPaths;
    }
}
