// Stand-in for libVLC's MediaPlayer (its native decoder is Android's only): keeps the media set, reports the state it is driven to (play, pause, stop) as events on the main thread, and draws nothing; no frame is ever decoded, so no event is seekable or pausable and the vout count stays 0.
package org.videolan.libvlc;

import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

public class MediaPlayer {

    public static class Event {
        public static final int Opening = 258;
        public static final int Playing = 260;
        public static final int Paused = 261;
        public static final int Stopped = 262;

        public final int type;
        private final boolean pausable;
        private final boolean seekable;
        private final int voutCount;

        Event(int type, boolean pausable, boolean seekable, int voutCount) {
            this.type = type;
            this.pausable = pausable;
            this.seekable = seekable;
            this.voutCount = voutCount;
        }

        public boolean getPausable() {
            return pausable;
        }

        public boolean getSeekable() {
            return seekable;
        }

        public int getVoutCount() {
            return voutCount;
        }
    }

    public interface EventListener {
        void onEvent(Event event);
    }

    private final LibVLC libVLC;
    private final Vout vout = new Vout();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Media media;
    private EventListener listener;
    private int state = Event.Stopped;

    public MediaPlayer(LibVLC libVLC) {
        this.libVLC = libVLC;
    }

    public IVLCVout getVLCVout() {
        return vout;
    }

    public void setMedia(Media media) {
        this.media = media;
    }

    public Media getMedia() {
        return media;
    }

    public void setEventListener(EventListener listener) {
        this.listener = listener;
    }

    /** Starts playing the media set; without one nothing happens. */
    public void play() {
        if (media == null || state == Event.Playing) {
            return;
        }
        if (state == Event.Stopped) {
            moveTo(Event.Opening);
        }
        moveTo(Event.Playing);
    }

    public void pause() {
        if (state == Event.Playing) {
            moveTo(Event.Paused);
        }
    }

    public void stop() {
        if (state != Event.Stopped) {
            moveTo(Event.Stopped);
        }
    }

    /** Ends the player: no more events reach the listener. */
    public void release() {
        listener = null;
    }

    public boolean isPlaying() {
        return state == Event.Playing;
    }

    /** One of Event.Opening, Playing, Paused or Stopped. */
    public int getPlayerState() {
        return state;
    }

    private void moveTo(int newState) {
        state = newState;
        final Event event = new Event(newState, false, false, 0);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onEvent(event);
                }
            }
        });
    }

    private static final class Vout implements IVLCVout {
        private SurfaceView view;
        private boolean attached;

        @Override
        public void setVideoView(SurfaceView videoView) {
            this.view = videoView;
        }

        @Override
        public void attachViews() {
            attached = view != null;
        }

        @Override
        public void detachViews() {
            attached = false;
        }

    }
}
