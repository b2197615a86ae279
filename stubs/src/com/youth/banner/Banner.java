// Stand-in for com.youth.banner's Banner (not served on Maven Central): a frame that shows the given images through the given loader, one ImageView per image with the first one visible. It does not auto-scroll.
package com.youth.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {

    private ImageLoader imageLoader;
    private int delayTime = 2000;
    private final List<Object> images = new ArrayList<>();

    public Banner(Context context) {
        super(context);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Sets the image loader. */
    public Banner a(ImageLoader loader) {
        this.imageLoader = loader;
        return this;
    }

    /** Sets the time between slides, in milliseconds (kept; this stand-in does not auto-scroll). */
    public Banner a(int delayMillis) {
        this.delayTime = delayMillis;
        return this;
    }

    /** Sets the images (anything the loader understands, such as URL strings). */
    public Banner a(List<?> imageUrls) {
        images.clear();
        if (imageUrls != null) {
            images.addAll(imageUrls);
        }
        return this;
    }

    /** Builds the slides: one ImageView per image, loaded through the loader, the first one shown. */
    public Banner a() {
        removeAllViews();
        for (int i = 0; i < images.size(); i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setVisibility(i == 0 ? VISIBLE : GONE);
            addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            if (imageLoader != null) {
                imageLoader.displayImage(getContext(), images.get(i), imageView);
            }
        }
        return this;
    }
}
