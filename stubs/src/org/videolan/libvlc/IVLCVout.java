// Stand-in for libVLC's IVLCVout (it cannot decode here): the video output a player would draw into.
package org.videolan.libvlc;

import android.view.SurfaceView;

public interface IVLCVout {
    void setVideoView(SurfaceView videoView);

    void attachViews();

    void detachViews();
}
