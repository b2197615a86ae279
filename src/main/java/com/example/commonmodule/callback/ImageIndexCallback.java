/*
 * Receives changes of the current image index, and each image view with its position.
 */
package com.example.commonmodule.callback;

import android.widget.ImageView;

public interface ImageIndexCallback {

    void onIndexChanged(int currentPosition);

    void onImageLoaded(ImageView imageView, int position);

}
