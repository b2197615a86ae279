/*
 * Shows up to three photo thumbnails from a list of paths, plus one extra image view, and reports
 * taps on any of them to one ImageIndexCallback. setPictures hides all thumbnails, then loads each
 * path through Picasso, either as a URL string or as a local file. It then shows the extra view
 * when fewer than three paths were given. setImageVisibility sets the showImageView flag that lets
 * setPictures change the extra view's visibility. The constructor inflates the layout and attaches
 * this view as the click listener of all four image views, so onClick tells them apart by view id.
 */
package com.example.commonmodule.view;

import android.content.Context;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.commonmodule.R;
import com.example.commonmodule.callback.ImageIndexCallback;
import com.example.commonmodule.helper.DensityUtil;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 显示多张照片
 */
public class PhotographListView extends LinearLayout implements View.OnClickListener {
    private ImageView photographView;
    /**
     * The three thumbnails get shape type 1 and a 4 dp corner radius in the constructor.
     * setPictures fills them in list order, index 0 to 2.
     */
    private ZQImageViewRoundOval pictureOne, pictureTwo, pictureThree;
    private ImageIndexCallback listener;
    /**
     * Holds the last non-null list passed to setPictures, by reference.
     */
    private List<String> paths = new ArrayList<>();

    /**
     * While false, setPictures leaves the extra image view's visibility alone, so
     * setImageVisibility(false, ...) keeps it hidden.
     */
    private boolean showImageView=true;

    public PhotographListView(Context context) {
        this(context, null);
    }

    public PhotographListView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotographListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout must be inflated into this view before the findViewById calls below, or they
        // would find nothing.
        inflate(context, R.layout.view_photograph_list, this);
        photographView = findViewById(R.id.photograph_ImageView);
        pictureOne = findViewById(R.id.picture_One);
        pictureOne.setShapeType(1);
        // DensityUtil turns the 4 dp radius into pixels for the current screen density.
        pictureOne.setCornerRadius(DensityUtil.dip2px(context, 4));
        pictureTwo = findViewById(R.id.picture_Two);
        pictureTwo.setShapeType(1);
        pictureTwo.setCornerRadius(DensityUtil.dip2px(context, 4));
        pictureThree = findViewById(R.id.picture_Three);
        pictureThree.setShapeType(1);
        pictureThree.setCornerRadius(DensityUtil.dip2px(context, 4));
        photographView.setOnClickListener(this);
        pictureOne.setOnClickListener(this);
        pictureTwo.setOnClickListener(this);
        pictureThree.setOnClickListener(this);
    }

    /**
     * Loads one path into one thumbnail and makes it visible. A null path, or one of 10 characters
     * or fewer, is skipped, so that thumbnail stays as it was (hidden when called from
     * setPictures).
     */
    private void loadPicture(Context context, boolean isUrl, ZQImageViewRoundOval image, String path) {
        try {
            if (path != null && path.length() > 10) {
                if (isUrl){
                    // With isUrl the string is passed to Picasso as is. Otherwise it is wrapped in
                    // a File. If loading fails, Picasso shows the damaged_picture drawable.
                    Picasso.with(context).load(path).error(R.drawable.damaged_picture).into(image);
                }else{
                    Picasso.with(context).load(new File(path)).error(R.drawable.damaged_picture).into(image);
                }
                // Visibility is set when the load is started, not when it finishes, so a failed
                // load still shows the error image.
                image.setVisibility(VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null list is ignored and changes nothing. Any exception while loading is caught and
     * printed, so a bad path cannot crash the caller.
     */
    public void setPictures(Context context,boolean isUrl, List<String> paths) {
        try {
            if (paths != null) {
                this.paths = paths;
                // Thumbnails of an earlier, longer list are hidden first.
                pictureOne.setVisibility(GONE);
                pictureTwo.setVisibility(GONE);
                pictureThree.setVisibility(GONE);
                // count ends equal to paths.size(), including paths skipped as too short and
                // entries past the third, which are counted but not loaded.
                int count = 0;
                if (paths != null && paths.size() > 0) {
                    for (int i = 0; i < paths.size(); i++) {
                        count++;
                        if (i == 0) {
                            loadPicture(context, isUrl, pictureOne, paths.get(i));
                        } else if (i == 1) {
                            loadPicture(context, isUrl, pictureTwo, paths.get(i));
                        } else if (i == 2) {
                            loadPicture(context, isUrl, pictureThree, paths.get(i));
                        }
                    }
                }
                if (showImageView) {
                    // Example: with 2 paths count is 2 and the extra view is shown. With 3 or more
                    // it is hidden, since every thumbnail slot is taken.
                    if (count > 2) {
                        photographView.setVisibility(GONE);
                    } else {
                        photographView.setVisibility(VISIBLE);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setListener(ImageIndexCallback listener) {
        this.listener = listener;
    }
    /**
     * View.setBackground needs API 16 (JELLY_BEAN), which is why the method is annotated this way.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void setImageVisibility(boolean showImageView,@DrawableRes int drawable){
        try {
            this.showImageView = showImageView;
            photographView.setVisibility(this.showImageView?VISIBLE:GONE);
            // A drawable id of 0 keeps the current background and only changes visibility.
            if (drawable!=0){
                photographView.setBackground(getResources().getDrawable(drawable));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // The index passed to the listener is 0, 1 or 2 for the thumbnails and 3 for the extra
        // image view. Taps are dropped while no listener is set.
        int id = v.getId();
        if (listener != null) {
            if (id == R.id.photograph_ImageView) {
                listener.onImageLoaded(photographView, 3);
            }
            if (id == R.id.picture_One) {
                listener.onImageLoaded(pictureOne, 0);
            }
            if (id == R.id.picture_Two) {
                listener.onImageLoaded(pictureTwo, 1);
            }
            if (id == R.id.picture_Three) {
                listener.onImageLoaded(pictureThree, 2);
            }
        }
    }

}
