// Stand-in for com.youth.banner's ImageLoader (not served on Maven Central): puts one slide's image into the view the Banner gives it.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

public abstract class ImageLoader {
    /** Loads path into imageView, which the Banner makes as an ImageView. */
    public abstract void displayImage(Context context, Object path, View imageView);
}
