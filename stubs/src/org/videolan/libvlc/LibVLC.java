// Stand-in for libVLC's LibVLC (its native libraries are Android's only, so it cannot play here): holds the options it was made with.
package org.videolan.libvlc;

import java.util.ArrayList;
import java.util.List;

public class LibVLC {
    private final List<String> options;
    private boolean released;

    public LibVLC(List<String> options) {
        this.options = options == null ? new ArrayList<String>() : new ArrayList<>(options);
    }

    public void release() {
        released = true;
    }
}
