/*
 * Receives an image view together with its width and height.
 */
package com.example.commonmodule.callback;

import android.widget.ImageView;

public interface ImageSizeCallback {

    void onImageSized(ImageView imageView, int width, int height);

}
