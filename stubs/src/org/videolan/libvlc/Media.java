// Stand-in for libVLC's Media (it cannot decode here): the address of what a MediaPlayer is to play.
package org.videolan.libvlc;

import android.net.Uri;

public class Media {
    private final LibVLC libVLC;
    private final Uri uri;

    public Media(LibVLC libVLC, Uri uri) {
        this.libVLC = libVLC;
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    /** Gives up the caller's hold; a player that was handed this media keeps it. */
    public void release() {
    }
}
