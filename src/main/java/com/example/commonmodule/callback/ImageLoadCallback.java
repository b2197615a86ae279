/*
 * Receives load progress and state changes for an image view.
 */
package com.example.commonmodule.callback;

import android.widget.ImageView;

public interface ImageLoadCallback {

    void onProgress(int progress);

    void onImageState(ImageView imageView, int state, boolean resetImg);

}
